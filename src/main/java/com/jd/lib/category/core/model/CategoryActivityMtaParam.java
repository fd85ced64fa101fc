/*
 * Plain carrier of public fields with no logic; callers fill every field themselves.
 */
package com.jd.lib.category.core.model;

/**
 * 活动入口点击埋点参数
 */
public class CategoryActivityMtaParam {
    public String abt;
    public String extensionId;
    public String categoryId;
    public String source;
    public int position;
    public String mPageAddress;
}
