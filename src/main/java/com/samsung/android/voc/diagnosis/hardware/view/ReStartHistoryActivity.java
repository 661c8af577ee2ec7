/*
 * Hosts a ReStartHistoryFragment in the toolbar container layout, passes the launching intent's
 * extras to it as arguments, and logs usability page and navigation events.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class ReStartHistoryActivity extends BaseGethelpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.samsung.android.voc.R.layout.activity_toolbar_container);

        setActionBar();
        getSupportActionBar().setTitle(R.string.diagnosis_restart_history);

        Intent intent = getIntent();
        // Only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, so adding another would duplicate it.
        if (savedInstanceState == null) {
            Fragment fragment = new ReStartHistoryFragment();
            if (intent != null) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    fragment.setArguments(extras);
                }
            }
            attachFragmentAsSingle(fragment);
        }

        // The toolbar's navigation button logs an event and then finishes this activity.
        getActualToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SDG4","EDG55");
                ReStartHistoryActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen logs the page again.
        UsabilityLogger.pageLog("SDG4");
    }
}
