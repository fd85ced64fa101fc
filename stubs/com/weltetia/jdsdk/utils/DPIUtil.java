// Host stand-in: the host's dp to pixel conversion, by the display metrics.
package com.weltetia.jdsdk.utils;

import android.content.res.Resources;

public class DPIUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
