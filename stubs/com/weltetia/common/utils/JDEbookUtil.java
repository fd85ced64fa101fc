// Host stand-in: the host's e-book bridge (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.DeepLinkRecord;

public class JDEbookUtil {

    public static void gotoEbookM(Context context, String url) {
        DeepLinkRecord.record("JDEbookUtil.gotoEbookM", url);
    }
}
