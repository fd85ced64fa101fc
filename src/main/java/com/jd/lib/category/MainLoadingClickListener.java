/*
 * Adds nothing to MainErrorClickListener, so its click runs the same inherited retry.
 */
package com.jd.lib.category;

/**
 * The retry button of the main error view: the same retry as a tap on the view.
 */
final class MainLoadingClickListener extends MainErrorClickListener {
    MainLoadingClickListener(JDCategoryFragment fragment) {
        super(fragment);
    }
}
