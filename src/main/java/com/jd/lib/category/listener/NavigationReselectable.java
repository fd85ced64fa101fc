/*
 * One no-argument callback; what a reselect does is left to each page.
 */
package com.jd.lib.category.listener;

/**
 * A child page that reacts when the host's navigation tab is tapped again.
 */
public interface NavigationReselectable {
    void onNavigationReselected();
}
