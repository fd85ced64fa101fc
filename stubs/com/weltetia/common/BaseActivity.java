// Host stand-in: the host's base activity. It records the application context for the host
// utilities (BaseApplication.appContext) and owns one request queue.
package com.weltetia.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class BaseActivity extends AppCompatActivity {
    private final HttpGroup httpGroup = new HttpGroup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseApplication.appContext = getApplicationContext();
        super.onCreate(savedInstanceState);
    }

    public HttpGroup getHttpGroupaAsynPool() {
        return httpGroup;
    }
}
