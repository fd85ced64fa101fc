/*
 * Retries the sub error view by reloading the right list for the fragment's categoryId.
 */
package com.jd.lib.category;

import android.view.View;

/**
 * Retries the right list of the selected first-level category.
 */
class SubErrorClickListener implements View.OnClickListener {
    final JDCategoryFragment fragment;

    SubErrorClickListener(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reads categoryId at click time, which holds the value LeftItemClickListener last stored.
        fragment.loadCategoryRight(fragment.categoryId);
    }
}
