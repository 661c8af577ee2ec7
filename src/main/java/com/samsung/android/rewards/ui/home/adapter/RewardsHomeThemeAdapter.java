/*
 * Shows a horizontal row of theme products, each bound to its layout with an icon loaded by Glide.
 * setList keeps the given list and rebuilds the row through the base class fill, which calls
 * getItemView once per position. Tapping an item passes a product-detail link built from its appId
 * to LinkHandleUtil and logs an analytics event with the item's 1-based position.
 */
package com.samsung.android.rewards.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.databinding.RewardsHomeThemeItemBinding;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

/**
 * adapter class for Rewards Home theme LinearLayout
 */
public class RewardsHomeThemeAdapter extends RewardsHomeHorizontalAdapter {

    private List<GetContentCategoryProductList.AppInfo> mThemeList;
    private LinearLayout mParentView;

    public RewardsHomeThemeAdapter(LinearLayout parentView) {
        this.mParentView = parentView;
    }

    /**
     * set the List for its own themeList
     *
     * @param themes products that make up the Rewards Home themeList
     */
    public void setList(List<GetContentCategoryProductList.AppInfo> themes) {
        // The list is kept by reference and must not be null, because its size is read immediately
        // to rebuild the row.
        mThemeList = themes;
        fill(mParentView, this.mThemeList.size());
    }

    @Override
    protected int getSideMargin() {
        return this.mParentView.getResources().getDimensionPixelOffset(R.dimen.reward_default_side_margin);
    }

    @Override
    protected int getGapMargin() {
        return this.mParentView.getResources().getDimensionPixelOffset(R.dimen.srs_home_coupon_item_gap);
    }

    @Override
    protected View getItemView(Context context, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        GetContentCategoryProductList.AppInfo theme = this.mThemeList.get(position);

        // Inflated with no parent, so the LayoutParams set in fill are the ones applied.
        RewardsHomeThemeItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.rewards_home_theme_item, null, false);
        View rootView = binding.getRoot();
        rootView.setOnClickListener(view -> {
            // The link carries the appId plus fixed from and backToMain query values, and the
            // appId is appended as is.
            String link = "themestore://ProductDetail?appId=" + theme.appId + "&from=samsungRewards&backToMain=false";
            LinkHandleUtil.processLink(view.getContext(), link, -1,
                    "com.sec.android.app.samsungapps", "false");
            // The logged position is 1-based, so the first theme reports 1.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0203",position+1L, 0);
        });

        binding.setTheme(theme);
        // use glide library to set image
        Glide.with(context).load(theme.iconImgURL).into(binding.srsHomeThemeItemImage);
        return rootView;

    }
}
