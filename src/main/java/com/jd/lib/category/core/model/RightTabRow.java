/*
 * A tab row whose constructor fixes type 14 and keeps the given tab list without copying it.
 */
package com.jd.lib.category.core.model;

import java.util.List;

/**
 * Row with the second-level tabs (type 14).
 */
public class RightTabRow extends RightRowBase {
    public List<RightSecondCategoryBean> secondCategorys;

    public RightTabRow(List<RightSecondCategoryBean> secondCategorys) {
        this.type = 14;
        this.secondCategorys = secondCategorys;
    }
}
