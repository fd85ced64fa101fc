/*
 * Adds nothing to SubErrorClickListener, so its click runs the same inherited right-list retry.
 */
package com.jd.lib.category;

/**
 * The retry button of the sub error view: the same retry as a tap on the view.
 */
final class SubLoadingClickListener extends SubErrorClickListener {
    SubLoadingClickListener(JDCategoryFragment fragment) {
        super(fragment);
    }
}
