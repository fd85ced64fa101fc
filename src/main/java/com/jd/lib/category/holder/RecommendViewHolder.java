package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: RecommendViewHolder
 */
public class RecommendViewHolder extends BaseCategoryViewHolder {

    public RecommendViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
