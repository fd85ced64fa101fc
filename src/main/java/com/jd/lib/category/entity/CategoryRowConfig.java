/*
 * Plain holder of the settings read for one section: ids, catalog type, expand and collapse
 * labels, layout options and the hot-word line count kept as a string.
 */
package com.jd.lib.category.entity;

/**
 * UI settings of one first-level section for CategoryRowBuilder.
 */
public class CategoryRowConfig {
    public String catelogyLevel1Cid;
    public int catelogyType;
    public String level1Cid;
    public String chSpreadAllName;
    public String enSpreadAllName;
    public String chPackUpAllName;
    public String enPackUpAllName;
    /**
     * 可收起
     */
    public boolean foldable;
    public int columnNum;
    public boolean singleColumn;
    public String secondCid;
    public String secondTitle;
    public boolean specialUi;
    public String styleType;
    public String hotWordLineCount;
}
