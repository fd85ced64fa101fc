// Host stand-in: the host's preference helpers, over the SharedPreferences "host_preferences" of the
// recorded application context (BaseApplication.appContext).
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.common.BaseApplication;

public class CommonUtil {

    public static SharedPreferences getJdSharedPreferences() {
        return BaseApplication.appContext.getSharedPreferences("host_preferences", Context.MODE_PRIVATE);
    }

    public static String getStringFromPreference(String key, String defaultValue) {
        return getJdSharedPreferences().getString(key, defaultValue);
    }

    public static void putStringToPreference(String key, String value) {
        getJdSharedPreferences().edit().putString(key, value).apply();
    }

    public static long getLongFromPreference(String key, long defaultValue) {
        return getJdSharedPreferences().getLong(key, defaultValue);
    }

    public static void putLongToPreference(String key, long value) {
        getJdSharedPreferences().edit().putLong(key, value).apply();
    }
}
