/*
 * Holder with no binding of its own; the base bind does nothing, so the row shows its layout
 * unchanged.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

/**
 * The list's end (type 7); its layout holds the text.
 */
public class FooterViewHolder extends BaseCategoryViewHolder {

    public FooterViewHolder(View itemView, Context context) {
        super(itemView, context);
    }
}
