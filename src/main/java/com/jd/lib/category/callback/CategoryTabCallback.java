/*
 * Called by a right-hand page once its rows are shown, passing those rows.
 */
package com.jd.lib.category.callback;

import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * Hands the rows a right-hand page shows back to the category page.
 */
public interface CategoryTabCallback {
    void onRowsShown(List<RightRowBase> rows);
}
