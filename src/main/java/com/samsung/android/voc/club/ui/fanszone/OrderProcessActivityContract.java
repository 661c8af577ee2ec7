/*
 * Declares view callbacks on IBaseView for closing, showing a pay order, reporting a network
 * failure with a retry flag, showing a QR Bitmap and supplying an int border for it.
 */
package com.samsung.android.voc.club.ui.fanszone;

import android.graphics.Bitmap;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface OrderProcessActivityContract {
    interface IView extends IBaseView {
        void close();
        void showPayOrder();
        void netWorkFailed(boolean retry);
        void showQRBitmap(Bitmap bitmap);
        int getQRCodeBorder();
    }
}
