// Host stand-in: the host's animated loading view; a plain view here, with no animation to free.
package com.weltetia.common.ui;

import android.content.Context;
import android.view.View;

public class LottieLoadingView extends View {

    public LottieLoadingView(Context context) {
        super(context);
    }

    public static void freeLottieMemory(View view) {
    }
}
