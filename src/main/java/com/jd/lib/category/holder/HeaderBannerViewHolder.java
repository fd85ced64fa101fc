package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.weltetia.common.BaseActivity;

/**
 * SKELETON: HeaderBannerViewHolder
 */
public class HeaderBannerViewHolder extends BaseCategoryViewHolder {

    public HeaderBannerViewHolder(View itemView, Context context, Fragment fragment, BaseActivity activity) {
        super(itemView, context);
    }
}
