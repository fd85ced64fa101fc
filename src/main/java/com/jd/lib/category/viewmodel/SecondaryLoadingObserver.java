/*
 * Passes the view model and frame container straight to LoadingObserver and adds no behaviour of
 * its own, so all loading-view handling comes from that superclass.
 */
package com.jd.lib.category.viewmodel;

import android.widget.FrameLayout;

/**
 * Adds the loading view to its container (部分区域loading) while LoadingControlViewModel.secondaryLoadingVisible
 * is true, and removes it and hides the container otherwise.
 */
public class SecondaryLoadingObserver extends LoadingObserver {

    public SecondaryLoadingObserver(LoadingControlViewModel viewModel, FrameLayout container) {
        super(viewModel, container);
    }
}
