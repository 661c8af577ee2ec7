package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * One segment of the S Pen hover line: a plain grey bar.
 */
public class SpenDisplayView extends View {
    public SpenDisplayView(Context context) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }
}
