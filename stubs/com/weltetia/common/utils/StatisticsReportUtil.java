// Host stand-in: the host's device id for analytics; the stand-in's device has one fixed id.
package com.weltetia.common.utils;

import android.content.Context;

public class StatisticsReportUtil {

    public static String genarateDeviceUUID(Context context) {
        return "standin-device-0001";
    }
}
