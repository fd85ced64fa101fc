/*
 * Plain holder of the values sent with a virtual-category click tracking event; it has no
 * behaviour.
 */
package com.jd.lib.category.core.model;

/**
 * 虚拟分类点击埋点参数
 */
public class VirtualCategoryMtaParam {
    public Catelogy catalog;
    public String catalogSortEventId;
    public String levelFirst;
    public int currentItem;
    /**
     * 跳转的目标页面
     */
    public String nextPageName;
}
