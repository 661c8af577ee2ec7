/*
 * Hosts a coupon delivery screen. It reads coupon details and two strings from the launching
 * intent, binds the layout's views, and hands the data to a presenter that fills the delivery
 * layout and loads delivery info. The activity holds the views, and the presenter drives the
 * screen, including the done button's state and action. The presenter is released when the
 * activity is destroyed.
 */
package com.samsung.android.rewards.ui.coupons;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsView;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class RewardsCouponsDeliveryActivity extends RewardsBaseActivity implements BaseRewardsView {

    /**
     * View references bound in initLayout; they stay null until onCreate has inflated the layout
     * and called it.
     */
    LinearLayout mDeliveryLayout;
    View mLoadButton;
    CheckBox mSaveCheck;
    View mDoneButton;
    RewardsCouponsDeliveryPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Either detail extra may be absent and yield null; both are passed to the presenter
        // unchanged.
        CouponDetailResp detailResp = intent.getParcelableExtra("coupon_info");
        UserCouponDetailResp userCouponDetailResp = intent.getParcelableExtra("user_coupon_info");
        String yes = intent.getStringExtra("agree");
        String no = intent.getStringExtra("disagree");
        // The layout must be inflated before initLayout, or every findViewById there returns null
        // and setting the checkbox listener fails.
        setContentView(R.layout.rewards_coupons_delivery_layout);
        initLayout();
        mPresenter = new RewardsCouponsDeliveryPresenter(this, detailResp, userCouponDetailResp, yes, no);
        mPresenter.initDeliveryLayout();
        mPresenter.loadDeliveryInfo();

        Toolbar toolbar = (Toolbar) findViewById(R.id.srs_coupons_delivery_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The coupon detail's title wins over the user coupon's; with neither present the
            // toolbar keeps its default title.
            if (detailResp != null) {
                actionBar.setTitle(detailResp.title);
            } else if (userCouponDetailResp != null) {
                actionBar.setTitle(userCouponDetailResp.title);
            }
            actionBar.setDisplayOptions(
                    ActionBar.DISPLAY_HOME_AS_UP
                            | ActionBar.DISPLAY_SHOW_TITLE);
        }
        // Called only after the presenter exists and initLayout has bound mDoneButton.
        mPresenter.checkDoneButton();
        mDoneButton.setOnClickListener((v) -> {
            mPresenter.done();
        });
    }

    @Override
    public void initLayout() {
        mDeliveryLayout = findViewById(R.id.srs_delivery_detail_layout);
        mLoadButton = findViewById(R.id.srs_delivery_load_delivery_button);
        mSaveCheck = findViewById(R.id.srs_delivery_save_to_setting);
        mDoneButton = findViewById(R.id.srs_delivery_done);
        // Logs an analytics event each time the box toggles, with value 1 when checked and 2 when
        // unchecked.
        mSaveCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW014",
                        "RW0057", 1L, 0);
            } else {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW014",
                        "RW0057", 2L, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is set in onCreate, so this relies on onCreate having reached that
        // assignment.
        mPresenter.onDestroyView();
    }

}
