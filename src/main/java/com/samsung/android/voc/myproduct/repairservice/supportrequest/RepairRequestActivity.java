/*
 * Uses the shared toolbar container layout and, when there is no saved state, adds a new
 * RepairRequestFragment to R.id.container; its arguments are null when the intent has no extras.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest;

import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.myproduct.R;

/**
 * Hosts RepairRequestFragment and passes the launching intent's extras on as its arguments.
 */
public class RepairRequestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        // A recreated activity gets its fragment back from the fragment manager, so this runs only
        // on first creation to avoid two.
        if (savedInstanceState == null) {
            RepairRequestFragment fragment = new RepairRequestFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss avoids an exception after state has been saved, though the
            // transaction can then be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, RepairRequestFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }
}
