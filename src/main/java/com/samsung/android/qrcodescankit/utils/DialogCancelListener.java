/*
 * A result dialog closed with back or an outside touch sends the state machine handler the same
 * empty message that the non-link dialog buttons send, so scanning goes on.
 */
package com.samsung.android.qrcodescankit.utils;

import android.content.DialogInterface;
import android.os.Handler;

import com.samsung.android.qrcodescankit.QrCodeActivity;

/**
 * A result dialog (0 link, 1 payment) cancelled with back or outside: scanning goes on.
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final QrCodeActivity activity;
    public final int type;

    public DialogCancelListener(QrCodeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Handler stateMachineHandler = activity.getStateMachineHandler();
        // With no state machine handler nothing is sent, and the cancel has no further effect.
        if (stateMachineHandler != null) {
            stateMachineHandler.sendEmptyMessage(2131362992);
        }
    }
}
