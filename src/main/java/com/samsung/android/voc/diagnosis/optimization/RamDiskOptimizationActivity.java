/*
 * Hosts RamDiskFragment inside a toolbar container layout and passes the intent extras to it as
 * fragment arguments. When the activity is recreated, popFragment runs before the new fragment is
 * attached as the single fragment, and then SmartManagerChecker registers this activity. Choosing
 * the home/up action logs a usage event before the base class handles it.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;

public class RamDiskOptimizationActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        Bundle extras = getIntent().getExtras();

        if (savedInstanceState != null)
        {
            popFragment();
        }

        RamDiskFragment ramDiskFragment = new RamDiskFragment();
        ramDiskFragment.setArguments(extras);

        attachFragmentAsSingle(ramDiskFragment);
        SmartManagerChecker.register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Only the home/up item is logged; every item, including home, is still passed on to
            // the base implementation.
            DIUsabilityLogKt.eventLog("SPC2", "EPC21");
        }

        return super.onOptionsItemSelected(item);
    }
}
