// Host stand-in: the host's deep links to its recharge pages (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.deeplinkhelper;

import android.content.Context;

public class DeepLinkChargeHelper {

    public static void startQQChargeActivity(Context context) {
        DeepLinkRecord.record("DeepLinkChargeHelper.startQQChargeActivity");
    }

    public static void startGameChargeActivity(Context context) {
        DeepLinkRecord.record("DeepLinkChargeHelper.startGameChargeActivity");
    }

    public static void startPhoneChargeActivity(Context context) {
        DeepLinkRecord.record("DeepLinkChargeHelper.startPhoneChargeActivity");
    }

    public static void startFlowChargeActivity(Context context) {
        DeepLinkRecord.record("DeepLinkChargeHelper.startFlowChargeActivity");
    }
}
