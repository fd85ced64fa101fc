/*
 * Records the recommend page's rows on the fragment, together with their image URLs.
 */
package com.jd.lib.category;

import com.jd.lib.category.callback.CategoryTabCallback;
import com.jd.lib.category.core.model.RightRowBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows the recommend page shows and their image URLs.
 */
final class RecommendDataCallback implements CategoryTabCallback {
    private final JDCategoryFragment fragment;

    RecommendDataCallback(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRowsShown(List<RightRowBase> rows) {
        // Copied into a new list, so later changes to the caller's list leave recommendData
        // unchanged; the row objects themselves are shared.
        fragment.recommendData = new ArrayList<>(rows);
        fragment.mRightDataUrls = fragment.getRightDataUrls(rows);
    }
}
