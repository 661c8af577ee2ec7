/*
 * Hosts the inbox list screen: onCreate builds an InboxListFragment, passes it the launching
 * intent's extras as its arguments, logs the page view and attaches it as the only fragment.
 * Leaving by the up button or the back key records the same exit event before the default handling
 * runs.
 */
package com.samsung.android.voc.inbox.list;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class InboxListActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968613);
        setActionBar();

        Intent intent = getIntent();

        //fragment setting
        Fragment fragment = new InboxListFragment();
        // Without extras the fragment gets no arguments at all rather than an empty bundle.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        }

        VocApplication.pageLog("S000P223");
        attachFragmentAsSingle(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            VocApplication.eventLog("S000P223", "S000E2221");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        VocApplication.eventLog("S000P223", "S000E2221");
        super.onBackPressed();
    }
}
