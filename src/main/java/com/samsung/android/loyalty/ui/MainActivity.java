/*
 * Shows one loyalty fragment at a time in R.id.container. onCreate sets the layout and action bar,
 * and on first creation only it calls launchFragment with the intent's launch type. launchFragment
 * reads any further extras from the same intent and replaces the container's content through the
 * BaseActivityManager. The manager is created lazily and shared with onBackPressed. Back presses
 * go to the current fragment when it is a BaseFragment.
 */
package com.samsung.android.loyalty.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.benefit.web.WebViewFragment;
import com.samsung.android.loyalty.ui.member.MyInfoFragment;
import com.samsung.android.loyalty.ui.myproduct.detail.ProductDetailFragment;
import com.samsung.android.loyalty.ui.myproduct.input.ProductInputFragment;
import com.samsung.android.loyalty.ui.myproduct.list.MyProductListFragment;
import com.samsung.android.loyalty.ui.myproduct.select.SelectProductsFragment;
import com.samsung.android.loyalty.ui.products.ProductsCatListFragment;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.ui.BaseFragment;

/**
 * Host of the loyalty screens: shows the fragment that the launchType extra (LaunchType) names.
 * Pages 1 to 3 are the tabs of MainTabFragment.
 */
public class MainActivity extends BaseActivity {
    public int mRefeshBenefitIndex = -1;
    private BaseActivityManager mBaseActivityManager;
    /**
     * Set only in launchFragment's default branch. It stays null until a tab page is launched and
     * keeps the old instance after another fragment replaces it. getMainTabFragment can therefore
     * return null.
     */
    private MainTabFragment mMainTabFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        // On re-creation the fragment manager restores the shown fragment, so launching again
        // would replace it. launchFragment is not called in that case, which also leaves
        // mMainTabFragment null.
        if (savedInstanceState == null) {
            launchFragment(getIntent().getIntExtra(LaunchType.KEY, LaunchType.DEFAULT_MAIN_PAGE));
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        // Built on first use, so every caller after that shares one manager.
        if (mBaseActivityManager == null) {
            mBaseActivityManager = new BaseActivityManager(this);
        }
        return mBaseActivityManager;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getBaseActivityManager().getCurrentFragment();
        // A BaseFragment takes the back press, and super is not called, so that fragment decides
        // whether to leave. A null or other fragment gets the default behaviour.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public MainTabFragment getMainTabFragment() {
        return mMainTabFragment;
    }

    public void launchFragment(int launchType) {
        Intent intent = getIntent();
        Fragment fragment;
        switch (launchType) {
            case LaunchType.MY_INFORMATION_PAGE:
                fragment = MyInfoFragment.newInstance();
                break;
            case LaunchType.MY_PRODUCT_DETAIL_PAGE:
                // A missing productId extra gives null, and isCurrentDevice defaults to false.
                fragment = ProductDetailFragment.newInstance(intent.getStringExtra("productId"), intent.getBooleanExtra("isCurrentDevice", false));
                break;
            case LaunchType.MY_PRODUCT_EDIT_PAGE:
                // The edit page passes 0 with the intent's product; the register page below passes
                // 1 with no product and false.
                fragment = ProductInputFragment.newInstance(0, intent.getStringExtra("productId"), intent.getBooleanExtra("isCurrentDevice", false));
                break;
            case LaunchType.MY_PRODUCT_REGISTER_PAGE:
                fragment = ProductInputFragment.newInstance(1, null, false);
                break;
            case LaunchType.SELECT_PRODUCTS_PAGE:
                // Multi-select mode is off unless the intent asks for it.
                fragment = SelectProductsFragment.newInstance(intent.getBooleanExtra(LaunchType.EXTRA_SELECT_PRODUCT_MULTI_MODE, false));
                break;
            case LaunchType.MY_PRODUCT_LIST_PAGE:
                fragment = MyProductListFragment.newInstance();
                break;
            case 18: // a products catalogue segment, as JSON
                // The JSON string is handed over as it is. Parsing it is left to the fragment.
                fragment = ProductsCatListFragment.newInstance(intent.getStringExtra("catVO"));
                break;
            case 23: // the Galaxy Gift page
                fragment = WebViewFragment.newInstance(intent.getStringExtra("galaxyGiftActionUrl"));
                break;
            default: // DEFAULT_MAIN_PAGE, BENEFIT_MAIN_PAGE, COUPON_HISTORY_PAGE: a tab
                mMainTabFragment = new MainTabFragment();
                Bundle args = new Bundle();
                // The launch type itself becomes the tab index, so a type of 2 asks
                // MainTabFragment for page 2. An unknown type also lands here.
                args.putInt(MainTabFragment.EXTRA_PAGE_INDEX_TO_ACTIVE, launchType);
                mMainTabFragment.setArguments(args);
                fragment = mMainTabFragment;
                break;
        }
        // Replaces whatever R.id.container currently shows.
        getBaseActivityManager().replaceFragment(R.id.container, fragment);
    }
}
