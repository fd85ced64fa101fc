// Host stand-in: the host's title themes. No skin is in effect; the title icons are framework images.
// Registered listeners are kept in LISTENERS (by page), so a test can announce a theme change.
package com.weltetia.common.unification.title.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ThemeTitleHelper {
    public static final Map<String, IThemeChangeListener> LISTENERS = new ConcurrentHashMap<>();

    public static boolean isThemeTitleEffected(String page) {
        return false;
    }

    public static void setThemeTitleChangeListener(String page, IThemeChangeListener listener) {
        LISTENERS.put(page, listener);
    }

    /** The title icon by name ("scan", "back", "input_search"); 0 for other names. */
    public static int getTitleDrawableResourceId(String name, String page) {
        if ("scan".equals(name)) {
            return android.R.drawable.ic_menu_camera;
        } else if ("back".equals(name)) {
            return android.R.drawable.ic_menu_revert;
        } else if ("input_search".equals(name)) {
            return android.R.drawable.ic_menu_search;
        }
        return 0;
    }

    public static int getTitleDrawableResourceId(String name, String page, boolean darkMode) {
        return getTitleDrawableResourceId(name, page);
    }

    public static Drawable getTitleDrawable(Context context, String name, String page, boolean darkMode) {
        int id = getTitleDrawableResourceId(name, page, darkMode);
        return id == 0 ? null : context.getDrawable(id);
    }
}
