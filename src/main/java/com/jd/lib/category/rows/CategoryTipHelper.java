/*
 * Keeps the latest tip lists in one static field, which setTipLists replaces wholesale and
 * getTipList searches by cid.
 */
package com.jd.lib.category.rows;

import android.text.TextUtils;

import com.jd.lib.category.core.model.TipList;

import java.util.List;

/**
 * Holds the tip lists of the last promotions response, for CategoryRowBuilder to put on the
 * matching title rows and catalogs.
 */
public final class CategoryTipHelper {
    /**
     * Static, so it outlives any one page and holds the last response's lists until replaced.
     */
    private static List<TipList> tipLists;

    private CategoryTipHelper() {
    }

    /**
     * Called with each promotions response's tip lists; null (a failed load) clears them.
     */
    public static void setTipLists(List<TipList> lists) {
        tipLists = lists;
    }

    /**
     * The tip list of that cid, or null when none has a tip for it. A returned list always has at
     * least one tip.
     */
    public static TipList getTipList(String cid) {
        if (TextUtils.isEmpty(cid) || tipLists == null) {
            return null;
        }
        for (TipList tipList : tipLists) {
            // First match in list order wins; null entries, entries for other cids and entries
            // without tips are skipped, so a later entry for the same cid can still match.
            if (tipList != null && TextUtils.equals(cid, tipList.cid) && tipList.tips != null && !tipList.tips.isEmpty()) {
                return tipList;
            }
        }
        return null;
    }
}
