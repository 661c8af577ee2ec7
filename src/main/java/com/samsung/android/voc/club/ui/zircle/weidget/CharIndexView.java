/*
 * Draws the 27 index characters in equal horizontal bands down the view and maps each touch to the
 * same bands, so what is drawn in a band is what that band reports. Down and move events go
 * through mCurrentIndex, so the listener hears only when the finger enters a new band; that call
 * goes first to onCharIndexChanged with the char and then to onCharIndexSelected with it as a
 * one-letter string. Every other action clears the index and sends a null selection.
 */
package com.samsung.android.voc.club.ui.zircle.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical index of the letters A to Z and '#': touching or sliding over it reports the letter
 * under the finger, and null when the touch ends.
 */
public class CharIndexView extends View {
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCharIndexChangedListener mListener;
    /**
     * -1 stands for no active band, so the first touch after a release always notifies, even on
     * the same letter as before.
     */
    private int mCurrentIndex = -1;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 12 scaled pixels, so it follows the user's font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / CHARS.length;
        for (int i = 0; i < CHARS.length; i++) {
            // The baseline sits three quarters of the way down each band: a height of 540 gives
            // 20-pixel bands, so 'A' is drawn at 15 and 'B' at 35.
            canvas.drawText(String.valueOf(CHARS[i]), getWidth() / 2f, itemHeight * (i + 0.75f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For example, with a height of 540 and y at 130: 130 / 540 * 27 = 6.5, which truncates to
        // 6, or 'G'. The clamp on the next line keeps a finger dragged above the top or below the
        // bottom on 'A' or '#'.
        int index = (int) (event.getY() / getHeight() * CHARS.length);
        index = Math.max(0, Math.min(CHARS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) {
                        mListener.onCharIndexChanged(CHARS[index]);
                        mListener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                }
                return true;
            // Up, cancel and any other action end the selection.
            default:
                mCurrentIndex = -1;
                if (mListener != null) {
                    mListener.onCharIndexSelected(null);
                }
                return true;
        }
    }

    public interface OnCharIndexChangedListener {
        void onCharIndexChanged(char charIndex);

        void onCharIndexSelected(String character);
    }
}
