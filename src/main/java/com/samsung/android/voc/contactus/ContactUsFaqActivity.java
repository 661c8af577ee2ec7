/*
 * Shows a ContactUsFaqFragment, passing on the intent extras when there are any, and logs a
 * usability event when the user backs out.
 */
package com.samsung.android.voc.contactus;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class ContactUsFaqActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492884);
        setActionBar();

        Intent intent = getIntent();

        Fragment fragment = new ContactUsFaqFragment();

        Bundle bundle = null;
        // Arguments are set only when extras exist, so the fragment sees null arguments otherwise.
        if (intent != null ) {
             bundle = intent.getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        }

        attachFragmentAsSingle(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, so the event is recorded even though the back press has already been
        // handled.
        UsabilityLogger.eventLog("SCU2", "ECU31");
    }
}
