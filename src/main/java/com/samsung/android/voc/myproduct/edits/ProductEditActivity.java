/*
 * Hosts ProductEditFragment and gives it the launching intent's extras as its arguments.
 */
package com.samsung.android.voc.myproduct.edits;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import br.org.elmetec.butler.R;

import com.samsung.android.voc.base.BaseActivity;

/**
 * User can edit the product here
 */
public class ProductEditActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968613);
        setActionBar();
        Intent intent = getIntent();
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on the first creation.
        if (savedInstanceState == null) {
            String tagFragment = ProductEditFragment.class.getSimpleName();
            Fragment fragment = new ProductEditFragment();
            final Bundle bundle = intent.getExtras();
            fragment.setArguments(bundle);
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // and the tag lets the fragment be found by its class name.
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tagFragment)
                    .commitAllowingStateLoss();
            // Runs the replace at once instead of on a later main-thread pass, so the fragment
            // exists when onCreate returns.
            getFragmentManager().executePendingTransactions();
        }
    }
}
