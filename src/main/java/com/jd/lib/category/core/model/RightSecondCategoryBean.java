/*
 * Plain holder with one public field and no logic.
 */
package com.jd.lib.category.core.model;

/**
 * One second-level tab, parsed from a section object: its name is the section's title.
 */
public class RightSecondCategoryBean {
    public String name;
}
