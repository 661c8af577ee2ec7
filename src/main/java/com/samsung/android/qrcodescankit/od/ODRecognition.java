/*
 * Wraps one detection row as a label, a confidence and a rectangle, and formats them for logging.
 */
package com.samsung.android.qrcodescankit.od;

import android.graphics.RectF;

public class ODRecognition {
    public final Float confidence;
    public final String label;
    public final RectF location;

    /**
     * values holds left, top, right, bottom, confidence and a class index. The index is truncated
     * to int and must be 0, the only label.
     */
    public ODRecognition(float[] values) {
        this.label = new String[]{"qrcode"}[(int) values[5]];
        this.confidence = Float.valueOf(values[4]);
        this.location = new RectF(values[0], values[1], values[2], values[3]);
    }

    @Override
    public final String toString() {
        String text;
        String label = this.label;
        String prefix = "";
        if (label != null) {
            prefix = "" + label + " ";
        }
        Float f = this.confidence;
        if (f != null) {
            text = new StringBuilder(prefix).append(String.format("(%.1f%%) ", Float.valueOf(f.floatValue() * 100.0f))).toString();
        } else {
            text = prefix;
        }
        RectF rectF = this.location;
        if (rectF != null) {
            text = text + rectF + " ";
        }
        // For label qrcode with confidence 0.873, this gives "qrcode (87.3%) " followed by the
        // rectangle; trim drops the trailing space.
        return text.trim();
    }
}
