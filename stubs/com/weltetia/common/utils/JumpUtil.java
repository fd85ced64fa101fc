// Host stand-in: the host's jump to the page a JumpEntity describes (recorded in DeepLinkRecord.OPENED).
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.common.deeplinkhelper.DeepLinkRecord;
import com.weltetia.common.entity.JumpEntity;

public class JumpUtil {

    public static void execJump(Context context, JumpEntity jumpEntity) {
        DeepLinkRecord.record("JumpUtil.execJump", jumpEntity.des, jumpEntity.params);
    }
}
