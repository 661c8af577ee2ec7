/*
 * Base activity for community screens that fixes the setup order: onCreate runs initCommunity with
 * the launch intent before the setUpContent hook, so subclasses build their content afterwards. It
 * offers a toolbar helper and a single-fragment attach helper, and it reports no
 * BaseActivityManager.
 */
package com.samsung.android.community.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

public class CommunityBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCommunity(getIntent());
        setUpContent(savedInstanceState);
    }

    /** Where a screen sets its content up, once the community is initialized. */
    protected void setUpContent(Bundle savedInstanceState) {
    }

    /** The action bar shows the up button and, unless titleRes is -1, that title. */
    protected void setUpToolbar(int titleRes) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (titleRes != -1) {
            setTitle(titleRes);
        }
    }

    protected void setContentFragment(Fragment fragment) {
        attachFragmentAsSingle(fragment);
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
        // Always null here, so any code that asks this activity for a manager must handle the null
        // case.
        return null;
    }
}
