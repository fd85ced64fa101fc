/*
 * Observes a Boolean value and toggles the view through RecyclerViewHelper. Only TRUE shows it,
 * while FALSE and null both hide it. Subclasses reuse this exact logic for the other error views.
 */
package com.jd.lib.category.viewmodel;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jd.lib.category.core.util.RecyclerViewHelper;

/**
 * Shows the 数据异常 view while
 * ErrorViewControlViewModel.emptyViewVisible is true, and hides it otherwise.
 */
public class EmptyViewObserver implements Observer<Boolean> {
    private final View view;

    public EmptyViewObserver(ErrorViewControlViewModel viewModel, View view) {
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
