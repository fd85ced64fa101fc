package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: HotSearchViewHolder
 */
public class HotSearchViewHolder extends BaseCategoryViewHolder {

    public HotSearchViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
