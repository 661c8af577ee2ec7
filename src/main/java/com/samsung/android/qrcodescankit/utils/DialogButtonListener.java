package com.samsung.android.qrcodescankit.utils;

import android.content.DialogInterface;
import android.os.Handler;

import com.samsung.android.qrcodescankit.QrCodeActivity;

/**
 * Buttons of the scan result dialogs that do not open the link. Types 2 and 3 (Alipay, WeChat
 * not installed) open the app's page in the store; the others (0 link, 1 payment, 4 link in the
 * members mode) close the dialog and let scanning go on.
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    public final QrCodeActivity activity;
    public final String url;
    public final int type;

    public DialogButtonListener(QrCodeActivity activity, int type) {
        this(activity, null, type);
    }

    public DialogButtonListener(QrCodeActivity activity, String url, int type) {
        this.activity = activity;
        this.url = url;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 2 || type == 3) {
            if (AppStoreUtil.isAppStoreAvailable(activity.getApplicationContext())) {
                AppStoreUtil.gotoAppStore(activity.getApplicationContext(),
                        type == 2 ? "com.eg.android.AlipayGphone" : "com.tencent.mm");
            }
            return;
        }
        Handler stateMachineHandler = activity.getStateMachineHandler();
        if (stateMachineHandler != null) {
            stateMachineHandler.sendEmptyMessage(2131362992);
        }
    }
}
