// Host stand-in: the host's deep link to a ranking list (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.deeplinkhelper;

import android.content.Context;

public class DeepLinkRankHelper {

    public static void startRankHotListActivity(Context context, String a, String cid, String b, String c,
                                                String from, String rankId) {
        DeepLinkRecord.record("DeepLinkRankHelper.startRankHotListActivity", a, cid, b, c, from, rankId);
    }
}
