package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: FooterViewHolder
 */
public class FooterViewHolder extends BaseCategoryViewHolder {

    public FooterViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
