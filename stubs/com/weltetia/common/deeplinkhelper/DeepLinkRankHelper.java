// Host stand-in: the host's deep link to a ranking list (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

public class DeepLinkRankHelper {

    public static void startRankHotListActivity(Context context, String a, String cid, String b, String c,
                                                String from, String rankId) {
        DeepLinkRecord.record("DeepLinkRankHelper.startRankHotListActivity", a, cid, b, c, from, rankId);
    }

    /** The ranking-list page described by the bundle (RN module name and its param JSON). */
    public static void startRankListActivity(Context context, Bundle bundle) {
        DeepLinkRecord.record("DeepLinkRankHelper.startRankListActivity", bundle);
    }
}
