/*
 * Single no-argument callback; the new size is not passed in.
 */
package com.jd.lib.category.view;

/**
 * A view that lays itself out again when the screen size changes.
 */
public interface ScreenAwareView {
    void onScreenChanged();
}
