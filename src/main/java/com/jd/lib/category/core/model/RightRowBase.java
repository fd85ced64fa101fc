/*
 * Base of every right-hand row, exposing type as the multi-item view type.
 */
package com.jd.lib.category.core.model;

import com.weltetia.common.baseRecycleAdapter.MultiItemEntity;

/**
 * One row of the right-hand list. The adapter picks the row's view by {@link #type}.
 */
public class RightRowBase implements MultiItemEntity {
    /**
     * 行类型，即列表的 view type；0 为标题行
     */
    public int type;
    /**
     * 阴影类型：1 标题行（顶部），2 分组最后一行
     */
    public int shadowType;
    /**
     * 所属二级分类的名称与ID
     */
    public String secondTitle;
    public String secondLevelId;
    /**
     * 图片行与文字行混排
     */
    public boolean isMixed;

    @Override
    public int getItemType() {
        // A row that never assigns type reports 0, the title-row type.
        return type;
    }
}
