/*
 * Hosts a single category fragment, passing it the launching intent's extras as its arguments, and
 * records the same usability event whenever the user leaves by the back key or by the action bar
 * home button.
 */
package com.samsung.android.voc.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class CategoryActivity extends BaseActivity
{
    private final String TAG = CategoryActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(2131492885);
        setActionBar();

        Intent intent = getIntent();
        CategoryFragment categoryFragment = new CategoryFragment();
        categoryFragment.setArguments(intent.getExtras());
        attachFragmentAsSingle(categoryFragment);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // The event is logged after the superclass handles back, so it is recorded on every back
        // press routed through this activity.
        UsabilityLogger.eventLog("SFQ1", "EFQ1");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // Only logs here and then returns the superclass result, so any home handling done
            // there still runs.
            UsabilityLogger.eventLog("SFQ1", "EFQ1");
        }

        return super.onOptionsItemSelected(item);
    }
}
