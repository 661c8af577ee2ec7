/*
 * Shows theme items as a horizontal strip of icon cards inside a given LinearLayout. A tap opens
 * the theme's detail page through a deep link and logs an analytics event. setList keeps the list
 * and calls the inherited fill, which builds one card for each position through getItemView.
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
import com.samsung.android.rewards.databinding.RewardsRedeemThemeItemBinding;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

public class RewardsRedeemThemeAdapter extends RewardsRedeemHorizontalAdapter {
    private List<GetContentCategoryProductList.AppInfo> mThemeList;
    private LinearLayout mParentView;

    public RewardsRedeemThemeAdapter(LinearLayout parent) {
        mParentView = parent;
    }

    /**
     * Replaces the list and rebuilds every card at once. Cards keep the item they were built with
     * until the next setList call. A null list throws NullPointerException at size().
     */
    public void setList(List<GetContentCategoryProductList.AppInfo> list) {
        mThemeList = list;
        fill(mParentView, list.size());
    }

    @Override
    protected int getSideMargin() {
        // The side margin goes before the first card and after the last; the gap goes between
        // cards.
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
                mThemeList.get(position);
        RewardsRedeemThemeItemBinding binding =
                DataBindingUtil.inflate(inflater,
                        R.layout.rewards_redeem_theme_item, null, false);
        View view = binding.getRoot();
        view.setOnClickListener(v -> {
            // The link carries the item's appId, a fixed source value and backToMain=false as
            // query parameters.
            final String linkUrl = "themestore://ProductDetail?appId=" + appInfo.appId + "&"
                    + "from=samsungRewards&backToMain=false";
            LinkHandleUtil.processLink(v.getContext(), linkUrl, -1,
                    "com.sec.android.app.samsungapps", "false");
            // Logs the one-based position, so the first card reports 1.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039",
                    "RW0203", position + 1L, 0);
        });

        binding.setTheme(appInfo);
        Glide.with(context).load(appInfo.iconImgURL).into(binding.srsHomeThemeItemImage);
        return view;
    }
}
