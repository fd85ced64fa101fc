package com.jd.lib.category.core.model;

/**
 * The hot-category row of the recommend page (type 5), holding all of its catalogs in one row.
 */
public class RightListHotRow extends RightListRow {
}
