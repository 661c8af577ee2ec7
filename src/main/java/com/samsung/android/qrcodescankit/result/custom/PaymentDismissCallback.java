/*
 * Keyguard callback that shows the payment dialog for the stored scan text once dismissal
 * succeeds. launchPayment creates it only when the device is locked, and a failed or cancelled
 * dismissal shows nothing.
 */
package com.samsung.android.qrcodescankit.result.custom;

import android.app.KeyguardManager;

import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;

class PaymentDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    public final QrCodeActivityContext context;
    public final String displayResult;

    public PaymentDismissCallback(QrCodeActivityContext qrCodeActivityContext, String str) {
        this.context = qrCodeActivityContext;
        this.displayResult = str;
    }

    @Override
    public final void onDismissSucceeded() {
        super.onDismissSucceeded();
        this.context.showPaymentDialog(this.displayResult);
    }
}
