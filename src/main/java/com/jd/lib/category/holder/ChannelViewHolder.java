/*
 * Binds three picture cells per row by fixed view ids, and shares its name and image id tables
 * with BrandPictureViewHolder.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.RightRowBase;

/**
 * Three catalog cells with pictures: the image rows (type 1) and the channel rows (type 11); both
 * layouts carry the same cell ids.
 */
public class ChannelViewHolder extends BaseCategoryViewHolder {
    /**
     * Order is left, middle, right; entry i of each array must refer to the same cell.
     */
    private static final int[] CELL_IDS = {R.id.ll_have_picture_left, R.id.ll_have_picture_middle, R.id.ll_have_picture_right};
    /**
     * Package-visible so BrandPictureViewHolder can reuse the same name and image ids.
     */
    static final int[] NAME_IDS = {R.id.category_item_have_picture_text_1, R.id.category_item_have_picture_text_2, R.id.category_item_have_picture_text_3};
    static final int[] IMAGE_IDS = {R.id.category_item_have_picture_image_1, R.id.category_item_have_picture_image_2, R.id.category_item_have_picture_image_3};

    public ChannelViewHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        bindCatalogCells(row, CELL_IDS, NAME_IDS, IMAGE_IDS, exposureListener);
    }
}
