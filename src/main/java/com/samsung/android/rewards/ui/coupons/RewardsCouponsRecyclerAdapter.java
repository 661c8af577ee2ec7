/*
 * Shows the coupon list as data-bound cards built from a RewardsInformationResp. Each holder gets
 * a click stream, created once in onCreateViewHolder, that stops when the RecyclerView detaches
 * and filters repeated taps. onBindViewHolder fills the card, sets its accessibility text, and
 * subscribes to that stream to open the detail screen with the coupon and log an analytics event.
 * changeData swaps the response and redraws every item.
 */
package com.samsung.android.rewards.ui.coupons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.databinding.RewardsRedeemCouponItemBinding;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.Observable;

public class RewardsCouponsRecyclerAdapter extends RecyclerView.Adapter<RewardsCouponsRecyclerAdapter.CouponsViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 items.
     */
    private RewardsInformationResp mResponse;

    RewardsCouponsRecyclerAdapter(RewardsInformationResp response) {
        mResponse = response;
    }

    void changeData(RewardsInformationResp response) {
        mResponse = response;
        notifyDataSetChanged();
    }

    @Override
    public CouponsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null parent, so it gets no layout params from the
        // RecyclerView; they are set explicitly below.
        RewardsRedeemCouponItemBinding couponItemBinding = DataBindingUtil.inflate((LayoutInflater) parent.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.rewards_redeem_coupon_item, null, false);
        View couponItem = couponItemBinding.getRoot();
        couponItem.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Clicks stop once the parent detaches, rapid repeats are filtered by
        // preventContinouslyClickEvent, and each emission carries the item view.
        Observable<View> click = RxView.clicks(couponItem).takeUntil(RxView.detaches(parent)).compose(RewardsRxTransFormer.preventContinouslyClickEvent()).map(view -> couponItem);
        // Adds the strike-through flag to the original price while keeping its existing paint
        // flags.
        couponItemBinding.srsRedeemCouponOriginalPrice.setPaintFlags(couponItemBinding.srsRedeemCouponOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return new CouponsViewHolder(couponItem, click, couponItemBinding);
    }

    @Override
    public void onBindViewHolder(CouponsViewHolder holder, int position) {

        Context context = holder.itemView.getContext();

        RewardsInformationResp.CouponInformation couponInfo = mResponse.coupons.get(position);
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving bitmap memory at
        // the cost of alpha.
        Glide.with(context).asBitmap().load(couponInfo.imageUrl).format(DecodeFormat.PREFER_RGB_565)
                .into(holder.mBinding.srsRedeemCouponImageView);
        holder.mBinding.setCouponItem(couponInfo);

        // Example: a coupon that is not sold out, named "Gift", from brand "B", with discount rate
        // 0 and price 100, reads "Gift,B,100"; a sold-out label and a discount part are added only
        // when they apply.
        StringBuilder contentDescription = new StringBuilder();

        if (couponInfo.isSoldOut) {
            contentDescription.append(context.getString(R.string.srs_redeem_sold_out));
            contentDescription.append(',');
            // Sold-out images are dimmed to 10% opacity. The else branch restores full opacity
            // because holders are recycled across positions.
            holder.mBinding.srsRedeemCouponImageView.setAlpha(0.1f);
        } else {
            holder.mBinding.srsRedeemCouponImageView.setAlpha(1.0f);
        }
        contentDescription.append(couponInfo.name);
        contentDescription.append(',');
        contentDescription.append(couponInfo.brandName);
        contentDescription.append(',');
        if (couponInfo.discountRate != 0) {
            contentDescription.append(context.getString(R.string.srs_coupons_discount, couponInfo.discountRate));
            contentDescription.append(',');
        }
        contentDescription.append(couponInfo.price);
        holder.itemView.setContentDescription(contentDescription.toString());

        // The handler puts the coupon bound at this position under the "coupon_info" extra and
        // starts the detail screen.
        holder.mClick.subscribe(view -> {
            Intent intent = new Intent(context, RewardsCouponsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("coupon_info", couponInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
            // The event value is 2 for a sold-out coupon and 1 otherwise.
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW012",
                    "RW0044", couponInfo.isSoldOut ? 2L : 1L, 0);
        });
    }

    @Override
    public int getItemCount() {
        return (mResponse != null ? mResponse.coupons.size() : 0);
    }

    static class CouponsViewHolder extends RecyclerView.ViewHolder {

        RewardsRedeemCouponItemBinding mBinding;
        /**
         * Built once per holder in onCreateViewHolder and reused on every bind.
         */
        private Observable<View> mClick;

        public CouponsViewHolder(View itemView, Observable<View> click, RewardsRedeemCouponItemBinding binding) {
            super(itemView);

            mClick = click;
            mBinding = binding;
        }
    }
}
