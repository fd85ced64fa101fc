/*
 * Wraps a promotions result as an outcome flag, the raw response and the cid it was loaded for,
 * all stored exactly as passed.
 */
package com.jd.lib.category.core.model;

/**
 * Result of a promotions request made through an Observable.
 */
public class RxResponseData {
    /**
     * 0 失败，1 成功
     */
    public int responseType;
    /**
     * 成功时为 HttpResponse
     */
    public Object responseData;
    public String loadCid;

    public RxResponseData(int responseType, Object responseData, String loadCid) {
        this.responseType = responseType;
        this.responseData = responseData;
        this.loadCid = loadCid;
    }
}
