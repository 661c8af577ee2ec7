/*
 * Shows a horizontal row of store products, each bound to its layout with an icon loaded by Glide.
 * setList keeps the given list and rebuilds the row through the base class fill, which calls
 * getItemView for each position. Tapping an item passes a product-detail link built from its appId
 * to LinkHandleUtil and logs an analytics event with the item's position.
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
import com.samsung.android.rewards.databinding.RewardsHomeStoreItemBinding;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

/**
 * adapter class for Rewards Home store LinearLayout
 */
public class RewardsHomeStoreAdapter extends RewardsHomeHorizontalAdapter {

    private List<GetContentCategoryProductList.AppInfo> mStoreList;
    private LinearLayout mParentView;

    public RewardsHomeStoreAdapter(LinearLayout parentView) {
        this.mParentView = parentView;
    }

    /**
     * set the List for its own storeList
     *
     * @param stores products that make up the Rewards Home storeList
     */
    public void setList(List<GetContentCategoryProductList.AppInfo> stores) {
        // The caller's list is kept by reference and must not be null, since its size is read
        // right away. Later changes to that list only show up after the next setList call.
        mStoreList = stores;
        fill(mParentView, this.mStoreList.size());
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

        GetContentCategoryProductList.AppInfo store = this.mStoreList.get(position);

        // Inflated with no parent, so fill supplies the LayoutParams when the view is added.
        RewardsHomeStoreItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.rewards_home_store_item, null, false);
        View rootView = binding.getRoot();
        rootView.setOnClickListener(view -> {
            // The link is built at click time from the item captured for this position.
            String link = "samsungapps://ProductDetail/" + store.appId;

            LinkHandleUtil.processLink(view.getContext(), link, -1,
                    "com.sec.android.app.samsungapps", "false");
            // The logged position is 1-based, for example 1 for the first item.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0206",position+1L, 0);
        });

        binding.setStore(store);
        // use Glide library to set image
        Glide.with(context).load(store.iconImgURL).into(binding.srsHomeStoreItemImage);

        return rootView;
    }
}
