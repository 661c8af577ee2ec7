/*
 * Summary of a service offered before purchase, whose payment status can be upgraded from a
 * locally stored preference.
 */
package com.samsung.android.loyalty.network.model.purchase;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.data.config.CommonData;

public class ResPrePurchaseVO {
    public String paymentStatus;
    public String prePurchaseCardImageUrl;
    public String purchaseServiceId;

    public String getPaymentStatus() {
        // A NONE status, in any letter case, becomes PAID when the stored purchased service id
        // matches this one ignoring case; the change is written to the field, so later calls
        // return PAID without reading preferences again.
        if ("NONE".equalsIgnoreCase(paymentStatus)) {
            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            String mPurchasedServiceId = sharedPrefs.getString("purchasedServiceId", "");
            if (this.purchaseServiceId.equalsIgnoreCase(mPurchasedServiceId)) {
                Log.debug("paymentStatus is changed. purchaseServiceId=" + this.purchaseServiceId);
                paymentStatus = "PAID";
            }
        }
        return this.paymentStatus;
    }

}
