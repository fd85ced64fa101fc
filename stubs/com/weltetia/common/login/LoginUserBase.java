// Host stand-in: the host's login state. Not logged in ("") unless a test sets userPin.
package com.weltetia.common.login;

public class LoginUserBase {
    /** Pin (and login name) of the logged-in user; "" when nobody is logged in. */
    public static String userPin = "";

    public static String getUserPin() {
        return userPin;
    }

    public static String getLoginName() {
        return userPin;
    }
}
