package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: MostHotListViewHolder
 */
public class MostHotListViewHolder extends BaseCategoryViewHolder {

    public MostHotListViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
