package com.jd.lib.category.core.model;

/**
 * Data of a merged page load, posted through MergeViewModel.promotionData.
 */
public class MergePromotionData {
}
