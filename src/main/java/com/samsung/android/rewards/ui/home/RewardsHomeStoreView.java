/*
 * Store card view: gives the header a title with no subtitle, a view-all action that opens a fixed
 * store category link and logs the click, and a scroll row whose contents come from an adapter
 * created on first use. initLayout finds the row and attaches a touch logger; setList must come
 * after it, since the adapter is built from the row at that moment.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeStoreAdapter;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

/**
 * The Rewards Home Store View.
 */
public class RewardsHomeStoreView extends RewardsHomeCardView<RewardsHomeStorePresenter> {
    private LinearLayout mHorizontalLayout;
    /**
     * Created on the first setList call and reused afterwards.
     */
    private RewardsHomeStoreAdapter mRewardsHomeStoreAdapter;

    public RewardsHomeStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.srs_galaxy_store);
    }

    @Override
    protected int getCategory() {
        return 0;
    }

    @Override
    protected OnClickListener getViewAllListener() {
        return view -> {
            LogUtil.d(TAG, "View more is clicked");
            // Passes a fixed deep link, -1, the store's package name and "false" to
            // LinkHandleUtil; the click is logged after the link has been processed.
            LinkHandleUtil.processLink(
                getContext(), "samsungapps://CategoryList/0000002194", -1, "com.sec.android.app.samsungapps", "false");
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0208", -1, 0);
        };
    }

    @Override
    public void initLayout() {
        mHorizontalLayout = findViewById(R.id.srs_home_store_view_horizontal_linear_layout);
        HorizontalScrollView mHorizontalScrollView = findViewById(R.id.srs_home_store_view_horizontal_scrollview);
        mHorizontalScrollView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0207", -1, 0);
            }
            // Returning false keeps the scroll view's own scrolling working.
            return false;
        });
    }

    void setList(List<GetContentCategoryProductList.AppInfo> result) {
        if (mRewardsHomeStoreAdapter == null) {
            // Built with mHorizontalLayout as it stands at this moment, which is null if
            // initLayout has not run yet.
            mRewardsHomeStoreAdapter = new RewardsHomeStoreAdapter(mHorizontalLayout);
        }
        mRewardsHomeStoreAdapter.setList(result);
    }

}
