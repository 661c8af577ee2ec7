/*
 * Runs a two-tab screen whose page fragment in R.id.container is swapped on each tab selection.
 * The tabs are added before the listener, and showPage maps position 0 to BasicInfoFragment and
 * every other position to PurchaseInfoFragment.
 */
package com.samsung.android.voc.myproduct.detail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.myproduct.R;

/**
 * Shows a product's basic information and its purchase information, one tab each; both pages take
 * the launching intent's extras (its "productId") as their arguments.
 */
public class ProductDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myproduct_activity_product_detail);
        setActionBar();

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.product_detail_basic_info_tab));
        tabs.addTab(tabs.newTab().setText(R.string.product_detail_purchase_info_tab));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayout selects the first tab as it is added, before the listener exists, so no
        // callback fires for it; page 0 is therefore shown here. This happens on first creation
        // only, because after recreation the fragment manager restores the page that was shown.
        if (savedInstanceState == null) {
            showPage(0);
        }
    }

    private void showPage(int position) {
        // Each call makes a new fragment that replaces the current one; e.g. position 1 yields a
        // PurchaseInfoFragment tagged "PurchaseInfoFragment".
        Fragment fragment = position == 0 ? new BasicInfoFragment() : new PurchaseInfoFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }
}
