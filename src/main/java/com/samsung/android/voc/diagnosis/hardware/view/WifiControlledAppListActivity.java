/*
 * Shows a screen listing apps whose Wi-Fi use was controlled. It sets up the toolbar and title,
 * then builds the list fragment and hands it the launching intent's extras as arguments. The
 * toolbar's navigation button logs an event and closes the screen, and each resume logs a page
 * view.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class WifiControlledAppListActivity extends BaseGethelpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        getSupportActionBar().setTitle(R.string.diagnosis_wifi_title);

        Intent intent = getIntent();

        // The fragment is only built on first creation, so no new fragment is made when the
        // activity is recreated from saved state.
        if (savedInstanceState == null) {
            Fragment fragment = new WifiControlledAppListFragment();

            if (intent != null) {
                Bundle extras = intent.getExtras();
                // Arguments are set only when extras exist, so the fragment may receive no
                // arguments at all.
                if (extras != null)
                    fragment.setArguments(extras);
            }

            attachFragmentAsSingle(fragment);
        }

        // This replaces the toolbar's navigation handling so that the usability event is logged
        // before the activity finishes.
        getActualToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SDG5", "EDG64");

                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        UsabilityLogger.pageLog("SDG5");
    }
}
