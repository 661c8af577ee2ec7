/*
 * Derives a dispute status from a warranty response and answers a warranty section's questions
 * from it: which dates to show, the status and description text, button visibility, label and
 * click action. No state is cached; each method reads the response again, and most of them
 * re-derive the status through getDisputeStatus. A REJECTED status switches the button to a
 * call-center action, and every other status opens the register-warranty link for the stored
 * product id.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyApiKt;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyResponse;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.StringUtil;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.extension.StartCallCenterKt;

public class WarrantyModel {
    /**
     * Server status strings, matched exactly and case-sensitively by the switch in
     * getDisputeStatus.
     */
    private static final String RESPONSE_APPROVED = "APPROVED";
    private static final String RESPONSE_REJECTED = "REJECTED";
    private static final String RESPONSE_SUBMITTED = "SUBMITTED";

    private WarrantyResponse warrantyResponse;
    private Long productId;

    WarrantyModel(WarrantyResponse warrantyResponse, Long productId) {
        this.warrantyResponse = warrantyResponse;
        this.productId = productId;
    }

    /**
     * A null response, warranty or status, and any unknown string, all map to NOT_REGISTERED; for
     * example "approved" in lower case gives NOT_REGISTERED.
     */
    DisputeStatus getDisputeStatus() {
        if (warrantyResponse != null && warrantyResponse.getProductWarranty() != null) {
            String status = warrantyResponse.getProductWarranty().getDisputeStatus();
            if (status == null) {
                return DisputeStatus.NOT_REGISTERED;
            }
            switch (status){
                case RESPONSE_APPROVED : return DisputeStatus.APPROVED;
                case RESPONSE_REJECTED : return DisputeStatus.REJECTED;
                case RESPONSE_SUBMITTED : return DisputeStatus.SUBMITTED;
            }
        }

        return DisputeStatus.NOT_REGISTERED;
    }

    /**
     * REJECTED leads to the call center; NOT_REGISTERED, SUBMITTED and APPROVED all open the
     * register-warranty link with the product id.
     */
    public void clickRegisterWarrantyButton(View v) {
        if (getDisputeStatus() == DisputeStatus.REJECTED) {
            UsabilityLogger.eventLog("SPR2", "EPR28");
            StartCallCenterKt.startCallCenter(v.getContext(), productId);
        } else {
            UsabilityLogger.eventLog("SPR2", "EPR27");
            Bundle bundle = new Bundle();
            bundle.putLong("productId", productId);
            LinkCenter.getInstance().performLink(v.getContext(), "voc://view/myproduct/registerWarranty",  bundle);
        }
    }

    public boolean isNoInformation() {
        // An empty date string counts as information here, while the two isExisted checks below
        // treat it as missing.
        return warrantyResponse.getProductWarranty() != null && warrantyResponse.getProductWarranty().getWarrantyDate() == null;
    }

    public boolean isExistedManufacturerDate() {
        // Together with isExistedWarrantyExpirationDate this splits a non-empty date by status, so
        // exactly one of the two is true when a date is present.
        return warrantyResponse.getProductWarranty() != null && !TextUtils.isEmpty(warrantyResponse.getProductWarranty().getWarrantyDate())
                && getDisputeStatus() != DisputeStatus.APPROVED;
    }

    public boolean isExistedWarrantyExpirationDate() {
        return warrantyResponse.getProductWarranty() != null && !TextUtils.isEmpty(warrantyResponse.getProductWarranty().getWarrantyDate())
                && getDisputeStatus() == DisputeStatus.APPROVED;
    }

    public String getManufacturerDate() {
        String warrantyDate = WarrantyApiKt.toDisplayWarrantyDate(warrantyResponse.getProductWarranty());
        return warrantyDate == null ? "" : warrantyDate;
    }

    /**
     * Checks the raw string, so an unknown status counts as existing even though getDisputeStatus
     * maps it to NOT_REGISTERED.
     */
    public boolean isExistedRegistrationStatus() {
        if (warrantyResponse.getProductWarranty() != null) {
            return !TextUtils.isEmpty(warrantyResponse.getProductWarranty().getDisputeStatus());
        }
        return false;
    }

    public String getRegistrationStatus() {
        // Any status other than APPROVED or SUBMITTED, including NOT_REGISTERED, keeps the
        // rejected text.
        int resId = R.string.myproduct_warranty_status_rejected;
        switch (getDisputeStatus()) {
            case APPROVED:
                resId = R.string.myproduct_warranty_status_approved;
                break;
            case SUBMITTED:
                resId = R.string.myproduct_warranty_under_review;
                break;
            case REJECTED:
            default:
                break;
        }
        return StringUtil.getString(resId);
    }

    public String getDescription(Context context) {
        // Stays empty for APPROVED and SUBMITTED.
        String description = "";
        switch (getDisputeStatus()) {
            case NOT_REGISTERED:
                description = context.getString(R.string.myproduct_warranty_more_information_to_register);
                break;
            case REJECTED:
                description = context.getString(R.string.myproduct_warranty_information_description_call_us);
                break;
            case APPROVED:
            case SUBMITTED:
            default:
                break;
        }
        return description;
    }

    /**
     * Returns a View visibility constant: VISIBLE for NOT_REGISTERED, VISIBLE for REJECTED only
     * when a call center exists, and GONE otherwise.
     */
    public int isButtonShow() {
        boolean show = false;
        switch (getDisputeStatus()) {
            case NOT_REGISTERED: show = true; break;
            case REJECTED:
                if (ProductDataManager.getInstance().hasCallCenter()) {
                    show = true;
                }
                break;
        }
        return show ? View.VISIBLE : View.GONE;
    }

    public String getButtonText() {
        // Every status except REJECTED gets the request-warranty label.
        int resId = R.string.myproduct_request_warranty; // for not registered
        switch (getDisputeStatus()) {
            case NOT_REGISTERED:
                resId = R.string.myproduct_request_warranty;
                break;
                case REJECTED:
                resId = R.string.myproduct_warranty_call_us;
                break;
            default:
                break;
        }
        return StringUtil.getString(resId);
    }

    /**
     * NOT_REGISTERED also stands for missing or unrecognised data.
     */
    enum DisputeStatus {
        NOT_REGISTERED,
        SUBMITTED,
        APPROVED,
        REJECTED
    }
}
