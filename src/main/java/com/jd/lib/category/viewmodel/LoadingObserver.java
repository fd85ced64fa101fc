/*
 * Observes a Boolean and switches the loading view on the given container through
 * LoadingControlViewModel's static helpers. Only TRUE adds it; FALSE or null removes it. Each
 * change calls a helper again, even when the value repeats.
 */
package com.jd.lib.category.viewmodel;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

/**
 * Adds the loading view to its container (全图loading) while LoadingControlViewModel.loadingVisible
 * is true, and removes it and hides the container otherwise.
 */
public class LoadingObserver implements Observer<Boolean> {
    private final FrameLayout container;

    public LoadingObserver(LoadingControlViewModel viewModel, FrameLayout container) {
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
