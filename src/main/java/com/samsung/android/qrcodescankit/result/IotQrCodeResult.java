/*
 * Yields no intent for IoT results, since LinkAction builds and launches its own IoT onboarding
 * intent.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Intent;

import com.google.zxing.client.result.ParsedResult;

public class IotQrCodeResult extends QrCodeResultBase {
    @Override // com.samsung.android.qrcodescankit.result.QrCodeResultBase
    public final Intent createIntent(ParsedResult parsedResult) {
        return null;
    }
}
