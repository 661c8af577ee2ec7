/*
 * Builds the main screen's tab pager by appending one titled, iconed fragment per tab in a fixed
 * order, while a map records the position each page id received so callers can turn a page id into
 * a tab index. The first tab exists only for admins, so positions shift: with isAdmin true, ids 1,
 * 2 and 3 map to 0, 1 and 2; otherwise ids 2 and 3 map to 0 and 1.
 */
package com.samsung.android.loyalty.ui;

import android.content.Context;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.benefit.BenefitMainFragment;
import com.samsung.android.loyalty.ui.mypage.MyPageMainFragment;
import com.samsung.android.loyalty.ui.voucher.VoucherMainFragment;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.ui.BaseFragmentPagerAdapter;

import java.util.HashMap;

public class MainTabPagerAdapter extends BaseFragmentPagerAdapter {

    // page id -> tab position
    HashMap<Integer, Integer> mMap = new HashMap<>();

    public MainTabPagerAdapter(Context context, FragmentManager fm, Boolean isAdmin) {
        super(fm);
        int tabId = 0;
        // isAdmin is a boxed Boolean, so passing null throws a NullPointerException on unboxing.
        if (isAdmin) {
            BaseFragment fragment = new MyPageMainFragment();
            fragment.setTitle(context.getString(R.string.main_tab_membership));
            fragment.setIconResourceId(R.drawable.coupon_ic_level);
            addFragment(fragment);
            // Post-increment stores the current position and then advances it for the next tab.
            mMap.put(1, tabId++);
        }

        BaseFragment bf2 = new BenefitMainFragment();
        bf2.setTitle(context.getString(R.string.main_tab_benefit));
        bf2.setIconResourceId(R.drawable.coupon_ic_benefit);
        addFragment(bf2);
        mMap.put(2, tabId++);

        BaseFragment bf3 = new VoucherMainFragment();
        bf3.setTitle(context.getString(R.string.main_tab_voucher));
        bf3.setIconResourceId(R.drawable.coupon_ic_coupon);
        addFragment(bf3);
        mMap.put(3, tabId++);
    }

    /**
     * Returns -1 for an id with no tab, for example page 1 when the adapter was built for a
     * non-admin.
     */
    int getPosition(int page) {
        Integer position = -1;
        if (mMap.containsKey(page)) {
            position = mMap.get(page);
        }
        return position;
    }
}
