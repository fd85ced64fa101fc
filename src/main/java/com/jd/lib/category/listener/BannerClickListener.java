/*
 * One-method callback that takes the banner entity of the tapped card.
 */
package com.jd.lib.category.listener;

import com.jd.lib.category.core.model.BannerEntity;

/**
 * Receives a tap on a header banner card.
 */
public interface BannerClickListener {
    void onBannerClick(BannerEntity banner);
}
