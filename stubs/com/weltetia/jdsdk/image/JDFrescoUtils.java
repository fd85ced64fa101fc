// Host stand-in: the host's image memory cache. Nothing is cached; the URLs asked to be cleared are
// kept in CLEARED.
package com.weltetia.jdsdk.image;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JDFrescoUtils {
    public static final List<String> CLEARED = new CopyOnWriteArrayList<>();

    public static void clearMemoryCache(List<String> urls) {
        CLEARED.addAll(urls);
    }
}
