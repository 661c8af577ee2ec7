package com.samsung.android.voc.club.weidget.msg;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * The QR scanner's camera view. This build has no barcode engine (the scanner library is not
 * served), so nothing is ever decoded; without a camera the delegate hears that it can't open.
 */
public class ZBarView extends FrameLayout {

    private QRCodeView.Delegate mDelegate;

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(QRCodeView.Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mDelegate != null && !getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
    }

    public void startSpotAndShowRect() {
        showScanRect();
    }

    public void startSpotDelay(int delay) {
    }

    public void showScanRect() {
    }

    public void stopSpotAndHiddenRect() {
    }

    public void onDestroy() {
        mDelegate = null;
    }
}
