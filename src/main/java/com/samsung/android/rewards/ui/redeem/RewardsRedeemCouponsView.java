/*
 * View for the coupons card. It titles the header and supplies a view-all action that opens the
 * coupon list activity and logs an analytics event. initLayout binds the horizontal list that the
 * presenter fills, and it logs an event each time a touch on the scroller ends.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.coupons.RewardsCouponsListActivity;

public class RewardsRedeemCouponsView extends RewardsRedeemCardView<RewardsRedeemCouponsPresenter> {
    /**
     * Package-private so that the presenter's fillView can pass it to the coupons adapter.
     */
    LinearLayout mCouponsLinearLayout;
    HorizontalScrollView mHorizontalScrollView;

    public RewardsRedeemCouponsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.coupons);
    }

    @Override
    protected View.OnClickListener getViewAllListener() {
        return view -> {
            Intent intent = new Intent(view.getContext(), RewardsCouponsListActivity.class);
            view.getContext().startActivity(intent);
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0199", -1, 0);
        };
    }

    @Override
    public void initLayout() {

        // createView calls this before any data arrives, so the fields are set before fillView
        // uses mCouponsLinearLayout.
        mCouponsLinearLayout = findViewById(R.id.srs_home_coupons_view_horizontal_linear_layout);
        mHorizontalScrollView = findViewById(R.id.srs_home_coupons_view_horizontal_scrollview);

        // Returning false leaves the touch unconsumed so that scrolling still works. The event is
        // logged only on ACTION_UP, so each gesture is logged once.
        mHorizontalScrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0198", -1, 0);
            }
            return false;
        });
    }
}
