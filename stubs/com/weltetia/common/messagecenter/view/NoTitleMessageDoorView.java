// Host stand-in: the host's message entry of a title bar: an icon (id R$id.notitle_message_door_img)
// whose tap reaches the MessageClickListener. There is no message server, so no red dot.
package com.weltetia.common.messagecenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.weltetia.common.R$id;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class NoTitleMessageDoorView extends FrameLayout {
    private MessageClickListener messageClickListener;

    public interface MessageClickListener {
        void onMessageClick();
    }

    public NoTitleMessageDoorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView icon = new ImageView(context);
        icon.setId(R$id.notitle_message_door_img);
        icon.setImageResource(android.R.drawable.ic_dialog_email);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageClickListener != null) {
                    messageClickListener.onMessageClick();
                }
            }
        });
    }

    public void setMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public void initChannelAndColor(int channel, boolean colorful) {
    }

    public void getMessageDoorRedDot(HttpGroup httpGroup) {
    }

    public void scrollChangeGrayIcon(boolean gray) {
    }

    public void setMessageDoorViewColorReverse(int reverse) {
    }
}
