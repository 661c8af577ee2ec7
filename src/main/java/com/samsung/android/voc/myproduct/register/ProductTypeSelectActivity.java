/*
 * Hosts the product type selection fragment under a toolbar titled for registration. On first
 * creation it adds a new fragment that carries the launching intent's extras as arguments. After
 * recreation it looks up, by the same tag, the fragment the fragment manager restored, so no
 * duplicate is added. Pressing the toolbar's home button lets the fragment log the navigation
 * before the default handling runs.
 */
package com.samsung.android.voc.myproduct.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.myproduct.R;

public class ProductTypeSelectActivity extends BaseActivity {
    private ProductTypeSelectFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(R.string.myproduct_register_toolbar_title);

        Intent intent = getIntent();
        String mFragmentTag = ProductTypeSelectFragment.class.getSimpleName();

        if (savedInstanceState == null) {
            mFragment = new ProductTypeSelectFragment();

            Bundle bundle = intent.getExtras();
            mFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mFragment, mFragmentTag)
                    .commitAllowingStateLoss();
            // Runs the replace at once so the fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            // Can be null if no fragment with this tag was restored, which is why the home handler
            // checks it.
            mFragment = (ProductTypeSelectFragment) getSupportFragmentManager().findFragmentByTag(mFragmentTag);
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // A new manager is built on every call.
        return new BaseActivityManager(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Only the home item is intercepted, and it still falls through to the default
            // handling below.
            case android.R.id.home: {
                if (mFragment != null)
                    mFragment.sendNavigateUpLog();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
