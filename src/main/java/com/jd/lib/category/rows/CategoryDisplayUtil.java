/*
 * Gathers static style checks and view setters for the category page that do nothing when given
 * null. Dark mode is read fresh from the application configuration on each call. Callers such as
 * applyTabStyle and refreshTabLayout therefore pick colours for whatever mode is active when they
 * run. Views already drawn keep their colours until these are called again after a mode change.
 */
package com.jd.lib.category.rows;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.jd.lib.category.R;
import com.weltetia.common.BaseApplication;

/**
 * Display styles of the category page: dark mode, the 900 style and the view helpers that follow
 * them. Every view argument may be null.
 */
public final class CategoryDisplayUtil {

    private CategoryDisplayUtil() {
    }

    /**
     * Follows the night mode of the application's configuration.
     */
    public static boolean isDarkMode() {
        Configuration configuration = BaseApplication.appContext.getResources().getConfiguration();
        // Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts, so an undefined
        // night setting reads as light.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * The 900 style. Nothing in the page turns it on, so it stays off.
     */
    public static boolean isStyle900() {
        return false;
    }

    /**
     * The 900 layouts, chosen by the same check as {@link #isStyle900()}.
     */
    public static boolean useNewLayout() {
        return isStyle900();
    }

    /**
     * The new banner style. The response's banner style reaches the header row only after the
     * banner view has been built, so nothing turns it on and it stays off.
     */
    public static boolean isNewBannerStyle() {
        return false;
    }

    /**
     * Background of the tab bar: the first colour in light mode, the second in dark mode.
     */
    public static void setTabBackgroundColor(TabLayout tabLayout, int lightColorRes, int darkColorRes) {
        // Colour is resolved against the tab bar's own context; a null tab bar does nothing.
        setBackgroundColorRes(tabLayout, isDarkMode() ? darkColorRes : lightColorRes);
    }

    /**
     * Text colours of the tabs for the current mode.
     */
    public static void applyTabStyle(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        int colorRes = isDarkMode() ? R.color.lib_category_tablayout_nested_item_textview_color_dark
                : R.color.lib_category_tablayout_nested_item_textview_color;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Only tabs whose custom view is a TextView are coloured; default tabs and other
            // custom views keep their colours.
            if (tab != null && tab.getCustomView() instanceof TextView) {
                setTextColor((TextView) tab.getCustomView(), colorRes);
            }
        }
    }

    /**
     * Restyles the tab row of the list after a theme change.
     */
    public static void refreshTabLayout(TabLayout tabLayout) {
        // Background first, then text colours; each step reads the mode again.
        setTabBackgroundColor(tabLayout, R.color.lib_category_current_hot_bg_solid_color_ffffff, R.color.lib_category_c_1D1B1B);
        applyTabStyle(tabLayout);
    }

    public static void setBackgroundDrawableRes(View view, int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        if (view != null) {
            // Resolves the resource through the view's own context, so the view's theme applies.
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    public static void resetBackground(View view) {
        if (view != null) {
            // Null removes any drawable or colour the helpers above set.
            view.setBackground(null);
        }
    }

    /**
     * Size in sp.
     */
    public static void setTextSize(TextView textView, float size) {
        if (textView != null) {
            // Sp values scale with the user's font size setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public static void setTextColor(TextView textView, int colorRes) {
        if (textView != null) {
            // A colour state list keeps per-state colours of a selector resource; a plain colour
            // applies to every state.
            textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), colorRes));
        }
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
