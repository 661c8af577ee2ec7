/*
 * Binds the membership coupon header row: a title that shows the coupon count, and a history link
 * that is visible only when history exists. Tapping the link logs a user event and then opens the
 * loyalty history screen through LoyaltyPerformerFactory.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.content.Context;
import android.view.View;

import com.samsung.android.loyalty.LoyaltyPerformerFactory;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.voc.common.util.UserEventLog;

public class BenefitsItemCouponHeader implements BenefitsItem {

    public boolean mHasHistory;
    public int mSize;


    public BenefitsItemCouponHeader(int size, boolean hasHistory) {
        mSize = size;
        mHasHistory = hasHistory;
    }

    @Override
    public void display(Parameters parameters) {
        BenefitsCouponHeaderViewHolder viewHolder = (BenefitsCouponHeaderViewHolder) parameters.getViewHolder();
        Context context = parameters.getContext();

        // With no context the title is not set, so it keeps whatever text the recycled row showed
        // before.
        if (context != null) {
            String title = String.format(context.getString(R.string.benefits_membership_coupons), mSize);
            viewHolder.titleText.setText(title);
        }

        viewHolder.historyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN, UserEventLog.InteractionObjectID.LOYALTY_MAIN_COUPON_HISTORY);
                LoyaltyPerformerFactory.action(context, "voc://activity/loyalty/history", null);
            }
        });

        // Visibility is set on every bind because a recycled holder may still carry the other
        // state from an earlier item.
        viewHolder.historyText.setVisibility(mHasHistory ? View.VISIBLE : View.GONE);
    }
}
