/*
 * Builds an SENDTO intent for composing a message, flagged NEW_TASK so it can start from a
 * non-activity context.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.SMSParsedResult;

public class MessageQrCodeResult extends QrCodeResultBase {
    @Override // com.samsung.android.qrcodescankit.result.QrCodeResultBase
    public final Intent createIntent(ParsedResult parsedResult) {
        Uri uri;
        // An SMS result uses its own SMS URI. Any other result becomes "smsto:" plus its display
        // text, so a display of "12345" gives "smsto:12345".
        if (parsedResult.getType() == ParsedResultType.SMS) {
            uri = Uri.parse(((SMSParsedResult) parsedResult).getSMSURI());
        } else {
            uri = Uri.fromParts("smsto", parsedResult.getDisplayResult(), null);
        }
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
