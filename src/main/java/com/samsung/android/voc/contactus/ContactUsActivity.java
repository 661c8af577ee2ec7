/*
 * Hosts a single ContactUsFragment and hands it the launching intent's extras as arguments. When
 * the activity is reused and receives a new intent, the current fragment is popped and a fresh one
 * is built from the new extras.
 */
package com.samsung.android.voc.contactus;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {
    private final String _TAG = ContactUsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout resource is shared with ContactUsFaqActivity.
        setContentView(2131492884);
        setActionBar();

        // check fragment already attached
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            Fragment fragment = new ContactUsFragment();
            fragment.setArguments(bundle);
            attachFragmentAsSingle(fragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // existing activity reused, pop fragment and re-attach
        Log.d(_TAG, "onNewIntent");
        super.onNewIntent(intent);

        // pop fragment
        popFragment();

        // attach fragment
        Bundle bundle = intent.getExtras();
        // A new fragment instance is needed because arguments cannot be replaced safely on a
        // fragment that is already added.
        Fragment fragment = new ContactUsFragment();
        fragment.setArguments(bundle);
        attachFragmentAsSingle(fragment);
    }
}
