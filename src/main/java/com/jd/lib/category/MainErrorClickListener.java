/*
 * Retries the main error view: the first-level list reloads only if its last load failed, and the
 * recommend page is always rebuilt and fetched again.
 */
package com.jd.lib.category;

import android.view.View;

/**
 * Retries the main load: the first-level list when it failed, and the recommend page.
 */
class MainErrorClickListener implements View.OnClickListener {
    final JDCategoryFragment fragment;

    MainErrorClickListener(JDCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mIsHasLoadFailed) {
            fragment.loadFirstLevelCategory();
        }
        fragment.initAndSetRecommendView();
        fragment.getRecommendData(false);
    }
}
