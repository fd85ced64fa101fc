// Host stand-in: the host's main frame, which shows the category page as one of its tabs.
package com.weltetia.app.mall;

import android.os.Bundle;

import com.jd.lib.category.JDCategoryFragment;
import com.weltetia.common.BaseActivity;

public class MainFrameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, JDCategoryFragment.getInstance())
                    .commit();
        }
    }
}
