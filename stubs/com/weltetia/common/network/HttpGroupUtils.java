// Host stand-in: the host's shared request queue.
package com.weltetia.common.network;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtils {
    private static final HttpGroup ASYN_POOL = new HttpGroup();

    public static HttpGroup getHttpGroupaAsynPool() {
        return ASYN_POOL;
    }
}
