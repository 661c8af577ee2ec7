/*
 * Decodes camera frames on the looper the handler is built with. A frame message carries the raw
 * bytes, width and height; the handler sets the recognizer's size and region, decodes, and on
 * success posts the result text, cropped bitmap and corner positions to the state machine handler.
 * Misses are counted. After enough of them, while locatePending is set, one frame is forwarded to
 * the locate handler, whose reply message sets locatePending again.
 */
package com.samsung.android.qrcodescankit.decode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrengine_common.QRBarcodeDecoder;

import java.util.Locale;

public final class DecodeHandler extends Handler {
    public QrCodeActivityContext activityContext;
    /**
     * Set by the locate handler's reply and cleared when a frame is forwarded, so at most one
     * frame is handed over until the next reply.
     */
    public boolean locatePending;
    /**
     * Counts -1 results; a successful decode does not reset it, only passing 3 does.
     */
    public int failCount;

    public DecodeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;

        if (what == 2131362901) {
            byte[] data = (byte[]) message.obj;
            int width = message.arg1;
            int height = message.arg2;

            QRBarcodeDecoder barcodeRecognizer = activityContext.getBarcodeRecognizer();
            if (barcodeRecognizer == null) return;
            barcodeRecognizer.height = height;
            barcodeRecognizer.width = width;

            // The region of interest is the whole frame: left 0, top 0, full width and height.
            int[] inputImageRoi = {0, 0, width, height};
            for (int i = 0; i < 4; i++) {
                barcodeRecognizer.roi[i] = inputImageRoi[i];
            }

            try {
                int result = barcodeRecognizer.decode(data);
                
                // A positive result sends a message only when the recognizer also reports at least
                // one result; -1 is a plain miss; any other value is only logged.
                if (result > 0) {
                    if (barcodeRecognizer.getResultCount() > 0) {
                        Locale locale = Locale.UK;
                        String decodeResult = barcodeRecognizer.resultType + ":" + barcodeRecognizer.resultText;
                        int[] position = new int[8];
                        barcodeRecognizer.getPosition(position);

                        // Normalize coordinates
                        for (int i = 0; i < 8; i += 2) {
                            // Maps each corner from pixels to the range -1000..1000 across the
                            // frame: x 480 in a 1920-wide frame gives 480/1920*2000-1000 = -500,
                            // and the frame centre maps to 0.
                            position[i] = (int) (((float) position[i]) / width * 2000.0f - 1000.0f);
                            int yIndex = i + 1;
                            position[yIndex] = (int) (((float) position[yIndex]) / height * 2000.0f - 1000.0f);
                        }

                        Bitmap croppedBitmap = barcodeRecognizer.getCroppedBitmap();
                        Handler stateMachineHandler = activityContext.getStateMachineHandler();
                        if (stateMachineHandler != null) {
                            // The message text is resultType, a colon, then resultText; the
                            // cropped image and positions travel in the Bundle.
                            Message msg = Message.obtain(stateMachineHandler, 2131362908, decodeResult);
                            Bundle resultData = new Bundle();
                            resultData.putParcelable("qr_code_cropped_qr", croppedBitmap);
                            resultData.putIntArray("qr_code_position", position);
                            msg.setData(resultData);
                            stateMachineHandler.sendMessage(msg);
                        }
                        Log.v("DecodeHandler", "QRDetectionProcessTask - success, position: (" +
                            position[0] + "," + position[1] + "), (" +
                            position[2] + "," + position[3] + "), (" +
                            position[4] + "," + position[5] + "), (" +
                            position[6] + "," + position[7] + ") ");
                    }
                } else if (result == -1) {
                    Log.i("DecodeHandler", "QRDetectionProcessTask fail - " + result);
                    
                    // With failCount at 0, this passes on the fifth straight miss: misses one to
                    // four raise it to 4, and the fifth sees 4 > 3. The count resets even when
                    // nothing is forwarded.
                    if (failCount > 3) {
                        failCount = 0;
                        if (locatePending) {
                            Handler locateDetectHandler = activityContext.getLocateDetectHandler();
                            if (locateDetectHandler != null) {
                                // The frame array is passed by reference, not copied.
                                locateDetectHandler.sendMessage(
                                    Message.obtain(locateDetectHandler, 2131363964, width, height, data));
                            }
                            locatePending = false;
                        }
                    } else {
                        failCount++;
                    }
                    
                    // Every -1 result notifies the state machine, whether or not a frame was
                    // forwarded.
                    Handler stateMachineHandler = activityContext.getStateMachineHandler();
                    if (stateMachineHandler != null) {
                        stateMachineHandler.sendMessage(Message.obtain(stateMachineHandler, 2131362902));
                    }
                } else {
                    Log.w("DecodeHandler", "QRDetectionTask fail recognizing fail " + result);
                }
            } catch (Exception e) {
                Log.w("DecodeHandler", "QRDetectionTask fail " + e);
            }
        } else if (what == 2131364528) {
            // Quitting the current thread's looper stops this handler; messages still queued are
            // discarded.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        } else if (what == 2131364597) {
            // Sent by the locate handler after each frame it processes, which re-arms forwarding.
            locatePending = true;
        }
    }
}
