/*
 * Binds the sign-in row. It attaches a click handler to the holder's sign-in view; the handler
 * logs the sign-in interaction for the main benefits screen and opens the add-account dialog.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class BenefitsItemAccountSignin implements BenefitsItem {
    @Override
    public void display(Parameters params) {
        // The adapter must pair this item with a BenefitsAccountSigninViewHolder, or this cast
        // throws a ClassCastException.
        BenefitsAccountSigninViewHolder holder = (BenefitsAccountSigninViewHolder) params.getViewHolder();
        final Context context = params.getContext();

        holder.signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.LOYALTY_MAIN,
                        UserEventLog.InteractionObjectID.LOYALTY_MAIN_SIGN_IN);
                // The parameters' context must be an Activity, or this cast throws when the view
                // is clicked.
                SamsungAccountHelper2.startAddSamsungAccountDialog((Activity) context);
            }
        });
    }
}
