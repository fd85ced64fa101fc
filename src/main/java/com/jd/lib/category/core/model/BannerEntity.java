package com.jd.lib.category.core.model;

/**
 * One header banner card, parsed with JDJSON.parseArray from the promotions response's
 * cmsPromotionsList (JSON keys are the field names).
 */
public class BannerEntity {
    /**
     * Image shown on the card.
     */
    public String imgUrl;
    /**
     * Page opened by a tap on the card (an M page url).
     */
    public String jumpUrl;
    /**
     * Position in the response, set after parsing; the dots follow it while the cards rotate.
     */
    public int index;
}
