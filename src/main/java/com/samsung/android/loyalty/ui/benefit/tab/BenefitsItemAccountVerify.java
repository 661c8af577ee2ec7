/*
 * Binds the account verification row so that a click on the holder's verify view opens the account
 * verification screen.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;

public class BenefitsItemAccountVerify implements BenefitsItem {
    @Override
    public void display(Parameters params) {
        BenefitsAccountVerifyViewHolder holder = (BenefitsAccountVerifyViewHolder) params.getViewHolder();
        final Context context = params.getContext();

        holder.verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parameters' context must be an Activity, or this cast throws on click.
                SamsungAccountHelper2.openVerifyAccountActivity((Activity) context);
            }
        });
    }
}
