/*
 * Process-wide settings kept in static fields; the cache fields are not final, so a response can
 * overwrite them at run time. The card offset of 24 px per layer, taken three times, removes 72 px
 * from the banner stack width in BannerPagerAdapter.
 */
package com.jd.lib.category.core.model;

/**
 * Values shared by the category page. The cache times are in milliseconds; the promotions
 * response of the recommend page replaces them.
 */
public final class CategoryConstants {
    /**
     * 缓存刷新频率，默认 1 小时
     */
    public static long CLIENT_CACHETIME_FREQ = 3600000L;
    /**
     * 一级分类缓存时长，默认 1 天
     */
    public static long CLIENT_CACHETIME1 = 86400000L;
    /**
     * 二级分类缓存时长，默认 1 天
     */
    public static long CLIENT_CACHETIME2 = 86400000L;
    /**
     * 后台数据有更新时为 true
     */
    public static boolean CLEAR_CACHE_FLAG = false;
    public static boolean CLEAR_COMMON_CACHE_FLAG = false;
    /**
     * 卡片堆叠时每层的横向偏移（px）与纵向缩小比例
     */
    public static final int OFFSET_X_UNIT = 24;
    public static final float SCALE_UNIT = 0.06f;

    private CategoryConstants() {
    }
}
