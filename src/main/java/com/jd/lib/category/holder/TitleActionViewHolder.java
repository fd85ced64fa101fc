package com.jd.lib.category.holder;

import android.content.Context;
import android.view.View;

import com.jd.lib.category.listener.CategoryActionListener;
import com.weltetia.common.BaseActivity;

/**
 * SKELETON: TitleActionViewHolder
 */
public class TitleActionViewHolder extends BaseCategoryViewHolder {

    public TitleActionViewHolder(View itemView, Context context, BaseActivity activity, CategoryActionListener actionListener) {
        super(itemView, context);
    }

    public void refresh() {
    }
}
