/*
 * Hosts the simulator screen: it inflates the single-fragment layout, sets up the action bar and
 * attaches one SimulatorFragment, passing the launching intent's extras to it as arguments.
 */
package com.samsung.android.voc.app.selfservice.simulator;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class SimulatorActivity extends BaseGethelpActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_fragment_content);
        setActionBar();

        Intent intent = getIntent();
        Fragment fragment = new SimulatorFragment();

        // Without an intent the fragment is attached with no arguments.
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }

        attachFragmentAsSingle(fragment);
    }
}
