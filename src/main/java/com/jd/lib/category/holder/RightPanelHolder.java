package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jd.lib.category.core.model.RightTabRow;

/**
 * SKELETON: RightPanelHolder
 */
public class RightPanelHolder extends BaseCategoryViewHolder {
    public TabLayout tabLayout;
    public RightTabRow tabRow;
    public View contentView;

    public RightPanelHolder(View itemView, Context context, Fragment fragment) {
        super(itemView, context);
    }
}
