// Host stand-in: an item of BaseMultiItemQuickAdapter, which reads its view type here.
package com.weltetia.common.baseRecycleAdapter;

public interface MultiItemEntity {

    int getItemType();
}
