/*
 * Plain carrier of public fields with no logic, filled by callers.
 */
package com.jd.lib.category.core.model;

/**
 * 实分类点击埋点参数
 */
public class RealCategoryMtaParam {
    public Catelogy catalog;
    public String catalogSortEventId;
    public String levelFirst;
    public int currentItem;
}
