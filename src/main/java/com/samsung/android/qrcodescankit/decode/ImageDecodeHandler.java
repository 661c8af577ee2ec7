/*
 * Decodes a still bitmap on the looper the handler is built with and reports the outcome to the
 * state machine handler. Images whose shorter side is under 30 pixels are rejected. The decoded
 * type and text are joined as type:text. An empty or None:null result, or a thrown exception, is
 * reported as a failure.
 */
package com.samsung.android.qrcodescankit.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrengine_common.QRBarcodeDecoder;

import java.util.Locale;

public class ImageDecodeHandler extends Handler {
    public QrCodeActivityContext activityContext;
    public QRBarcodeDecoder barcodeDecoder;

    public ImageDecodeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 2131362903) {
            Bitmap bitmap = (Bitmap) message.obj;
            int minDimension = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // A 25x400 image has a shorter side of 25 and is rejected without decoding.
            if (minDimension < 30) {
                Handler stateMachineHandler = activityContext.getStateMachineHandler();
                if (stateMachineHandler != null) {
                    stateMachineHandler.sendMessage(Message.obtain(stateMachineHandler, 2131362907));
                    return;
                }
            }

            // With no decoder set, the message is dropped and no outcome is sent.
            if (barcodeDecoder != null) {
                try {
                    int[] position = new int[8];
                    // The type name comes back in this fixed 50-char buffer; the loop below takes
                    // its length up to the first zero char, or all 50 if none.
                    char[] typeText = new char[50];
                    String decoded = barcodeDecoder.decodeBitmap(bitmap, position, typeText);
                    
                    int typeTextLen = 0;
                    while (typeTextLen < 50 && typeText[typeTextLen] != 0) {
                        typeTextLen++;
                    }
                    
                    Locale locale = Locale.UK;
                    String decodeResult = String.valueOf(typeText, 0, typeTextLen) + ":" + decoded;
                    
                    Log.i("ImageDecodeHandler", "decode image");
                    // None:null is what the join yields for type None and a null decode, so it
                    // counts as no code found.
                    if (!TextUtils.isEmpty(decodeResult) && !decodeResult.equals("None:null")) {
                        Handler stateMachineHandler = activityContext.getStateMachineHandler();
                        if (stateMachineHandler != null) {
                            stateMachineHandler.sendMessage(Message.obtain(stateMachineHandler, 2131362906, decodeResult));
                        }
                    } else {
                        Handler stateMachineHandler = activityContext.getStateMachineHandler();
                        if (stateMachineHandler != null) {
                            stateMachineHandler.sendMessage(Message.obtain(stateMachineHandler, 2131362904));
                        }
                    }
                } catch (Exception e) {
                    Log.w("ImageDecodeHandler", "QRDetectionTask fail recognizing fail");
                    Handler stateMachineHandler = activityContext.getStateMachineHandler();
                    if (stateMachineHandler != null) {
                        stateMachineHandler.sendMessage(Message.obtain(stateMachineHandler, 2131362904));
                    }
                }
            }
        }
    }
}
