/*
 * Turns a decoded string into feedback and an action. handleDecodeResult stores the text, plays
 * the sound if enabled, vibrates, hides the default views and calls applyResultAction. That method
 * classifies the code from its type prefix and runs the link action. A successful action asks the
 * main handler to finish after a short delay.
 */
package com.samsung.android.qrcodescankit.decode;

import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.samsung.android.qrcodescankit.QrCodeScannerAPI;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.result.LinkAction;
import com.samsung.android.qrcodescankit.utils.QrCodeCheckUtil;

public class DecodeResultManager {
    public QrCodeActivityContext activityContext;
    public String rawText;
    public boolean[] actionFlags;
    public String resultText;
    public String launchMode;

    public final void applyResultAction() {
        QrCodeActivityContext context = this.activityContext;
        String scannedData = this.rawText;
        boolean[] actionFlags = this.actionFlags;
        String[] wechatPrefixes = QrCodeCheckUtil.wechatPayUrlPrefixes;
        
        boolean isQrCode = false;
        // A null rawText is logged and still passed to doLinkAction, with isQrCode left false.
        if (scannedData == null) {
            Log.e("QrCodeCheckUtil", "Raw text is null");
        } else {
            // The key is the text before the first colon, matching the type:text strings the
            // decode handlers build; unknown keys default to QR_CODE, so isQrCode is false only
            // for keys mapped to another format.
            String type = scannedData.split(":")[0];
            BarcodeFormat format = QrCodeCheckUtil.barcodeFormatMap
                    .getOrDefault(type, BarcodeFormat.QR_CODE);
            isQrCode = (format == BarcodeFormat.QR_CODE);
        }

        // Execute the appropriate link action
        boolean success = LinkAction.doLinkAction(context, scannedData, actionFlags, isQrCode);
        Log.i("DecodeResultManager", "do action:" + success);

        if (QrCodeScannerAPI.enabled) {
            QrCodeScannerAPI.enabled = false;
        }

        if (success) {
            Log.d("DecodeResultManager", "finish");
            // Message 100 reaches the main handler 200 ms later; nothing is scheduled when the
            // action fails.
            this.activityContext.getMainHandler().sendEmptyMessageDelayed(100, 200L);
        }
    }

    public final void handleDecodeResult(String decodedData) {
        Log.d("DecodeResultManager", "handle decode result string");
        this.rawText = decodedData;

        // Handle sound and vibration
        SoundVibratorManager soundVibratorManager = this.activityContext.getSoundVibratorManager();
        // Sound plays only if the ringer was in normal mode when the manager was built and the
        // player loaded; the 5 ms vibration below runs either way.
        if (soundVibratorManager.soundEnabled) {
            MediaPlayer mediaPlayer = soundVibratorManager.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
        ((Vibrator) soundVibratorManager.activityContext.getApplicationContext().getSystemService("vibrator"))
                .vibrate(5L);

        this.activityContext.getQrCodeView().hideDefaultViews();
        applyResultAction();

        // The inactivity timer restarts whether or not the action succeeded.
        this.activityContext.restartInactivityTimer();
    }
}
