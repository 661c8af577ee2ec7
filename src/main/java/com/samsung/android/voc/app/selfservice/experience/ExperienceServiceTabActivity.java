/*
 * Hosts the experience and service tab screen: after base setup and the action bar, it creates one
 * ExperienceServiceTabFragment, gives it the launching intent's extras as arguments, and attaches
 * it as the only fragment.
 */
package com.samsung.android.voc.app.selfservice.experience;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

/**
 * Activity class for displaying the Experience Center/ Servicer card
 */

public class ExperienceServiceTabActivity extends BaseGethelpActivity {

    private final String TAG = ExperienceServiceTabActivity.class.getSimpleName();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558424);
        setActionBar();

        Intent intent = getIntent();
        Fragment fragment = new ExperienceServiceTabFragment();

        // When the intent has no extras, the fragment gets null arguments and opens on its first
        // page.
        if (intent != null)
            fragment.setArguments(intent.getExtras());

        attachFragmentAsSingle(fragment);

    }

}
