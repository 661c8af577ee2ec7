/*
 * Hosts a ContactUsHelpWebFragment under a toolbar and passes the launching intent's extras
 * through as its arguments. When the feedback screen returns, the activity closes with that
 * screen's result.
 */
package com.samsung.android.voc.contactus.ui;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ContactUsHelpWebFragment;

public class ContactUsHelpWebActivity extends BaseActivity {

    public ContactUsHelpWebFragment helpFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);
        initToolbar();

        // The fragment is added only on first creation; after recreation the restored fragment is
        // used and the helpFragment field stays null.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            helpFragment = new ContactUsHelpWebFragment();
            Bundle extras = intent.getExtras();
            helpFragment.setArguments(extras);
            addFragment(helpFragment);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data ) {

        // 4 is the request code used by MembersContactUsBridge for the feedback screen
        if( requestCode == 4 ) {

            // Forwards the feedback screen's result code to whoever started this activity.
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
