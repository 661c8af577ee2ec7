/*
 * Hosts a single SmartTutorFragment in the container view, giving it the launching intent's extras
 * as arguments, and logs a usability event when the toolbar home button is tapped.
 */
package com.samsung.android.voc.app.support.smarttutor;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class SmartTutorActivity extends BaseGethelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558424);
        getWindow().setBackgroundDrawable(null);
        setActionBar();
        Intent intent = getIntent();

        final String fragmentTag = SmartTutorFragment.class.getSimpleName();

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment fragment = new SmartTutorFragment();
            fragment.setArguments(intent.getExtras());

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, fragmentTag)
                    .commitAllowingStateLoss();
            // Runs the replace at once, so the fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SQH1", "EQH4");
        }

        return super.onOptionsItemSelected(item);
    }

}
