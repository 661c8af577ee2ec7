/*
 * Builds the horizontal row of home-page coupon cards from a server response. setCouponList picks
 * which coupons to show, then calls the base class fill. fill asks getItemView for one bound card
 * per position and spaces the cards with the two margin methods. Each card opens the coupon detail
 * screen when clicked and sends an analytics event. Its click subscription exists only while the
 * card is attached to a window.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.databinding.RewardsHomeCouponsItemBinding;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsDetailActivity;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * adapter class for home page Coupon horizontal view
 */
public class RewardsHomeCouponsRecyclerAdapter extends RewardsHomeHorizontalAdapter {
    /**
     * Filtered and capped copy of the response's coupons; the positions passed to getItemView
     * index into this list.
     */
    private ArrayList<CouponInformation> mCouponList;
    private LinearLayout mParentLayout;

    public RewardsHomeCouponsRecyclerAdapter(LinearLayout view) {
        mCouponList = new ArrayList<>();
        mParentLayout = view;
    }

    /**
     * set list for its own couponList
     *
     * @param data couponInformation that contains couponList
     */
    public void setCouponList(RewardsInformationResp data) {
        mCouponList.clear();

        // Skip the sold out coupons.
        for (CouponInformation coupon : data.coupons) {
            if (coupon.isSoldOut == false) {
                mCouponList.add(coupon);
            }
        }

        // If all the coupons are sold out, show them all.
        if (mCouponList.isEmpty()) {
            mCouponList.addAll(data.coupons);
        }

        // Show at most 10
        while (mCouponList.size() > 10) {
            mCouponList.remove(mCouponList.size() - 1);
        }

        fill(mParentLayout, mCouponList.size());
    }

    @Override
    protected int getSideMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_start_margin);
    }

    @Override
    protected int getGapMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_gap);
    }

    @Override
    protected View getItemView(Context context, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the LayoutParams from fill are the ones used when the card
        // is added.
        RewardsHomeCouponsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.rewards_home_coupons_item, null, false);
        View rootView = binding.getRoot();

        CouponInformation coupon = mCouponList.get(position);
        binding.setCouponItem(coupon);

        // use glide library to set image
        Glide.with(context).load(coupon.imageUrl).into(binding.srsHomeCouponsItemImage);

        // Subscribing on attach and disposing on detach ties the click stream to the window
        // lifetime. A detached card holds no subscription, and a reattached one gets a fresh one.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private Disposable mDisposable;

            @Override
            public void onViewAttachedToWindow(View view) {

                mDisposable = RxView.clicks(view)
                        .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                        .map(o -> view)
                        .subscribe(clickedView -> {
                            Intent intent = new Intent(context, RewardsCouponsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The detail activity receives the whole coupon as a Parcelable under
                            // the key coupon_info.
                            bundle.putParcelable("coupon_info", coupon);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            // The logged value is the 1-based card position, for example 1 for the
                            // first card.
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0197", position + 1L, 0);
                        });
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            }
        });

        return rootView;
    }
}
