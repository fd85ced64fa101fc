package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * SKELETON: BrandPictureViewHolder
 */
public class BrandPictureViewHolder extends BaseCategoryViewHolder {

    public BrandPictureViewHolder(View itemView, Context context, List<RightRowBase> rows) {
        super(itemView, context);
    }
}
