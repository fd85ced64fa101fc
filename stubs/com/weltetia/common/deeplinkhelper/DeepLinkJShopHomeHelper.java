// Host stand-in: the host's deep link to a shop's home page (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

public class DeepLinkJShopHomeHelper {

    public static void gotoJShopHome(Context context, Bundle extras) {
        DeepLinkRecord.record("DeepLinkJShopHomeHelper.gotoJShopHome", extras);
    }
}
