/*
 * Handles a tap in the left list: it ignores repeat taps and positions past the list, tells the
 * fragment, then loads either the recommend page or the tapped category's right list.
 */
package com.jd.lib.category;

import com.jd.lib.category.adapter.LeftCategoryAdapter;

/**
 * A tap on a left entry moves the selection; entry 0 shows the recommend page, any other entry the
 * right list of its first-level category.
 */
final class LeftItemClickListener implements LeftCategoryAdapter.OnItemClickListener {
    private final JDCategoryFragment fragment;

    LeftItemClickListener(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // A tap on the already selected entry, or on a position past the current list, does
        // nothing, so no request is repeated.
        if (position == fragment.currentItem || position >= fragment.leftCategories.size()) {
            return;
        }
        fragment.onLeftAdapterItemClick(position);
        if (position == 0) {
            fragment.initAndSetRecommendView();
            fragment.getRecommendData(false);
        } else {
            // Stored before loading, so that SubErrorClickListener's retry reloads this same
            // category.
            fragment.categoryId = fragment.leftCategories.get(position).cId;
            fragment.loadCategoryRight(fragment.categoryId);
        }
    }
}
