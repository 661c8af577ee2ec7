/*
 * Product and ISBN results have no intent of their own; createIntent returns null. doAction
 * instead opens a barcode search page in the browser.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Context;
import android.content.Intent;

import com.google.zxing.client.result.ParsedResult;
import com.samsung.android.qrcodescankit.utils.EventUtil;
import com.samsung.android.qrcodescankit.utils.LaunchAppUtil;

public class ProductQrCodeResult extends QrCodeResultBase {
    @Override // com.samsung.android.qrcodescankit.result.QrCodeResultBase
    public final Intent createIntent(ParsedResult parsedResult) {
        return null;
    }

    @Override // com.samsung.android.qrcodescankit.result.QrCodeResultBase
    public final void doAction(Context context, ParsedResult parsedResult, boolean flag, int eventCode, int flagIndex) {
        // The fixed arguments 15 and 2 match what LinkAction passes for PRODUCT and ISBN. The
        // display text is appended as the barcode query value.
        if (EventUtil.handleParsedResult(parsedResult, flag, 15, 2)) {
            LaunchAppUtil.launchBrowser(context, "http://graph.baidu.com/s?barcode=" + parsedResult.getDisplayResult() + "&tn=PARTNER_TAG");
        }
    }
}
