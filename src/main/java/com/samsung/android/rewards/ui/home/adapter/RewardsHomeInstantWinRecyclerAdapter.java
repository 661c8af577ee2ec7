/*
 * Lays out instant-win items as cards inside a given LinearLayout. The constructor copies the
 * response's instants list, and fill passes that copy and the parent layout to the inherited grid
 * fill. onCreateViewHolder and onBindViewHolder then build and populate each card. The sizing
 * hooks read orientation and dimension resources from the parent layout's context, and a tap opens
 * the item's link in RewardsWebActivity and sends an analytics event.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.web.RewardsWebActivity;

import java.util.ArrayList;

public class RewardsHomeInstantWinRecyclerAdapter extends RewardsHomeGridAdapter<RewardsHomeInstantWinRecyclerAdapter.InstantWinViewHolder> {

    /**
     * Caches the card, image, title and point views of one item so binding does not search the
     * view tree again.
     */
    static class InstantWinViewHolder extends RewardsHomeGridViewHolder {
        private CardView mCardView;
        private ImageView mImageView;
        private TextView mTitleText;
        private TextView mPointText;

        public InstantWinViewHolder(View itemView) {
            super(itemView);

            mCardView = itemView.findViewById(R.id.srs_home_instant_win_item_card_view);
            mImageView = itemView.findViewById(R.id.srs_home_instant_win_item_image);
            mTitleText = itemView.findViewById(R.id.srs_home_instant_win_item_title);
            mPointText = itemView.findViewById(R.id.srs_home_instant_win_item_point);
        }

        @Override
        public View getMainCardView() {
            return mCardView;
        }
    }

    /**
     * Own copy of the items, so adding to or removing from the response's list later does not
     * change this adapter.
     */
    private ArrayList<RewardsInformationResp.HomeInformation> mData = new ArrayList<>();

    private LinearLayout mParentLayout;

    public RewardsHomeInstantWinRecyclerAdapter(@NonNull RewardsInformationResp rewardsInformationResp, LinearLayout parentLayout) {
        mData.clear();
        // instants must be non-null, since ArrayList.addAll throws NullPointerException on null.
        mData.addAll(rewardsInformationResp.instants);
        mParentLayout = parentLayout;
    }

    public void fill() {
        fill(mParentLayout, mData);
    }

    @NonNull
    @Override
    public InstantWinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root means the item view gets no layout params from parent at this
        // point.
        View view = View.inflate(parent.getContext(), R.layout.rewards_home_instant_win_item, null);

        InstantWinViewHolder viewHolder = new InstantWinViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getRow() {
        return RewardsUiUtils.isLandscape(mParentLayout.getContext()) ? 2 : 1;
    }

    @Override
    protected int getHorizontalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_gap);
    }

    @Override
    protected int getVerticalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_instant_win_item_margin_top);
    }

    @Override
    public void onBindViewHolder(@NonNull final InstantWinViewHolder holder, final int position) {
        final RewardsInformationResp.HomeInformation information = mData.get(position);

        Glide.with(holder.itemView.getContext()).load(information.imageUrl).into(holder.mImageView);
        holder.mTitleText.setText(information.title);
        holder.mPointText.setText(RewardsUtils.getFormattedPoint(information.point));

        // Spoken as title then point, using the raw point rather than the formatted text; e.g.
        // title Spin and point 500 give "Spin,500".
        holder.itemView.setContentDescription(information.title + "," + information.point);

        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();

            Intent intent = new Intent(context, RewardsWebActivity.class);
            intent.putExtra("web_view_url", information.link);
            intent.putExtra("web_view_title_res", R.string.instant_win);
            context.startActivity(intent);

            // position + 1L logs a 1-based long index, so the first card logs 1.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0022", position + 1L, 0);
        });

    }
}
