// Host stand-in: the host's plug-in bundle settings; every bundle is at version 1.
package com.weltetia.jdsdk.auraSetting;

public class AuraBundleConfig {
    private static final AuraBundleConfig INSTANCE = new AuraBundleConfig();

    public static AuraBundleConfig getInstance() {
        return INSTANCE;
    }

    public int getBundleVersionCode(String bundleName) {
        return 1;
    }
}
