/*
 * A single callback carrying the index of the merged category to show.
 */
package com.jd.lib.category.listener;

/**
 * Told by SmartPullableLayout which merged category a pull-up moves to.
 */
public interface CategorySelectListener {
    void onCategorySelected(int index);
}
