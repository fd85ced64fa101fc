// Host stand-in: the host's preference reader, over the same preferences as CommonUtil.
package com.weltetia.jdsdk.utils;

import com.weltetia.common.utils.CommonUtil;

public class SharedPreferencesUtil {

    public static String getString(String key, String defaultValue) {
        return CommonUtil.getJdSharedPreferences().getString(key, defaultValue);
    }
}
