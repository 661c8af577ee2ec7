/*
 * Lays out apps-and-services items as cards inside a given LinearLayout.
 * RewardsHomeSamsungAppsAndServicePresenter creates it with the card's content layout and calls
 * fill once the services list is non-empty. The constructor copies the response's services, fill
 * passes them with the parent layout to the inherited grid fill, and binding shows each item's
 * image, title and description. A tap routes the item's link through LinkHandleUtil.processLink
 * and sends an analytics event.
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
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.ArrayList;

public class RewardsHomeSamsungServiceAdapter extends RewardsHomeGridAdapter<RewardsHomeSamsungServiceAdapter.ServiceViewHolder> {

    /**
     * Holds the image, title, description and card views of one service item.
     */
    static class ServiceViewHolder extends RewardsHomeGridViewHolder {
        private ImageView mImageView;
        private TextView mTitleView;
        private TextView mDescriptionView;
        private CardView mCardView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.srs_home_samsung_apps_and_services_item_image);
            mTitleView = itemView.findViewById(R.id.srs_home_samsung_apps_and_services_item_title);
            mDescriptionView = itemView.findViewById(R.id.srs_home_samsung_apps_and_services_item_description);
            mCardView = itemView.findViewById(R.id.srs_home_samsung_apps_and_services_item_card_view);
        }

        @Override
        public View getMainCardView() {
            return mCardView;
        }
    }

    /**
     * Own copy of the items, kept separate from the response's services list.
     */
    private ArrayList<RewardsInformationResp.HomeInformation> mData = new ArrayList<>();

    private LinearLayout mParentLayout;

    public RewardsHomeSamsungServiceAdapter(@NonNull RewardsInformationResp rewardsInformationResp, LinearLayout parentLayout) {
        mData.clear();
        // services must be non-null; the presenter checks it before constructing this adapter.
        mData.addAll(rewardsInformationResp.services);
        mParentLayout = parentLayout;
    }

    public void fill() {
        fill(mParentLayout, mData);
    }

    @NonNull
    @Override
    public ServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Null root: the item view gets no layout params from parent at inflation.
        View view = View.inflate(parent.getContext(), R.layout.rewards_home_samsung_apps_and_service_item_layout, null);

        ServiceViewHolder viewHolder = new ServiceViewHolder(view);
        return viewHolder;
    }

    @Override
    protected int getRow() {
        // Returns 4 in landscape and 2 in portrait, as in the news-and-tips adapter; these are
        // twice the promotions and instant-win values.
        return RewardsUiUtils.isLandscape(mParentLayout.getContext()) ? 4 : 2;
    }

    @Override
    protected int getHorizontalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_gap);
    }

    @Override
    protected int getVerticalItemMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.srs_home_service_top_margin);
    }

    @Override
    protected int getSideMargin() {
        return mParentLayout.getResources().getDimensionPixelOffset(R.dimen.reward_default_side_margin);
    }

    @Override
    public void onBindViewHolder(@NonNull final ServiceViewHolder holder, final int position) {
        final RewardsInformationResp.HomeInformation information = mData.get(position);

        Glide.with(holder.itemView.getContext()).load(information.imageUrl).into(holder.mImageView);
        holder.mTitleView.setText(information.title);
        holder.mDescriptionView.setText(information.description);

        // Spoken as title then description, e.g. "Notes,Sync your notes".
        holder.itemView.setContentDescription(information.title + "," + information.description);

        holder.itemView.setOnClickListener(v -> {
            // Unlike the promotions adapter, this passes -1 in place of a title string resource
            // and labels the link "Samsung Service".
            LinkHandleUtil.processLink(v.getContext(), information.link, -1, information.packageName, information.isSaSso, information.statsTitle, "Samsung Service");

            // Sends a 1-based long position, so the first card logs 1.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0025", position + 1L, 0);
        });

    }
}
