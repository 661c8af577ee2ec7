/*
 * Hosts the coupon list tab. After inflation it finds the RecyclerView and the more button and
 * moves the toolbar below the status bar. setMyCouponList creates the adapter on the first
 * response and afterwards only replaces its data. The sort type is saved with the view state, and
 * a restored value is applied when the adapter is first created. The option menu's two entries
 * switch the adapter between issued-date and expiration-date order.
 */
package com.samsung.android.rewards.ui.mycoupon;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.RewardsOptionMenuTabLayout;
import com.samsung.android.rewards.ui.base.BaseRewardsView;
import com.samsung.android.rewards.ui.home.menu.RewardsHomeOptionMenuAdapter;
import com.samsung.android.rewards.ui.home.menu.RewardsHomeOptionMenuItem;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class RewardsMyCouponsTabLayout extends RewardsOptionMenuTabLayout implements BaseRewardsView<Object> {
    private static final String TAG = RewardsMyCouponsTabLayout.class.getSimpleName();

    RewardsMyCouponsTabRecyclerView mRecyclerView;

    ImageButton mMoreButton;

    /**
     * Cleared rather than disposed on detach, so it can still accept new subscriptions if the view
     * is attached again.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ArrayList<RewardsHomeOptionMenuItem> mMenuArray = new ArrayList<>();
    /**
     * Sort type read from the restored state; it stays 0, meaning issued-date order, when nothing
     * was saved.
     */
    private int mRestoreOrderType = 0;

    public RewardsMyCouponsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCompositeDisposable.clear();
    }

    private void setMyCouponList(final UserCouponListResp userCouponListResp) {
        LogUtil.d(TAG, "startSubscribe " + userCouponListResp);

        // On the first call the adapter is created and, if a non-zero order was restored,
        // re-sorted to it. Later calls keep the adapter and its current order and swap only the
        // data. mRestoreOrderType is read only here, so a restore after the adapter exists does
        // not change the order shown.
        if (mRecyclerView.getAdapter() == null) {
            RewardsMyCouponsRecyclerAdapter adapter = new RewardsMyCouponsRecyclerAdapter(userCouponListResp);
            mRecyclerView.setAdapter(adapter);
            if (mRestoreOrderType != 0) {
                adapter.changeSort(mRestoreOrderType);
            }
        } else {
            ((RewardsMyCouponsRecyclerAdapter) mRecyclerView.getAdapter()).setMyCoupons(userCouponListResp);
        }

        if (userCouponListResp.coupons != null && !userCouponListResp.coupons.isEmpty()) {
            mMoreButton.setVisibility(VISIBLE);
        } else {
            mMoreButton.setVisibility(GONE);
        }
    }

    @Override
    public void initLayout() {
        mRecyclerView = (RewardsMyCouponsTabRecyclerView) findViewById(R.id.srs_main_coupons_tab_recyclerview);

        Toolbar toolbar = findViewById(R.id.toolbar_my_coupons);
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // Adds the status bar height as a top margin so the toolbar sits below the status bar;
        // requestLayout applies the changed params.
        params.topMargin = RewardsUiUtils.getStatusBarHeight(getContext());
        toolbar.requestLayout();

        mMoreButton = (ImageButton) findViewById(R.id.srs_my_coupons_action_bar_more);
    }

    /**
     * Wraps the parent's state in a Bundle under "super_state" and adds the adapter's sort type
     * under "sort_order" only when such an adapter is set. onRestoreInstanceState unwraps the same
     * keys.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("super_state", super.onSaveInstanceState());

        if (mRecyclerView != null) {
            if (mRecyclerView.getAdapter() instanceof RewardsMyCouponsRecyclerAdapter) {
                bundle.putInt("sort_order", ((RewardsMyCouponsRecyclerAdapter) mRecyclerView.getAdapter()).getCurrentSortType());
            }
        }

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle goes to the parent unchanged, and mRestoreOrderType keeps
        // its current value.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            mRestoreOrderType = bundle.getInt("sort_order", 0);
            super.onRestoreInstanceState(bundle.getParcelable("super_state"));
            return;
        }

        super.onRestoreInstanceState(state);
    }

    /**
     * Builds the two sort entries in menu order. Each casts the current adapter and calls
     * changeSort with 0 or 1, matching the adapter's comparator choice, then closes the popup.
     */
    @Override
    protected RewardsHomeOptionMenuAdapter createOptionMenuAdapter() {
        RewardsHomeOptionMenuItem sortByIssuedDateMenu = new RewardsHomeOptionMenuItem();
        sortByIssuedDateMenu.mTitle = R.string.srs_menu_order_issued_date;
        sortByIssuedDateMenu.mClickListener = v -> {
            ((RewardsMyCouponsRecyclerAdapter) mRecyclerView.getAdapter()).changeSort(0);
            dismissPopupWindow();
        };
        sortByIssuedDateMenu.mHasNew = false;
        mMenuArray.add(sortByIssuedDateMenu);

        RewardsHomeOptionMenuItem sortByExpirationDateMenu = new RewardsHomeOptionMenuItem();
        sortByExpirationDateMenu.mTitle = R.string.srs_menu_order_expiration_date;
        sortByExpirationDateMenu.mClickListener = v -> {
            ((RewardsMyCouponsRecyclerAdapter) mRecyclerView.getAdapter()).changeSort(1);
            dismissPopupWindow();
        };
        sortByExpirationDateMenu.mHasNew = false;
        mMenuArray.add(sortByExpirationDateMenu);

        return new RewardsHomeOptionMenuAdapter(mMenuArray);
    }
}
