// Host stand-in: the host's application. appContext is the application context the host utilities
// use (preferences, loading view); onCreate sets it (stubs/AndroidManifest.xml names this application).
package com.weltetia.common;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.weltetia.common.ui.LottieLoadingView;

public class BaseApplication extends Application {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
    }

    /** A new loading view, or null before the application is created. */
    public static View getLottieLoadingView() {
        return appContext == null ? null : new LottieLoadingView(appContext);
    }
}
