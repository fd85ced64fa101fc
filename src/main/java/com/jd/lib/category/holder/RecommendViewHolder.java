/*
 * Adds nothing to HotSearchViewHolder, so a hot-tag row is bound and laid out exactly as a
 * hot-search row.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * Hot tags of a section (type 12, styleType "7"): laid out like the hot-search words, with
 * hotWordLineCount.
 */
public class RecommendViewHolder extends HotSearchViewHolder {

    public RecommendViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
