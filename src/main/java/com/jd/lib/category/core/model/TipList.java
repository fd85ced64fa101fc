/*
 * Data holder for one category's tips from the promotions response; a list of these goes to
 * CategoryTipHelper.setTipLists.
 */
package com.jd.lib.category.core.model;

import java.util.List;

/**
 * Tips for one category, from the "tipList" array of the promotions response, e.g.
 * {"cid": "655", "id": "t1", "tips": ["新品"]}. Only the first tip is shown.
 */
public class TipList {
    /**
     * 提示所属的分类ID
     */
    public String cid;
    /**
     * 提示ID
     */
    public String id;
    public List<String> tips;
}
