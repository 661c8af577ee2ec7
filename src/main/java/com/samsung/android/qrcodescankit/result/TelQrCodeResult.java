package com.samsung.android.qrcodescankit.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.TelParsedResult;

public class TelQrCodeResult extends QrCodeResultBase {
    @Override
    public final Intent createIntent(ParsedResult parsedResult) {
        // Opens the dialer with the number; the call itself is left to the user.
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(((TelParsedResult) parsedResult).getTelURI()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
