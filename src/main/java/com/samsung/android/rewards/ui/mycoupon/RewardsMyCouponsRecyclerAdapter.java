/*
 * Shows the user's coupons in a RecyclerView. Coupons are grouped by a status key: a coupon that
 * has not expired uses its own status, and an expired coupon is ranked with "02". Within a group
 * they are ordered by issue time or by expiration time. The constructor and setMyCoupons fill the
 * list, and changeSort re-sorts it, each with the current comparator. An empty list still reports
 * one row so that a placeholder appears. getItemViewType picks one of three row kinds,
 * onCreateViewHolder styles each kind once and builds a throttled click stream, and
 * onBindViewHolder fills the row and opens the detail screen with the coupon id.
 */
package com.samsung.android.rewards.ui.mycoupon;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.ui.RewardsMainActivity;
import com.samsung.android.rewards.ui.mycoupon.detail.RewardsMyCouponsDetailActivity;
import com.samsung.android.rewards.common.utils.RewardsRxTransFormer;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RewardsMyCouponsRecyclerAdapter extends RecyclerView.Adapter<RewardsMyCouponsRecyclerAdapter.MyCouponsViewHolder> {

    /**
     * Holds a row's views. mClick is null for the placeholder row built by the one-argument
     * constructor, so only rows of type 0 and 2 may subscribe to it.
     */
    static class MyCouponsViewHolder extends RecyclerView.ViewHolder {
        private Observable<View> mClick;
        private ImageView mImageView;
        private TextView mName;
        private TextView mBrand;
        private TextView mExpireDate;
        private TextView mExpired;
        private TextView mNoCoupons;

        public MyCouponsViewHolder(@NonNull View itemView, Observable<View> click) {
            this(itemView);
            mClick = click;
        }

        public MyCouponsViewHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.srs_my_coupons_image_view);
            mName = itemView.findViewById(R.id.srs_my_coupons_name);
            mBrand = itemView.findViewById(R.id.srs_my_coupons_brand);
            mExpireDate = itemView.findViewById(R.id.srs_my_coupons_expire_date);
            mExpired = itemView.findViewById(R.id.srs_my_coupons_expired);
            mNoCoupons = itemView.findViewById(R.id.srs_list_no_item);
        }
    }

    /**
     * The status keys are compared as strings. For example, an unexpired "01" coupon sorts before
     * an expired "01" coupon, because the expired one's key becomes "02". Ties are broken by
     * ascending issue time, so the earliest-issued coupon in a group comes first.
     */
    private final Comparator<UserCouponListResp.UserCoupon> mSortByIssuedDate = (left, right) -> {
        // expired coupons are ranked like used ones ("02")
        int result = (left.expirationTimestamp > System.currentTimeMillis() ? left.status : "02").
                compareTo(
                        right.expirationTimestamp > System.currentTimeMillis() ? right.status : "02"
                );

        if (result == 0) {
            // sort by issued date
            return Long.compare(left.issuedTimestamp, right.issuedTimestamp);
        }

        return result;
    };

    /**
     * Uses the same status key as mSortByIssuedDate, but breaks ties by ascending expiration time,
     * so the soonest-expiring coupon in a group comes first.
     */
    private final Comparator<UserCouponListResp.UserCoupon> mSortByExpiredDate = (left, right) -> {
        int result = (left.expirationTimestamp > System.currentTimeMillis() ? left.status : "02").
                compareTo(
                        right.expirationTimestamp > System.currentTimeMillis() ? right.status : "02"
                );

        if (result == 0) {
            // sort by expiration date
            return Long.compare(left.expirationTimestamp, right.expirationTimestamp);
        }

        return result;
    };

    private Comparator<UserCouponListResp.UserCoupon> mCurrentSort = mSortByIssuedDate;

    /**
     * A value of 0 selects the issued-date comparator and any other value selects the
     * expiration-date comparator, as changeSort maps it. This field and mCurrentSort must change
     * together.
     */
    private int mCurrentSortType = 0;

    /**
     * The adapter's own list: addAll copies the response's coupons into it, so sorting here never
     * reorders the response's list.
     */
    private ArrayList<UserCouponListResp.UserCoupon> mRewardsList = new ArrayList<>();

    /**
     * A null response or a null coupon list leaves the list empty, which yields the single
     * placeholder row.
     */
    public RewardsMyCouponsRecyclerAdapter(UserCouponListResp userCouponListResp) {
        if (userCouponListResp != null && userCouponListResp.coupons != null) {
            mRewardsList.addAll(userCouponListResp.coupons);
        }

        Collections.sort(mRewardsList, mCurrentSort);
    }

    /**
     * Replaces every item and re-sorts with the active comparator, so the chosen order survives a
     * refresh, then redraws all rows.
     */
    public void setMyCoupons(UserCouponListResp userCouponListResp) {
        mRewardsList.clear();
        if (userCouponListResp != null && userCouponListResp.coupons != null) {
            mRewardsList.addAll(userCouponListResp.coupons);
        }
        Collections.sort(mRewardsList, mCurrentSort);
        notifyDataSetChanged();
    }

    public void changeSort(int sortType) {
        // Returning here for an unchanged type avoids a needless sort and full redraw.
        if (sortType == mCurrentSortType) {
            return;
        }

        mCurrentSortType = sortType;
        if (mCurrentSortType == 0) {
            mCurrentSort = mSortByIssuedDate;
        } else {
            mCurrentSort = mSortByExpiredDate;
        }

        Collections.sort(mRewardsList, mCurrentSort);
        notifyDataSetChanged();
    }

    /**
     * A row is type 0 only when the coupon is unexpired and its status is "01". An unexpired
     * coupon with any other status, or any expired coupon, gives type 2. Type 1 occurs only at
     * position 0 of an empty list, which getItemCount reports as one row.
     */
    @Override
    public int getItemViewType(int position) {
        // 1: no items, 0: available, 2: used or expired
        if (mRewardsList.isEmpty())
            return 1;

        UserCouponListResp.UserCoupon item = mRewardsList.get(position);
        return (item.expirationTimestamp > System.currentTimeMillis() && TextUtils.equals(item.status, "01")) ? 0 : 2;
    }

    @NonNull
    @Override
    public MyCouponsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyCouponsViewHolder viewHolder;

        // Inside RewardsMainActivity, the placeholder's height is the collapsing layout's height
        // minus the app bar's. For example, 1800 px minus 400 px gives a 1400 px row filling the
        // space below the toolbar. In any other context it matches the parent.
        if (viewType == 1) {
            View root = View.inflate(parent.getContext(), R.layout.rewards_recyclerview_no_item, null);
            if (parent.getContext() instanceof RewardsMainActivity) {
                RewardsMainActivity activity = ((RewardsMainActivity) parent.getContext());
                int colHeight = activity.findViewById(R.id.col_my_coupons).getHeight();
                int toolbarHeight = activity.findViewById(R.id.app_bar_my_coupons).getHeight();
                int margin = colHeight - toolbarHeight;
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, margin);
                root.setLayoutParams(params);
            } else {
                root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }
            viewHolder = new MyCouponsViewHolder(root);
        } else if (viewType == 0) {
            View root = View.inflate(parent.getContext(), R.layout.rewards_my_coupons_item, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // Clicks are throttled by the shared transformer, stop once the RecyclerView detaches,
            // and are mapped to the row view. Nothing is emitted to a handler until
            // onBindViewHolder subscribes.
            Observable<View> click = RxView.clicks(root)
                    .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> root);
            viewHolder = new MyCouponsViewHolder(root, click);
            // Available rows never show the expired or used label.
            viewHolder.mExpired.setVisibility(View.GONE);
        } else {
            View root = View.inflate(parent.getContext(), R.layout.rewards_my_coupons_item, null);
            root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            Observable<View> click = RxView.clicks(root)
                    .compose(RewardsRxTransFormer.preventContinouslyClickEvent())
                    .takeUntil(RxView.detaches(parent))
                    .map(o -> root);
            viewHolder = new MyCouponsViewHolder(root, click);

            // Used or expired rows get the dimmed text colour and a 0.1-alpha image once, at
            // creation. RecyclerView reuses a holder only for the same view type, so this styling
            // never appears on available rows.
            int itsValue = ContextCompat.getColor(parent.getContext(), R.color.srs_my_coupons_expired_item_text);

            viewHolder.mName.setTextColor(itsValue);
            viewHolder.mExpireDate.setTextColor(itsValue);
            viewHolder.mBrand.setTextColor(itsValue);
            viewHolder.mImageView.setAlpha(0.1f);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCouponsViewHolder holder, int position) {
        // Branches on the holder's own view type, so the placeholder never reads from
        // mRewardsList, which is empty in that case.
        if (holder.getItemViewType() == 1) {
            holder.mNoCoupons.setText(R.string.srs_my_coupons_no_coupons);
        } else {
            Context context = holder.itemView.getContext();
            final UserCouponListResp.UserCoupon coupon = mRewardsList.get(position);

            Glide.with(holder.itemView.getContext())
                    .load(coupon.imgUrl)
                    .into(holder.mImageView);

            holder.mName.setText(coupon.title);
            holder.mBrand.setText(coupon.subtitle);
            holder.mExpireDate.setText(context.getString(R.string.srs_expiration_date, DateUtil.getCouponDate(coupon.expirationTimestamp)));

            // A click opens the detail screen with the coupon id under the "coupon_id" extra. The
            // lambda captures the coupon and context of this bind.
            holder.mClick.subscribe(it -> {
                Intent intent = new Intent(context, RewardsMyCouponsDetailActivity.class);
                intent.putExtra("coupon_id", coupon.couponId);
                context.startActivity(intent);
            });

            // Expiry is checked first, so an expired coupon reads as expired even if its status is
            // "02". The label view is hidden only on type 0 rows.
            if (coupon.expirationTimestamp < System.currentTimeMillis()) {
                holder.mExpired.setText(R.string.srs_history_expired);
            } else if (TextUtils.equals(coupon.status, "02")) {
                holder.mExpired.setText(R.string.srs_history_used);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports one row when the list is empty so that the placeholder layout is created.
        return mRewardsList.isEmpty() ? 1 : mRewardsList.size();
    }

    /**
     * The tab layout reads this when saving its state, so the chosen order can be restored.
     */
    public int getCurrentSortType() {
        return mCurrentSortType;
    }
}
