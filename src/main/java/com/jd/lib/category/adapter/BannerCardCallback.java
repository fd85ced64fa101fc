/*
 * Lets the adapter's owner react when a card's close button is tapped.
 */
package com.jd.lib.category.adapter;

import com.jd.lib.category.core.model.BannerEntity;

/**
 * Receives a tap on the close button of a header banner card.
 */
public interface BannerCardCallback {
    void onCardClose(BannerEntity banner);
}
