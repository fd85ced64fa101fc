// Host stand-in: the host's tinted status bar, which is off here.
package com.weltetia.common.unification.statusbar;

import android.content.Context;

public class UnStatusBarTintUtil {

    public static boolean isEnable(Context context) {
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
