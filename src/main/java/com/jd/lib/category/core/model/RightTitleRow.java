/*
 * A title row of a section; its constructor sets the five core fields and leaves the rest for the
 * caller to assign.
 */
package com.jd.lib.category.core.model;

/**
 * Title row of a second-level section (type 0).
 */
public class RightTitleRow extends RightRowBase {
    public String title;
    public String cid;
    /**
     * 是否显示榜单入口
     */
    public boolean isRank;
    public boolean hiddenClearIcon;
    /**
     * 标题的气泡提示，无提示时为 null
     */
    public TipList tipList;
    public String level1Cid;
    public boolean isBook;
    public String activityName;
    public String activityUrl;
    /**
     * 榜单分类ID，逗号分隔
     */
    public String rankCids;

    /**
     * type is never assigned here, so it keeps the default 0 that marks a title row.
     */
    public RightTitleRow(String title, String cid, boolean isRank, boolean hiddenClearIcon, TipList tipList) {
        this.title = title;
        this.cid = cid;
        this.isRank = isRank;
        this.hiddenClearIcon = hiddenClearIcon;
        this.tipList = tipList;
    }
}
