/*
 * Sets the shared toolbar container layout and, only on first creation, adds a new
 * RegisterWarrantyFragment to R.id.container. That fragment comes from the repairservice.warranty
 * package, not this one, and its arguments are null when the intent has no extras.
 */
package com.samsung.android.voc.myproduct.warranty;

import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.warranty.RegisterWarrantyFragment;

/**
 * Hosts RegisterWarrantyFragment and passes the launching intent's extras on as its arguments.
 */
public class RegisterWarrantyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        // The fragment manager restores the existing fragment on recreation, so adding one here
        // every time would leave two.
        if (savedInstanceState == null) {
            RegisterWarrantyFragment fragment = new RegisterWarrantyFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss does not throw when state is already saved, but the
            // transaction may then be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, RegisterWarrantyFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }
}
