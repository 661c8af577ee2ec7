package com.samsung.android.qrcodescankit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import com.samsung.android.qrcodescankit.QrCodeActivity;

/**
 * Buttons of the link and payment dialogs that act on the link: type 3 copies it and scanning
 * goes on; the others (0 payment, 1 members mode, 2 link) open it in the browser and close the
 * scanner.
 */
public class UrlDialogButtonListener implements DialogInterface.OnClickListener {
    public final QrCodeActivity activity;
    public final String url;
    public final int type;

    public UrlDialogButtonListener(QrCodeActivity activity, String url, int type) {
        this.activity = activity;
        this.url = url;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 3) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
            Handler stateMachineHandler = activity.getStateMachineHandler();
            if (stateMachineHandler != null) {
                stateMachineHandler.sendEmptyMessage(2131362992);
            }
            return;
        }
        LaunchAppUtil.launchBrowser(activity, url);
        activity.getMainHandler().sendEmptyMessageDelayed(100, 200L);
    }
}
