package com.samsung.android.loyalty.ui.benefit;

import android.content.DialogInterface;

import com.samsung.android.voc.common.util.UserEventLog;

class BenefitDetailFragment$11$5 implements android.content.DialogInterface.OnClickListener {

    final BenefitDetailFragment$11 this$1;

    BenefitDetailFragment$11$5(BenefitDetailFragment$11 outer) {
        this$1 = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this$1.this$0.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_DOWNLOAD_COUPON_ERROR);
    }
}
