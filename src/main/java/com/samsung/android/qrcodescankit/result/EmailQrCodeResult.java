/*
 * Builds a SENDTO intent on a bare mailto: URI, which only mail apps handle. The recipients, CC,
 * BCC, subject and body all go in as extras, so the URI itself carries no address.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.ParsedResult;

public class EmailQrCodeResult extends QrCodeResultBase {
    @Override
    public final Intent createIntent(ParsedResult parsedResult) {
        // Only an EmailAddressParsedResult may be passed; any other type makes the cast throw.
        EmailAddressParsedResult email = (EmailAddressParsedResult) parsedResult;
        String[] tos = email.getTos();
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, tos);
        intent.putExtra(Intent.EXTRA_CC, email.getCCs());
        intent.putExtra(Intent.EXTRA_BCC, email.getBCCs());
        intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
        intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
