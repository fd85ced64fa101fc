/*
 * Reuses EmptyViewObserver's logic unchanged: TRUE shows its view, while false or null hides it.
 */
package com.jd.lib.category.viewmodel;

import android.view.View;

/**
 * Shows the 网络异常 view while
 * ErrorViewControlViewModel.netErrorViewVisible is true, and hides it otherwise.
 */
public class NetErrorViewObserver extends EmptyViewObserver {

    public NetErrorViewObserver(ErrorViewControlViewModel viewModel, View view) {
        super(viewModel, view);
    }
}
