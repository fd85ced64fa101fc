package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * SKELETON: ChannelViewHolder
 */
public class ChannelViewHolder extends BaseCategoryViewHolder {

    public ChannelViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
