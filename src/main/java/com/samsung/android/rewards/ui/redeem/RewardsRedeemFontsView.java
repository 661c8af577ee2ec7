/*
 * View for the fonts card. It titles the header, and its view-all action opens a store category
 * link through LinkHandleUtil and logs an analytics event. initLayout finds the horizontal
 * container and logs an event when a scroll touch ends. setList fills the container through one
 * store adapter that is reused across updates.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.redeem.adapter.RewardsRedeemStoreAdapter;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

public class RewardsRedeemFontsView extends RewardsRedeemCardView<RewardsRedeemFontsPresenter> {
    private LinearLayout mHorizontalLayout;
    private RewardsRedeemStoreAdapter mRewardsHomeStoreAdapter;

    public RewardsRedeemFontsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.srs_redeem_font_title);
    }

    @Override
    protected OnClickListener getViewAllListener() {
        return view -> {
            // Opens the link through LinkHandleUtil, then logs the click.
            LinkHandleUtil.processLink(getContext(), "samsungapps://CategoryList/0000002194", -1, "com.sec.android.app.samsungapps", "false");
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0208", -1, 0);
        };
    }

    @Override
    public void initLayout() {
        mHorizontalLayout = findViewById(R.id.srs_home_store_view_horizontal_linear_layout);
        HorizontalScrollView scrollView = findViewById(R.id.srs_home_store_view_horizontal_scrollview);
        // Returning false keeps the touch unconsumed so that the scroller still scrolls. Logging
        // happens only on ACTION_UP, once per gesture.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0207", -1, 0);
            }
            return false;
        });
    }

    /**
     * The adapter is created on the first list and then reused, so later updates go through the
     * same adapter and container. This relies on initLayout having set mHorizontalLayout, which
     * createView does before any data arrives.
     */
    void setList(List<GetContentCategoryProductList.AppInfo> list) {
        if (mRewardsHomeStoreAdapter == null) {
            mRewardsHomeStoreAdapter = new RewardsRedeemStoreAdapter(mHorizontalLayout);
        }
        mRewardsHomeStoreAdapter.setList(list);
    }
}
