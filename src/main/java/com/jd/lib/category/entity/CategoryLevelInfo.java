/*
 * Plain holder of one first-level page's ids, its catalog type and the Chinese and English names
 * of its expand-all and collapse-all entries.
 */
package com.jd.lib.category.entity;

/**
 * What a first-level page hands to CategoryRowBuilder.buildSectionRows: its ids, the catalog type
 * and the names of the spread/pack entries.
 */
public class CategoryLevelInfo {
    public String level1Cid;
    public String catelogyLevel1Cid;
    public int catelogyType;
    public String chSpreadAllName;
    public String enSpreadAllName;
    public String chPackUpAllName;
    public String enPackUpAllName;
}
