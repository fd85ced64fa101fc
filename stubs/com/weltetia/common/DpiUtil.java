// Host stand-in: the host's dp to pixel conversion, by the context's display metrics.
package com.weltetia.common;

import android.content.Context;

public class DpiUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
