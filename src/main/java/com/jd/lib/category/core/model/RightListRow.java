/*
 * A row of catalog cells, with flags that record which exposure reports it has already sent.
 */
package com.jd.lib.category.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of catalog cells, three to a row unless {@link #mColumnNum} says otherwise.
 */
public class RightListRow extends RightRowBase {
    /**
     * Starts empty rather than null, and addCatalog appends to it.
     */
    public List<Catelogy> catalogs = new ArrayList<>();
    /**
     * 每行列数
     */
    public int mColumnNum = 3;
    public String secondCid;
    public String styleType;
    /**
     * 热词显示行数，0 为不限
     */
    public int hotWordLineCount;
    /**
     * 曝光标记，每行只上报一次
     */
    public boolean exposed;
    public boolean specialRecommendExposed;
    public boolean hotCategoryExposed;

    /**
     * Returns null for an index outside the row.
     */
    public Catelogy getCatalogByIndex(int index) {
        // For example, with 3 catalogs an index of 3 or -1 returns null instead of throwing.
        if (index < 0 || index >= catalogs.size()) {
            return null;
        }
        return catalogs.get(index);
    }

    public void addCatalog(Catelogy catelogy) {
        catalogs.add(catelogy);
    }
}
