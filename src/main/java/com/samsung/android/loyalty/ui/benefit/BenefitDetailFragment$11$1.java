package com.samsung.android.loyalty.ui.benefit;

import android.view.View;

import com.samsung.android.voc.common.util.UserEventLog;

class BenefitDetailFragment$11$1 implements android.view.View.OnClickListener {

    final BenefitDetailFragment$11 this$1;

    BenefitDetailFragment$11$1(BenefitDetailFragment$11 outer) {
        this$1 = outer;
    }

    @Override
    public void onClick(View view) {
        this$1.this$0.viewCoupon();
        this$1.this$0.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON, new String[] {
            ""
        }, new String[] {
            this$1.this$0.mBenefit.voucherId
        });
    }
}
