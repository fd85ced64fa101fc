// Host stand-in: the host's log. Debug lines print to System.out only when D is on; errors always.
package com.weltetia.corelib.utils;

public class Log {
    public static boolean D = false;

    public static void d(String tag, String message) {
        if (D) {
            System.out.println(tag + ": " + message);
        }
    }

    public static void e(String tag, String message) {
        System.out.println(tag + ": " + message);
    }
}
