/*
 * Carries everything the header row binds: the current item, the banner list, the shared dot
 * index, the month cards, the category id, and the banner source and style.
 */
package com.jd.lib.category.core.model;

import java.util.List;

/**
 * Header row with the banners and the month card (type 13).
 */
public class RightHeaderRow extends RightRowBase {
    public int currentItem;
    public List<BannerEntity> banners;
    public DotIndex dotIndex;
    public List<MonthCardItem> monthCards;
    public String cid;
    /**
     * 广告数据来源与样式类型
     */
    public String bannerSource;
    public String bannerStyleType;

    public RightHeaderRow(int currentItem, List<BannerEntity> banners, DotIndex dotIndex, List<MonthCardItem> monthCards,
                          String cid, String bannerSource, String bannerStyleType) {
        // The type is fixed to 13 here so the list picks the header view; the lists passed in are
        // kept as they are, not copied.
        this.type = 13;
        this.currentItem = currentItem;
        this.banners = banners;
        this.dotIndex = dotIndex;
        this.monthCards = monthCards;
        this.cid = cid;
        this.bannerSource = bannerSource;
        this.bannerStyleType = bannerStyleType;
    }
}
