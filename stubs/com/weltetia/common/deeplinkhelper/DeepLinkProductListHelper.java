// Host stand-in: the host's deep links to search and the product list (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

public class DeepLinkProductListHelper {

    public static void categoryToSearchActvity(Context context, Bundle extras) {
        DeepLinkRecord.record("DeepLinkProductListHelper.categoryToSearchActvity", extras);
    }

    public static void categoryToProductListActvity(Context context, Bundle extras) {
        DeepLinkRecord.record("DeepLinkProductListHelper.categoryToProductListActvity", extras);
    }
}
