/*
 * Stateless helpers for the category page, except the tap debouncer, which keeps the last accepted
 * tap time in a static field shared by every caller in the process.
 */
package com.jd.lib.category.core.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Collection;

/**
 * Small helpers shared by the category page.
 */
public final class CategoryUtils {
    /**
     * Time of the last accepted tap in epoch milliseconds; starting at 0 lets the first tap always
     * pass.
     */
    private static long lastClickTime = 0;

    private CategoryUtils() {
    }

    /**
     * A tap within 800 ms of the last accepted one is fast. Dropped taps do not move the time.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        // Example: last accepted at 10000, a tap at 10500 gives 500 and is fast; a tap at 10900
        // gives 900, is accepted and stored. A difference of 0 or less, from a same-millisecond
        // tap or a clock set back, is accepted too.
        if (currentTime - lastClickTime > 0 && currentTime - lastClickTime < 800) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    /**
     * The sort key as a number, 0 (default order) when empty or not a number. Search and product
     * list use the same numbering.
     */
    public static int parseSortKey(String sortKey, boolean forSearch) {
        try {
            // A null string also throws NumberFormatException here, so null gives 0 as well.
            return Integer.parseInt(sortKey);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * With no arguments the loop never runs, so the result is true.
     */
    public static boolean allTrue(boolean... values) {
        for (boolean value : values) {
            if (!value) {
                return false;
            }
        }
        return true;
    }

    /**
     * null or "" gives "-100".
     */
    public static String orDefault(String value) {
        return TextUtils.isEmpty(value) ? "-100" : value;
    }
}
