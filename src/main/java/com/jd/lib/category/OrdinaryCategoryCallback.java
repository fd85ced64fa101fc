/*
 * Receives the rows of an ordinary first-level page and stores their image URLs on the fragment.
 */
package com.jd.lib.category;

import com.jd.lib.category.callback.CategoryTabCallback;
import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * Keeps the image URLs of the rows a first-level page shows, cleared on the next left tap.
 */
final class OrdinaryCategoryCallback implements CategoryTabCallback {
    private final JDCategoryFragment fragment;

    OrdinaryCategoryCallback(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRowsShown(List<RightRowBase> rows) {
        // Replaces the previous page's URLs rather than adding to them, and leaves recommendData
        // as it is.
        fragment.mRightDataUrls = fragment.getRightDataUrls(rows);
    }
}
