// Host stand-in: the host's bridges to web and movie pages (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.DeepLinkRecord;
import com.weltetia.jdsdk.utils.URLParamMap;

public class CommonBridge {

    public static void goToMWithUrl(Context context, String url) {
        DeepLinkRecord.record("CommonBridge.goToMWithUrl", url);
    }

    public static void goToMovie(Context context) {
        DeepLinkRecord.record("CommonBridge.goToMovie");
    }

    public static void toBrowserInFrame(Context context, String action, URLParamMap params) {
        DeepLinkRecord.record("CommonBridge.toBrowserInFrame", action, params);
    }
}
