/*
 * Gives scanner components shared access to the camera manager, decoder, detector, view, result
 * and sound managers, and the decode, locate-detect, main and state-machine handlers. It also
 * supplies window and preview sizes, plus hooks to show payment or URL dialogs and to restart an
 * inactivity timer.
 */
package com.samsung.android.qrcodescankit.interfaces;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.qrcodescankit.camera2.Camera2Manager;
import com.samsung.android.qrcodescankit.decode.DecodeResultManager;
import com.samsung.android.qrcodescankit.decode.SoundVibratorManager;
import com.samsung.android.qrcodescankit.od.QrCodeDetector;
import com.samsung.android.qrcodescankit.view.QrCodeView;
import com.samsung.android.qrengine_common.QRBarcodeDecoder;

public interface QrCodeActivityContext {
    Context getApplicationContext();

    QRBarcodeDecoder getBarcodeRecognizer();

    Camera2Manager getCamera2Manager();

    Context getContext();

    int getCurrentWindowHeight();

    int getCurrentWindowWidth();

    /**
     * StateMachineHandler passes this handler to requestPreviewFrame each time it asks for another
     * frame.
     */
    Handler getDecodeHandler();

    DecodeResultManager getDecodeResultManager();

    String getLaunchMode();

    Handler getLocateDetectHandler();

    Handler getMainHandler();

    int getPreviewHeight();

    int getPreviewWidth();

    QrCodeDetector getQrCodeDetector();

    QrCodeView getQrCodeView();

    int getSmallestScreenWidth();

    SoundVibratorManager getSoundVibratorManager();

    Handler getStateMachineHandler();

    boolean isInMultiWindow();

    boolean isInTabletState();

    void restartInactivityTimer();

    void showPaymentDialog(String content);

    void showUrlDialog(String url, boolean flag);
}
