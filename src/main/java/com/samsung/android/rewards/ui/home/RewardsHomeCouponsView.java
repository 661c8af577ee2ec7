/*
 * Coupons card view: supplies a title with no subtitle, a view-all action that opens the coupon
 * list screen, and, in initLayout, finds the horizontal row that the presenter fills and attaches
 * a scroll listener that logs analytics.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListActivity;

/**
 * The Rewards Home Coupons View.
 */
public class RewardsHomeCouponsView extends RewardsHomeCardView<RewardsHomeCouponsPresenter> {

    HorizontalScrollView mHorizontalScrollView;
    /**
     * Read directly by RewardsHomeCouponsPresenter; null until initLayout has run.
     */
    LinearLayout mCouponsLinearLayout;

    public RewardsHomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.coupons);
    }

    @Override
    protected int getCategory() {
        // Category 0 makes the base class's getSubTitle return an empty string.
        return 0;
    }

    @Override
    protected OnClickListener getViewAllListener() {
        return view -> {
            // Uses the clicked view's context to start the list activity, then logs the click.
            Intent intent = new Intent(view.getContext(), RewardsCouponsListActivity.class);
            view.getContext().startActivity(intent);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0199", -1, 0);
        };
    }

    @Override
    public void initLayout() {
        mCouponsLinearLayout = findViewById(R.id.srs_home_coupons_view_horizontal_linear_layout);
        mHorizontalScrollView = findViewById(R.id.srs_home_coupons_view_horizontal_scrollview);
        mHorizontalScrollView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0198", -1, 0);
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls;
            // ACTION_UP logs one event per finished touch.
            return false;
        });
    }
}
