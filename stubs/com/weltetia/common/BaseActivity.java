// Host stand-in: the host's base activity. It owns one request queue.
package com.weltetia.common;

import androidx.appcompat.app.AppCompatActivity;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class BaseActivity extends AppCompatActivity {
    private final HttpGroup httpGroup = new HttpGroup();

    public HttpGroup getHttpGroupaAsynPool() {
        return httpGroup;
    }
}
