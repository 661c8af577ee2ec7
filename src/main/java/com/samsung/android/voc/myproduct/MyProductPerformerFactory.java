/*
 * Routes My Product action links to the screens they open. action() first asks
 * ActionUri.canPerformActionLink whether the link can be handled; if not, it only logs the link
 * and returns. Otherwise it hands the link text, this class and the extras to ActionLinkExecutor.
 * Each static method marked with @ActionUriConnector ties one ActionUri constant to a Performer
 * that opens one activity, so adding a screen means adding another annotated method of the same
 * shape.
 */
package com.samsung.android.voc.myproduct;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.myproduct.detail.ProductDetailActivity;
import com.samsung.android.voc.myproduct.pop.preview.PopPreviewActivity;
import com.samsung.android.voc.myproduct.register.ProductRegisterActivity;
import com.samsung.android.voc.myproduct.register.ProductRegisterChoiceActivity;
import com.samsung.android.voc.myproduct.register.ProductRegisterWifiActivity;
import com.samsung.android.voc.myproduct.register.ProductTypeSelectActivity;
import com.samsung.android.voc.myproduct.warranty.RegisterWarrantyActivity;

public class MyProductPerformerFactory {
    private static final String TAG = "MyProductPerformerFactory";

    /**
     * The ActionUri is turned into its string form because both the capability check and the
     * executor take the link as text. Extras may be null and are passed on as given.
     */
    public static void action(@NonNull Context context, @NonNull ActionUri actionUri, @Nullable Bundle extras) {
        String actionLink = actionUri.toString();
        if (!ActionUri.canPerformActionLink(context, actionLink)) {
            // A link that fails the check ends here with only a debug log, so callers get no error
            // or return value to react to.
            Log.d(TAG, "Cannot handle the action link: " + actionLink);
            return;
        }

        ActionLinkExecutor.action(MyProductPerformerFactory.class, context, actionLink, extras);
    }

    @ActionUriConnector(ActionUri.MY_PRODUCT_REGISTER)
    public static Performer getMyProductRegisterPerformer() {
        return ActivityPerformer.createWithAccountCheck(ProductRegisterChoiceActivity.class);
    }

    @ActionUriConnector(ActionUri.MY_PRODUCT_TYPE_SELECT)
    public static Performer getMyProductTypeSelectPerformer() {
        return ActivityPerformer.createWithAccountCheck(ProductTypeSelectActivity.class);
    }

    @ActionUriConnector(ActionUri.MY_PRODUCT_REGISTER_MANUAL)
    public static Performer getMyProductRegisterManualPerformer() {
        return ActivityPerformer.createWithAccountCheck(ProductRegisterActivity.class);
    }

    @ActionUriConnector(ActionUri.MY_PRODUCT_REGISTER_WIFI)
    public static Performer getMyProductRegisterWifiPerformer() {
        return ActivityPerformer.createWithAccountCheck(ProductRegisterWifiActivity.class);
    }

    @ActionUriConnector(ActionUri.MY_PRODUCT_REGISTER_WARRANTY)
    public static Performer getMyProductRegisterWarrantyPerformer() {
        return ActivityPerformer.createWithAccountCheck(RegisterWarrantyActivity.class);
    }

    /**
     * Unlike every other performer in this class, the preview is built with
     * ActivityPerformer.create rather than createWithAccountCheck.
     */
    @ActionUriConnector(ActionUri.MY_PRODUCT_POP_PREVIEW)
    public static Performer getMyProductPopPreviewPerformer() {
        return ActivityPerformer.create(PopPreviewActivity.class);
    }

    @ActionUriConnector(ActionUri.PRODUCT_DETAIL_ACTIVITY)
    public static Performer getProductDetailActivityPerformer() {
        return ActivityPerformer.createWithAccountCheck(ProductDetailActivity.class);
    }
}
