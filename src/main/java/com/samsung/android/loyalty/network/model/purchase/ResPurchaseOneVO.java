/*
 * Data holder for one purchased service, covering device, warranty dates, perks and links. A
 * helper turns a recurring-payment status into colored HTML text for display.
 */
package com.samsung.android.loyalty.network.model.purchase;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.data.config.CommonData;

import java.util.List;

public class ResPurchaseOneVO {
    public String monthlyRecurringPayment;
    public String cancelUrl;
    public String carrier;
    public String termsUrl;
    public String certiNo;
    public String deviceModelName;
    public String emailAddress;
    public String registrationDate;
    public String title;
    public String titleImageUrl;
    public String description;
    public String type;
    public String warrantyEndDate;
    public String warrantyStartDate;
    public String warrantyUpgradeDate;
    public List<PerkVO> perks;
    public String countryCode;
    public String faqUrl;

    /**
     * Get the payment status as colored HTML text
     *
     * @param pMonthlyRecurringPayment monthlyRecurringPayment status
     * @return colored HTML text, or an empty string for an empty or unknown status
     */
    public String getMonthlyPaymentStatusAsHtml(String pMonthlyRecurringPayment) {
        Context context = CommonData.getInstance().getAppContext();
        String result = "";
        // %1s and %2s are width-1 string formats, so colour "#ffb400" and text T give <font
        // color="#ffb400">&nbsp;T</font>.
        String textColorHtml = "<font color=\"%1s\">&nbsp;%2s</font>";

        // Null and empty input both log an error and return the empty result.
        if (TextUtils.isEmpty(pMonthlyRecurringPayment) ){
            Log.error("monthlyRecurringPayment is empty");
        }else{
            // Lowercasing makes the match case-insensitive, so "Active" and "ACTIVE" take the same
            // branch.
            switch (pMonthlyRecurringPayment.toLowerCase()){

                case "pending":
                    result = String.format(
                            textColorHtml, "#ffb400"
                            , context.getString(R.string.benefits_paid_service_payment_pending));
                    break;

                // error and hold share the red error text.
                case "error":
                case "hold":
                    result = String.format(
                            textColorHtml, "#fe0101"
                            , context.getString(R.string.benefits_paid_service_payment_error));
                    break;

                // canceled is shown with the same blue color and active text as active.
                case "canceled":
                case "active":
                    result = String.format(
                            textColorHtml, "#00b3e3"
                            , context.getString(R.string.benefits_paid_service_payment_active));
                    break;

                // Any other status is logged and yields the empty string.
                default:
                    Log.error("Invalid value=" + pMonthlyRecurringPayment);
                    break;
            }
        }

        return result;
    }
}
