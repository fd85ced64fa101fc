/*
 * Same show-and-hide logic as EmptyViewObserver; only the view and value it is wired to differ.
 */
package com.jd.lib.category.viewmodel;

import android.view.View;

/**
 * Shows the 接口异常 view while
 * ErrorViewControlViewModel.errorViewVisible is true, and hides it otherwise.
 */
public class ErrorViewObserver extends EmptyViewObserver {

    public ErrorViewObserver(ErrorViewControlViewModel viewModel, View view) {
        super(viewModel, view);
    }
}
