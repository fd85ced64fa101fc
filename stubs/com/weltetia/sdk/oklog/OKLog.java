// Host stand-in: the host SDK's debug switch (off; a test may turn it on).
package com.weltetia.sdk.oklog;

public class OKLog {
    public static boolean D = false;
}
