// Host stand-in: the host's view ids (named in code as R$id).
package com.weltetia.common;

public final class R$id {
    /** The icon inside NoTitleMessageDoorView. */
    public static final int notitle_message_door_img = 0;
}
