// Host stand-in: the host's server configuration. The portal host comes from the system property
// category.portal.host (default "localhost"); requests never leave this machine (see LocalPortal).
package com.weltetia.jdsdk.config;

public class Configuration {

    public static String getPortalHost() {
        return System.getProperty("category.portal.host", "localhost");
    }
}
