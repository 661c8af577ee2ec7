package com.samsung.android.loyalty.ui.benefit;

import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.loyalty.ui.MainTabFragment;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.UserEventLog;

class BenefitDetailFragment$11$2 implements android.content.DialogInterface.OnClickListener {

    final BaseActivityManager baseActivityManager;
    final MainTabFragment mainTabFragment;
    final BenefitDetailFragment$11 this$1;

    BenefitDetailFragment$11$2(BenefitDetailFragment$11 outer, BaseActivityManager activityManager, MainTabFragment tabFragment) {
        this$1 = outer;
        baseActivityManager = activityManager;
        mainTabFragment = tabFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        baseActivityManager.pressBack();
        mainTabFragment.activePage(3);
        Bundle bundle = new Bundle();
        bundle.putInt("", 1);
        bundle.putString("", this$1.this$0.mBenefit.voucherId);
        mainTabFragment.requestPage(3, bundle);
        this$1.this$0.usabilityLog(UserEventLog.InteractionObjectID.LOYALTY_BENEFIT_DETAIL_FRAGMENT_VIEW_COUPON_OK);
    }
}
