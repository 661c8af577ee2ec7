/*
 * Locates a QR code in a camera frame that the decode handler could not read. The raw frame is
 * turned into a JPEG and then a Bitmap and run through the shared detector. Detections above 0.85
 * confidence are kept, and the one whose centre is nearest the frame centre is chosen. That box
 * goes to the state machine handler. Whether or not a box was found, the decode handler is then
 * told the pass is done, so it may forward another frame.
 */
package com.samsung.android.qrcodescankit.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.od.ODRecognition;
import com.samsung.android.qrcodescankit.od.QrCodeDetector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class LocateDetectHandler extends Handler {
    public QrCodeActivityContext activityContext;

    public LocateDetectHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(@NonNull Message message) {
        if (message.what != 2131363964) return;
        
        byte[] data = (byte[]) message.obj;
        int width = message.arg1;
        int height = message.arg2;
        Log.d("LocateDetectHandler", "location detect");
        
        Bitmap bitmap = null;
        try {
            // The bytes must hold a width-by-height frame in the YUV format given by 17; null
            // strides let YuvImage work out default row strides.
            YuvImage yuvImage = new YuvImage(data, 17, width, height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The whole frame is compressed at JPEG quality 80 and decoded back into a Bitmap for
            // the detector.
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, baos);
            bitmap = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        QrCodeDetector qrCodeDetector = activityContext.getQrCodeDetector();
        ArrayList<ODRecognition> recognitionsList;
        // preprocess and detect run under one lock. Without it, another caller could replace
        // the runner's results between the two calls.
        synchronized (qrCodeDetector) {
            qrCodeDetector.runner.preprocess(bitmap);
            recognitionsList = qrCodeDetector.runner.detect();
        }

        if (recognitionsList.size() > 0) {
            Log.d("LocateDetectHandler", "getConfidence:" + recognitionsList.get(0).confidence.toString());
        }

        // candidateIndices keeps, in list order, the positions of detections above 0.85, because
        // each add goes at the current end.
        if (recognitionsList.size() > 0) {
            ArrayList<Integer> candidateIndices = new ArrayList<>();
            int candidateCount = 0;
            
            // Find candidates with confidence > 0.85
            for (int i = 0; i < recognitionsList.size(); i++) {
                if (recognitionsList.get(i).confidence > 0.85f) {
                    candidateIndices.add(candidateCount, i);
                    candidateCount++;
                }
            }

            // Stays -1 when no detection passes the threshold, and then no location is sent.
            int bestCandidateIdx = -1;
            if (candidateIndices.size() > 0) {
                bestCandidateIdx = candidateIndices.get(0);
                for (int j = 1; j < candidateIndices.size(); j++) {
                    int candidateIdx = candidateIndices.get(j);
                    RectF location1 = new RectF(recognitionsList.get(bestCandidateIdx).location);
                    RectF location2 = new RectF(recognitionsList.get(candidateIdx).location);
                    
                    // Compare distances from center
                    float dist1 = (location1.centerX() - width / 2.0f) * (location1.centerX() - width / 2.0f) +
                                 (location1.centerY() - height / 2.0f) * (location1.centerY() - height / 2.0f);
                    // Squared distance from a box centre to the frame centre: in a 1000x800 frame,
                    // a box centred at (600, 500) scores 100*100 + 100*100 = 20000.
                    float dist2 = (location2.centerX() - width / 2.0f) * (location2.centerX() - width / 2.0f) +
                                 (location2.centerY() - height / 2.0f) * (location2.centerY() - height / 2.0f);

                    int compareResult = Float.compare(dist1, dist2);
                    // A later candidate wins when it is strictly closer, or equally close with
                    // higher confidence; on a full tie the earlier one stays.
                    if (compareResult > 0 || (compareResult == 0 && 
                        recognitionsList.get(bestCandidateIdx).confidence < recognitionsList.get(candidateIdx).confidence)) {
                        bestCandidateIdx = candidateIdx;
                    }
                }
            }

            if (bestCandidateIdx >= 0) {
                Handler stateMachineHandler = activityContext.getStateMachineHandler();
                if (stateMachineHandler != null) {
                    Message msg = Message.obtain(stateMachineHandler, 2131365783);
                    Bundle locationData = new Bundle();
                    // A copy of the box is sent under qr_code_location, so later changes to the
                    // detector's objects do not reach it.
                    locationData.putParcelable("qr_code_location", new RectF(recognitionsList.get(bestCandidateIdx).location));
                    msg.setData(locationData);
                    stateMachineHandler.sendMessage(msg);
                }
                Log.d("LocateDetectHandler", "QR location:" + bestCandidateIdx + " " + 
                      new RectF(recognitionsList.get(bestCandidateIdx).location).toString());
            }
        }

        // This runs whether or not a box was found; the message sets locatePending in the decode
        // handler so it can forward another frame after more misses.
        Handler decodeHandler = activityContext.getDecodeHandler();
        if (decodeHandler != null) {
            synchronized (decodeHandler) {
                decodeHandler.sendMessage(Message.obtain(decodeHandler, 2131364597));
            }
        }
    }
}
