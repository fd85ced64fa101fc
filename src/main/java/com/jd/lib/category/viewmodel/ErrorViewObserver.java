package com.jd.lib.category.viewmodel;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jd.lib.category.core.util.RecyclerViewHelper;

/**
 * Shows the 接口异常 view while
 * ErrorViewControlViewModel.errorViewVisible is true, and hides it otherwise.
 */
public class ErrorViewObserver implements Observer<Boolean> {
    private final View view;

    public ErrorViewObserver(ErrorViewControlViewModel viewModel, View view) {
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
