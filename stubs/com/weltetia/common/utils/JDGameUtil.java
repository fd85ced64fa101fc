// Host stand-in: the host's game helpers. No game app is installed, and the cookie is passed on
// unencrypted.
package com.weltetia.common.utils;

import android.content.Context;

public class JDGameUtil {

    public static boolean checkJDGameHasExistAndSupportMJump(Context context) {
        return false;
    }

    public static String getDESCookie(String cookie) {
        return cookie;
    }
}
