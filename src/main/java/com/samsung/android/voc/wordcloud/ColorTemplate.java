package com.samsung.android.voc.wordcloud;

import android.graphics.Color;

/**
 * Colour sets for the words of a word cloud.
 */
public class ColorTemplate {
    public static final int[] PASTEL_COLORS = {
            Color.rgb(255, 209, 220), Color.rgb(255, 236, 179), Color.rgb(200, 245, 210),
            Color.rgb(190, 225, 255), Color.rgb(255, 255, 255)
    };
}
