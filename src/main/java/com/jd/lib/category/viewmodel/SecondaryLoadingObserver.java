package com.jd.lib.category.viewmodel;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * Adds the loading view to its container (部分区域loading) while LoadingControlViewModel.secondaryLoadingVisible
 * is true, and removes it and hides the container otherwise.
 */
public class SecondaryLoadingObserver implements Observer<Boolean> {
    private final FrameLayout container;

    public SecondaryLoadingObserver(LoadingControlViewModel viewModel, FrameLayout container) {
        this.container = container;
    }

    @Override
    public void onChanged(Boolean visible) {
        if (Boolean.TRUE.equals(visible)) {
            LoadingControlViewModel.addLoadingView(container);
        } else {
            LoadingControlViewModel.hideLoadingView(container);
        }
    }
}
