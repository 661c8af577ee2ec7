/*
 * Turns a geo result into a VIEW intent on its geo URI. The intent is flagged NEW_TASK so it can
 * be started from the application context that LinkAction passes in.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ParsedResult;

public class MapQrCodeResult extends QrCodeResultBase {
    @Override // com.samsung.android.qrcodescankit.result.QrCodeResultBase
    public final Intent createIntent(ParsedResult parsedResult) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(((GeoParsedResult) parsedResult).getGeoURI()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
