package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

import com.jd.lib.category.core.model.RightRowBase;

import java.util.List;

/**
 * SKELETON: TwoPictureDataViewHolder
 */
public class TwoPictureDataViewHolder extends BaseCategoryViewHolder {

    public TwoPictureDataViewHolder(View itemView, Context context, List<RightRowBase> rows) {
        super(itemView, context);
    }
}
