/*
 * Plain field holder with no behaviour; every field stays null or 0 until it is set.
 */
package com.jd.lib.category.entity;

/**
 * Parameters of one recommend-page section for CategoryRowBuilder.
 */
public class CategoryParam {
    public int catelogyType;
    public String secondCid;
    public String secondTitle;
    public String level1Cid;
    public String styleType;
}
