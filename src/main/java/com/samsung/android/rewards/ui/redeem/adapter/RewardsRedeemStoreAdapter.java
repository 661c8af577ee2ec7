/*
 * Shows store apps as a horizontal strip of icon cards, and a tap opens the app's product detail
 * through a deep link and logs an analytics event. setList keeps the list and calls the inherited
 * fill, which calls back getItemView for each position.
 */
package com.samsung.android.rewards.ui.redeem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.databinding.RewardsRedeemStoreItemBinding;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

public class RewardsRedeemStoreAdapter extends RewardsRedeemHorizontalAdapter {
    /**
     * Event name logged on item clicks. It is read when a click happens, so changing it with the
     * setter also affects cards that already exist.
     */
    private String mSelectItemLoggingEventName = "RW0206";
    private List<GetContentCategoryProductList.AppInfo> mStoreList;
    private LinearLayout mParentView;

    public RewardsRedeemStoreAdapter(LinearLayout parent) {
        mParentView = parent;
    }

    /**
     * Only a setList call rebuilds the cards; each card keeps the item it was built with. A null
     * list throws NullPointerException at size().
     */
    public void setList(List<GetContentCategoryProductList.AppInfo> list) {
        mStoreList = list;
        fill(mParentView, list.size());
    }

    public void setSelectItemLoggingEventName(String mSelectItemLoggingEventName) {
        this.mSelectItemLoggingEventName = mSelectItemLoggingEventName;
    }

    @Override
    protected int getSideMargin() {
        // Uses the default side margin rather than the coupon strip's start margin.
        return mParentView.getResources().getDimensionPixelOffset(R.dimen
                .reward_default_side_margin);
    }

    @Override
    protected int getGapMargin() {
        return mParentView.getResources().getDimensionPixelOffset(R.dimen
                .srs_home_coupon_item_gap);
    }

    @Override
    protected View getItemView(Context context, final int position) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);
        GetContentCategoryProductList.AppInfo appInfo =
                mStoreList.get(position);
        RewardsRedeemStoreItemBinding binding =
                DataBindingUtil.inflate(inflater,
                        R.layout.rewards_redeem_store_item, null, false);
        View view = binding.getRoot();
        // Builds the detail link from the app's appId, hands it to LinkHandleUtil and logs the
        // one-based position, so the first card logs 1.
        view.setOnClickListener(v -> {
            final String linkUrl = "samsungapps://ProductDetail/" + appInfo.appId;
            LinkHandleUtil.processLink(v.getContext(), linkUrl, -1,
                    "com.sec.android.app.samsungapps", "false");
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039",
                    mSelectItemLoggingEventName, position + 1L, 0);
        });

        binding.setStore(appInfo);
        Glide.with(context).load(appInfo.iconImgURL).into(binding.srsHomeStoreItemImage);
        return view;
    }
}
