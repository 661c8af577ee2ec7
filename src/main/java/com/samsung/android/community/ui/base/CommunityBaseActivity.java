package com.samsung.android.community.ui.base;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

public class CommunityBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommunity(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initCommunity(getIntent());
    }

    private void initCommunity(Intent intent) {

    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Returns null, so CommunityBaseFragment.onResume skips its current-fragment check for
        // fragments hosted here.
        return null;
    }
}
