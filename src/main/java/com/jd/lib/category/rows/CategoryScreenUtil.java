/*
 * Reads the system display metrics on every call. dip2px rounds to the nearest pixel: 10 dp at
 * density 2.75 is 27.5, plus 0.5, giving 28 px.
 */
package com.jd.lib.category.rows;

import android.content.res.Resources;

/**
 * Screen sizes in pixels, read from the current display metrics, so they follow screen changes.
 */
public final class CategoryScreenUtil {

    private CategoryScreenUtil() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
