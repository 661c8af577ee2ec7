/*
 * Runs a TensorFlow Lite detection model on a bitmap and returns its boxes as ODRecognition
 * objects in source-image coordinates. The constructor memory-maps the model asset into an
 * Interpreter. preprocess must run before each detect, because it records the image size and
 * builds the inputs and outputs the interpreter uses. preprocess letterboxes the bitmap into a
 * gray 640x640 square of RGB floats. detect runs the model into outputBuffer, passes it to the
 * native postprocess with the thresholds, and undoes the letterbox on each row.
 */
package com.samsung.android.qrcodescankit.od;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.tensorflow.lite.Interpreter;

import util.CommonUtils;

public class ODTfliteRunner {
    public final int inputSize = 640;
    public final float scoreThreshold = 0.45f;
    public final float iouThreshold = 0.45f;
    /**
     * Reused on every run: outputs maps index 0 to this array, so each run overwrites it in place.
     */
    public final float[][][] outputBuffer = new float[1][25200][6];
    public Interpreter interpreter = null;
    /**
     * Holds the source width at 0 and height at 1, set by preprocess and read by detect.
     */
    public final int[] imageSize = new int[2];
    public Object[] inputs = null;
    public HashMap<Integer, Object> outputs = null;

    static {
        // Provides the native postprocess method. If the library is missing, class initialization
        // fails.
        System.loadLibrary("native-lib-qrcodeod");
    }

    public ODTfliteRunner(Context context) throws Exception {
        Object[] timeArgs = new Object[1];
        long uptimeMillis = SystemClock.uptimeMillis();
        Interpreter.Options options = new Interpreter.Options();
        options.setNumThreads(4);
        AssetManager assets = context.getAssets();
        String format = MessageFormat.format("Load OD model: {0}", "qr_20230609-fp16.tflite");
        Log.i("ChatPP.ODTfliteRunner", format);
        try (AssetFileDescriptor modelFd = assets.openFd("qr_20230609-fp16.tflite");
             FileInputStream modelStream = new FileInputStream(modelFd.getFileDescriptor());
             FileChannel modelChannel = modelStream.getChannel()) {
            // The model is mapped read-only from the asset's offset and declared length. The
            // mapping stays valid after try-with-resources closes the descriptor, stream and
            // channel.
            this.interpreter = new Interpreter(modelChannel.map(FileChannel.MapMode.READ_ONLY, modelFd.getStartOffset(), modelFd.getDeclaredLength()), options);
        }
        timeArgs[0] = SystemClock.uptimeMillis() - uptimeMillis;
        Log.i("ChatPP.ODTfliteRunner", MessageFormat.format("Timecost on new ODTfliteRunner: {0} ms", timeArgs));
    }

    /**
     * Takes the raw output, the input size and both thresholds, and returns rows that detect reads
     * as left, top, right, bottom, confidence and class index.
     */
    public native float[][] postprocess(float[][][] output, int inputSize, float scoreThreshold, float iouThreshold);

    public final ArrayList detect() {
        ArrayList arrayList = new ArrayList();
        this.interpreter.runForMultipleInputsOutputs(this.inputs, this.outputs);
        float[][] boxes = postprocess(this.outputBuffer, this.inputSize, this.scoreThreshold, this.iouThreshold);
        float size = this.inputSize;
        int[] dims = this.imageSize;
        // The same scale preprocess used, fitting the longer source side to 640; for example, 0.5
        // for 1280x720.
        float min = Math.min(size / dims[1], size / dims[0]);
        // Map boxes from the letterboxed model input back to the original image
        float padX = CommonUtils.letterboxOffset(dims[0], min, size, 2.0f);
        float padY = CommonUtils.letterboxOffset(this.imageSize[1], min, this.inputSize, 2.0f);
        // Each coordinate has its pad removed, is divided by the scale, and is clamped to [1, side
        // - 1]. With scale 0.5 and pad 0, x 300 maps to 600, and a result of -4 becomes 1.
        for (float[] box : boxes) {
            box[0] = Math.min(Math.max((box[0] - padX) / min, 1.0f), this.imageSize[0] - 1);
            box[1] = Math.min(Math.max((box[1] - padY) / min, 1.0f), this.imageSize[1] - 1);
            box[2] = Math.min(Math.max((box[2] - padX) / min, 1.0f), this.imageSize[0] - 1);
            box[3] = Math.min(Math.max((box[3] - padY) / min, 1.0f), this.imageSize[1] - 1);
            arrayList.add(new ODRecognition(box));
        }
        Log.d("ChatPP.ODTfliteRunner", MessageFormat.format("ODRecognition result: total {0} boxes: {1}", Integer.valueOf(arrayList.size()), arrayList.toString()));
        return arrayList;
    }

    public final void preprocess(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] dims = this.imageSize;
        dims[0] = width;
        dims[1] = bitmap.getHeight();
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float size = this.inputSize;
        // 1280x720 gives 0.5 and a 640x360 copy; 480x640 gives 1.0.
        float min = Math.min(size / srcHeight, size / srcWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(min, min);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        int side = this.inputSize;
        Bitmap paddedBitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paddedBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#727272"));
        paint.setStyle(Paint.Style.FILL);
        // The whole square is filled first, so the bars left by the letterbox keep this fixed
        // gray.
        canvas.drawRect(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), paint);
        // Letterbox the scaled image onto the gray square canvas
        canvas.drawBitmap(scaledBitmap, srcWidth > srcHeight ? 0.0f : (float) ((scaledBitmap.getHeight() - scaledBitmap.getWidth()) / 2.0d), srcWidth > srcHeight ? (float) ((scaledBitmap.getWidth() - scaledBitmap.getHeight()) / 2.0d) : 0.0f, (Paint) null);
        if (!scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        if (paddedBitmap != null) {
            int pixelCount = this.inputSize * this.inputSize;
            // Three float channels (4 bytes each) per pixel
            ByteBuffer inputBuffer = ByteBuffer.allocateDirect(pixelCount * 12);
            int[] pixels = new int[pixelCount];
            // The pixels are copied out first, so the padded bitmap can be recycled before the
            // buffer is filled.
            paddedBitmap.getPixels(pixels, 0, paddedBitmap.getWidth(), 0, 0, paddedBitmap.getWidth(), paddedBitmap.getHeight());
            if (!paddedBitmap.isRecycled()) {
                paddedBitmap.recycle();
            }
            inputBuffer.order(ByteOrder.nativeOrder());
            inputBuffer.rewind();
            // Row-major, three floats per pixel in R, G, B order, each byte divided by 255; alpha
            // is dropped. For 0xFF336699, R = 0x33 = 51 gives 0.2.
            for (int y = 0; y < this.inputSize; y++) {
                for (int x = 0; x < this.inputSize; x++) {
                    int pixel = pixels[(this.inputSize * y) + x];
                    inputBuffer.putFloat(((pixel >> 16) & 255) / 255.0f);
                    inputBuffer.putFloat(((pixel >> 8) & 255) / 255.0f);
                    inputBuffer.putFloat((pixel & 255) / 255.0f);
                }
            }
            this.inputs = new Object[]{inputBuffer};
            this.outputs = new HashMap<>();
            this.outputs.put(0, this.outputBuffer);
        }
    }
}
