/*
 * Shows up to ten coupons as a horizontal strip of cards inside a given LinearLayout and opens the
 * coupon detail screen when a card is tapped. setCouponList filters the response and then calls
 * the inherited fill, which calls back getSideMargin, getGapMargin and getItemView once for each
 * position. getItemView reads mCouponList, so the list is rebuilt before fill runs. Each card
 * listens for clicks only while it is attached to a window.
 */
package com.samsung.android.rewards.ui.redeem.adapter;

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
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsItemBinding;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsDetailActivity;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RewardsRedeemCouponsRecyclerAdapter extends
        RewardsRedeemHorizontalAdapter {
    /**
     * Coupons currently shown, in response order. Each setCouponList call rebuilds it, and
     * getItemView reads it by position.
     */
    private ArrayList<RewardsInformationResp.CouponInformation> mCouponList = new
            ArrayList<>();
    /**
     * Layout that receives the cards; its resources also supply both margins.
     */
    private LinearLayout mParentLayout;

    public RewardsRedeemCouponsRecyclerAdapter(LinearLayout parent) {
        mParentLayout = parent;
    }

    /**
     * Keeps the coupons that are not sold out, in order. If that leaves none, it uses every coupon
     * instead. Example: 12 coupons with 2 sold out keep 10; 15 unsold coupons are cut to the first
     * 10. An empty coupon array yields no cards.
     */
    public void setCouponList(RewardsInformationResp rewardsInformationResp) {
        mCouponList.clear();
        for (RewardsInformationResp.CouponInformation couponInformation : rewardsInformationResp.coupons) {
            if (!couponInformation.isSoldOut) {
                mCouponList.add(couponInformation);
            }
        }
        // fall back to all coupons when every coupon is sold out
        if (mCouponList.isEmpty()){
            mCouponList.addAll(rewardsInformationResp.coupons);
        }
        // Removes items from the end, so the first ten in response order remain.
        while (mCouponList.size() > 10) {
            mCouponList.remove(mCouponList.size() - 1);
        }
        fill(mParentLayout, mCouponList.size());
    }

    @Override
    protected int getSideMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen
                .srs_home_coupon_item_start_margin);
    }

    @Override
    protected int getGapMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen
                .srs_home_coupon_item_gap);
    }

    @Override
    protected View getItemView(Context context, final int position) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);
        RewardsRedeemCouponsItemBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.rewards_redeem_coupons_item, null,
                        false);
        View view = binding.getRoot();
        RewardsInformationResp.CouponInformation couponInformation =
                mCouponList.get(position);

        binding.setCouponItem(couponInformation);
        Glide.with(context).load(couponInformation.imageUrl).into(binding.srsHomeCouponsItemImage);

        // The subscription is created on attach and disposed on detach, so clicks are observed
        // only while the card is in a window. Reattaching creates a new subscription.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private Disposable mDisposable;

            @Override
            public void onViewAttachedToWindow(View v) {
                // Each click that passes the shared click transformer starts the detail activity
                // with the coupon as a Parcelable extra under "coupon_info". It then logs the
                // one-based position, so the first card logs 1.
                mDisposable = RxView.clicks(view)
                        .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                        .map(o -> view)
                        .subscribe(clickedView -> {
                            Intent intent = new Intent(context, RewardsCouponsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("coupon_info", couponInformation);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039",
                                    "RW0197", position + 1L, 0);
                        });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The null check covers a detach that happens without an earlier attach.
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
            }
        });
        return view;
    }
}
