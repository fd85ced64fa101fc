/*
 * A mutable int holder, so every object holding the same instance sees changes to index.
 */
package com.jd.lib.category.core.model;

/**
 * Index of the banner on the front card, shared by the banner view, its adapter and its swipe
 * callback.
 */
public class DotIndex {
    public int index;
}
