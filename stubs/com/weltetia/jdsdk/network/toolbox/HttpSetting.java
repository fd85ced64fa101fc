// Host stand-in: one request of the host's network layer, as HttpGroup and LocalPortal read it.
package com.weltetia.jdsdk.network.toolbox;

import com.alibaba.fastjson.JSONObject;

public class HttpSetting {
    String functionId;
    String url;
    String host;
    final JSONObject params = new JSONObject(true);
    HttpGroup.OnCommonListener listener;
    String md5;
    boolean localFileCache;
    long localFileCacheTime;
    int cacheMode;
    boolean post;
    boolean useFastJsonParser;
    int effect;
    int type;
    int bussinessId;

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void putJsonParam(String key, Object value) {
        params.put(key, value);
    }

    /** Called with onEnd or onError on the worker thread; null calls nothing. */
    public void setListener(HttpGroup.OnCommonListener listener) {
        this.listener = listener;
    }

    /** Key of the local cache entry (see HttpGroup.isCacheExpired). */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /** True stores a successful answer under the md5 key. */
    public void setLocalFileCache(boolean localFileCache) {
        this.localFileCache = localFileCache;
    }

    /** Milliseconds a stored answer stays fresh. */
    public void setLocalFileCacheTime(long localFileCacheTime) {
        this.localFileCacheTime = localFileCacheTime;
    }

    /** 0: a fresh cache entry answers, else the portal; 2 (or any other): always the portal. */
    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setUseFastJsonParser(boolean useFastJsonParser) {
        this.useFastJsonParser = useFastJsonParser;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBussinessId(int bussinessId) {
        this.bussinessId = bussinessId;
    }
}
