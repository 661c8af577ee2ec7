/*
 * Decides how a payment scan goes on. If flags[22] is set, it sets QrCodeScannerAPI.enabled and
 * returns true without a dialog. Otherwise it shows the payment dialog, either at once or, on a
 * locked device, through PaymentDismissCallback after the keyguard is dismissed.
 */
package com.samsung.android.qrcodescankit.result.custom;

import android.app.KeyguardManager;

import com.google.zxing.client.result.ParsedResult;
import com.samsung.android.qrcodescankit.QrCodeActivity;
import com.samsung.android.qrcodescankit.QrCodeScannerAPI;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;

public class PaymentQrCodeResult extends QrCodeResultCustom {
    public final boolean launchPayment(QrCodeActivityContext qrCodeActivityContext, ParsedResult parsedResult, boolean[] flags, boolean option) {
        String displayResult = parsedResult.getDisplayResult();
        if (flags[22]) {
            QrCodeScannerAPI.enabled = true;
            return true;
        }
        qrCodeActivityContext.getLaunchMode().matches("qr_code_scan_spay_launch");
        // The cast requires a QrCodeActivity; any other QrCodeActivityContext implementation
        // throws ClassCastException here.
        QrCodeActivity qrCodeActivity = (QrCodeActivity) qrCodeActivityContext;
        KeyguardManager keyguardManager = (KeyguardManager) qrCodeActivity.getSystemService("keyguard");
        if (keyguardManager.isDeviceLocked()) {
            keyguardManager.requestDismissKeyguard(qrCodeActivity, new PaymentDismissCallback(qrCodeActivityContext, displayResult));
            // Both dialog paths return false, even while the dialog is still waiting for the
            // unlock.
            return false;
        }
        qrCodeActivityContext.showPaymentDialog(displayResult);
        return false;
    }
}
