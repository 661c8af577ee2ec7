/*
 * Hosts the warranty and service tab screen. After setting up the layout and action bar, it
 * creates a ServicePolicyTabFragment and passes it the launching intent's extras, such as the
 * "tabId" that fragment reads, as arguments. It then attaches that fragment as the only fragment
 * on screen.
 */
package com.samsung.android.voc.app.selfservice.servicepolicy;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class ServicePolicyTabActivity extends BaseGethelpActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setActionBar();
        Intent intent = getIntent();
        Fragment fragment = new ServicePolicyTabFragment();
        if (intent != null) {
            fragment.setArguments(intent.getExtras());
        }
        attachFragmentAsSingle(fragment);
    }
}
