/*
 * Lays out promotion items as cards inside a given LinearLayout. The constructor copies the
 * response's promotions, fill passes that list and the parent layout to the inherited grid fill,
 * and onBindViewHolder shows each item's image, title and date range. The sizing hooks take
 * orientation and dimension resources from the parent layout. A tap hands the item's link details
 * to LinkHandleUtil.processLink and sends an analytics event.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.util.DateUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.ArrayList;

public class RewardsHomePromotionsRecyclerAdapter extends
        RewardsHomeGridAdapter<RewardsHomePromotionsRecyclerAdapter.PromotionsViewHolder> {

    /**
     * Holds the card, image, title and period views of one promotion item.
     */
    static class PromotionsViewHolder extends RewardsHomeGridViewHolder {
        private CardView mCardView;
        private ImageView mImageView;
        private TextView mTitleText;
        private TextView mPeriod;

        public PromotionsViewHolder(View itemView) {
            super(itemView);

            mCardView = itemView.findViewById(R.id.srs_home_promotion_item_card_view);
            mImageView = itemView.findViewById(R.id.srs_home_promotion_item_image);
            mTitleText = itemView.findViewById(R.id.srs_home_promotion_item_title);
            mPeriod = itemView.findViewById(R.id.srs_home_promotion_item_period);
        }

        @Override
        public View getMainCardView() {
            return mCardView;
        }
    }

    private ArrayList<RewardsInformationResp.HomeInformation> mData = new ArrayList<>();

    private LinearLayout mParentLayout;

    public RewardsHomePromotionsRecyclerAdapter(
        @NonNull RewardsInformationResp rewardsInformationResp, LinearLayout parentLayout) {
        // promotions must be non-null, as ArrayList.addAll throws NullPointerException on null.
        mData.addAll(rewardsInformationResp.promotions);
        mParentLayout = parentLayout;
    }

    public void fill() {
        fill(mParentLayout, mData);
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType) {
        // Null root: the item view gets no layout params from parent at inflation.
        View view = View.inflate(parent.getContext(), R.layout.rewards_home_promotion_item, null);

        PromotionsViewHolder viewHolder = new PromotionsViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getRow() {
        // Returns 2 in landscape and 1 in portrait, the same as the instant-win adapter.
        return RewardsUiUtils.isLandscape(mParentLayout.getContext()) ? 2 : 1;
    }

    @Override
    protected int getHorizontalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_gap);
    }

    @Override
    protected int getVerticalItemMargin() {
        // Reuses the instant-win item top margin dimension.
        return mParentLayout.getResources()
            .getDimensionPixelOffset(R.dimen.srs_home_instant_win_item_margin_top);
    }

    @Override
    protected int getSideMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.reward_default_side_margin);
    }

    @Override
    public void onBindViewHolder(@NonNull final PromotionsViewHolder holder, final int position) {
        final RewardsInformationResp.HomeInformation information = mData.get(position);

        Glide.with(holder.itemView.getContext()).load(information.imageUrl).into(holder.mImageView);
        holder.mTitleText.setText(information.title);

        // Both ends go through DateUtil.getCouponDate and are joined with " ~ ", giving text of
        // the form start ~ end.
        String date = DateUtil.getCouponDate(information.startDateTime) + " ~ " + DateUtil
            .getCouponDate(information.endDateTime);
        holder.mPeriod.setText(date);

        // The same date text is spoken after the title, separated by a comma.
        holder.itemView.setContentDescription(information.title + "," + date);

        holder.itemView.setOnClickListener(v -> {
            // Passes the promotions string resource, package name, SSO flag, stats title and the
            // "Promotion" label along with the link.
            LinkHandleUtil.processLink(v.getContext(), information.link, R.string.promotions, information.packageName,
                information.isSaSso, information.statsTitle, "Promotion");

            // position + 1 is an int here, so the first card logs 1.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0026", position + 1, 0);
        });
    }
}
