package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: MergeFooterListViewHolder
 */
public class MergeFooterListViewHolder extends BaseCategoryViewHolder {

    public MergeFooterListViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
