/*
 * Screen that hosts a SamsungAccountMyPageFragment, handing it the launching intent's extras as
 * arguments, and titles the action bar with the user's full name from the global configuration
 * data each time it resumes.
 */
package com.samsung.android.voc.community.mypage;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.R;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;

public class SamsungAccountMyPageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558407);

        SamsungAccountMyPageFragment fragment = new SamsungAccountMyPageFragment();
        // The extras may be null, which leaves the fragment with no arguments.
        fragment.setArguments(getIntent().getExtras());
        // Runs on every onCreate, so after recreation a fresh fragment replaces any restored one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here lets a changed name show after returning to the screen.
        setActionBar();
    }

    @Override
    protected void setActionBar() {
        super.setActionBar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            // Without an action bar there is nothing to title.
            return;
        }

        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

        String name = null;
        if (data != null && data.getUser() != null) {
            name = data.getUser().getFullUserName();
        }

        // A missing configuration or user passes null, which leaves the title empty.
        actionBar.setTitle(name);
    }

}
