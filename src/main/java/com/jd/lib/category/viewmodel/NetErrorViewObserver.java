package com.jd.lib.category.viewmodel;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jd.lib.category.core.util.RecyclerViewHelper;

/**
 * Shows the 网络异常 view while
 * ErrorViewControlViewModel.netErrorViewVisible is true, and hides it otherwise.
 */
public class NetErrorViewObserver implements Observer<Boolean> {
    private final View view;

    public NetErrorViewObserver(ErrorViewControlViewModel viewModel, View view) {
        this.view = view;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (Boolean.TRUE.equals(visible)) {
            RecyclerViewHelper.showContainer(view);
        } else {
            RecyclerViewHelper.hideContainer(view);
        }
    }
}
