/*
 * Binds the "go to benefits" cell of the benefits list. The view type is kept from construction.
 * `display` uses it to select a case, then gives the holder's button a listener. When clicked, the
 * listener logs a user event, closes the current screen and opens the benefits screen through an
 * action link. Nothing happens if the context is not an activity or is already finishing.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.loyalty.common.BenefitsViewType;
import com.samsung.android.voc.common.util.UserEventLog;

public class BenefitsItemGotoTab implements BenefitsItem {
    private BenefitsViewType mViewType;

    public BenefitsItemGotoTab(BenefitsViewType viewType) {
        mViewType = viewType;
    }

    @Override
    public void display(Parameters params) {
        BenefitsGotoTabViewHolder holder = (BenefitsGotoTabViewHolder)params.getViewHolder();
        Context context = params.getContext();
        switch (mViewType) {
            case NO_ITEM:
                break;
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MY_BENEFITS, UserEventLog.InteractionObjectID.LOYALTY_MY_BENEFITS_GOTO);
                // Only an activity can be finished and replaced; with any other context the event
                // is logged and nothing else happens.
                if(context instanceof Activity) {
                    Activity activity = (Activity)context;
                    if(activity != null && !activity.isFinishing()) {
                        // The current activity is finished first and the benefit screen is then
                        // opened from it, so the new screen takes its place instead of stacking on
                        // top.
                        activity.finish();
                        ActionUri.GENERAL.perform(activity, "voc://activity/loyalty/benefit", null);
                    }
                }
            }
        });
    }
}
