/*
 * Wraps the footer row that ends a merged category; it overrides nothing, so binding is whatever
 * the base holder does.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * The end of a merged category (type 6): its layout asks to pull up for the next one.
 */
public class MergeFooterListViewHolder extends BaseCategoryViewHolder {

    public MergeFooterListViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
