// Host stand-in: the host's URL parameter map for web pages.
package com.weltetia.jdsdk.utils;

import java.util.HashMap;

public class URLParamMap extends HashMap<String, String> {
}
