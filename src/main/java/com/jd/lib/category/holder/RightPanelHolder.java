/*
 * Holds the tab row that sits inside the list. Binding passes this holder and the row to the page,
 * which fills the tabs. The tab bar is then restyled for the current mode.
 */
package com.jd.lib.category.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jd.lib.category.R;
import com.jd.lib.category.adapter.ExposureListener;
import com.jd.lib.category.core.model.RightRowBase;
import com.jd.lib.category.core.model.RightTabRow;
import com.jd.lib.category.rightlist.RightListFragment;
import com.jd.lib.category.rows.CategoryDisplayUtil;

/**
 * The second-level tab row (type 14); the page builds its tabs (RightListFragment.bindTabRow).
 */
public class RightPanelHolder extends BaseCategoryViewHolder {
    /**
     * Public so the page and the tab listeners can reach them directly.
     */
    public TabLayout tabLayout;
    public RightTabRow tabRow;
    /**
     * The whole row; NestedTabSelectedListener uses its height as the scroll offset that keeps a
     * section below this row.
     */
    public View contentView;
    /**
     * Must be a RightListFragment, since bind casts it to one.
     */
    private final Fragment fragment;

    public RightPanelHolder(View itemView, Context context, Fragment fragment) {
        super(itemView, context);
        this.fragment = fragment;
        // 布局不带父容器加载，行宽在这里撑满
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = itemView;
        tabLayout = itemView.findViewById(R.id.tl_home);
    }

    @Override
    public void bind(Context context, RightRowBase row, ExposureListener exposureListener, Resources resources, int position) {
        ((RightListFragment) fragment).bindTabRow(this, row);
        // Runs after bindTabRow so the colours reach the tabs it has just set up.
        CategoryDisplayUtil.refreshTabLayout(tabLayout);
    }
}
