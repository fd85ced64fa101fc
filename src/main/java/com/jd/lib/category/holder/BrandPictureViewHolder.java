/*
 * Fills the three picture cells of a brand row through the base cell binding, using its own cell
 * ids with the name and image ids of ChannelViewHolder.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * Three brand cells with pictures (type 3: image rows of a special_ui section).
 */
public class BrandPictureViewHolder extends BaseCategoryViewHolder {
    private static final int[] CELL_IDS = {R.id.ll_have_picture_for_brand_left, R.id.ll_have_picture_for_brand_middle, R.id.ll_have_picture_for_brand_right};

    public BrandPictureViewHolder(View itemView, Context context, List<RightRowBase> rows) {
        super(itemView, context);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        // Name and image views are found by ChannelViewHolder's ids, so the brand layout and the
        // channel layout must keep those ids in step.
        bindCatalogCells(row, CELL_IDS, ChannelViewHolder.NAME_IDS, ChannelViewHolder.IMAGE_IDS, exposureListener);
    }
}
