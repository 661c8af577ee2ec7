package com.samsung.android.qrcodescankit;

/**
 * Runs one of QrCodeActivity's view changes on the UI thread: 0 shows the pause view, 1 the
 * finder view, 2 hides the pause view.
 */
public class ViewStateRunnable implements Runnable {
    public final QrCodeActivity activity;
    public final int action;

    public ViewStateRunnable(QrCodeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                QrCodeActivity.callShowPauseView(activity);
                break;
            case 1:
                QrCodeActivity.callShowQrCodeFinderView(activity);
                break;
            default:
                QrCodeActivity.callHidePauseView(activity);
                break;
        }
    }
}
