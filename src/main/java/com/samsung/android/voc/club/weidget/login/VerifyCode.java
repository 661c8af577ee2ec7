/*
 * Draws a random four-character code in the middle of the view and compares typed entries with it,
 * ignoring case. The code is made in the constructor and again by refresh, which a tap on the view
 * also calls. refresh invalidates the view so that onDraw paints the new code, and
 * isEqualsIgnoreCase compares an entry with whatever code is current.
 */
package com.samsung.android.voc.club.weidget.login;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Shows a random four-character code (letters and digits) for the user to type back; refresh
 * draws a new one, and isEqualsIgnoreCase compares an entry with it.
 */
public class VerifyCode extends View {
    /**
     * Fifty-five characters, with I, O, i, l, o, 0 and 1 left out; each position picks one of them
     * from nextInt(55).
     */
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
    private static final int LENGTH = 4;
    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;

    public VerifyCode(Context context) {
        this(context, null);
    }

    public VerifyCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mCode = createCode();
        setOnClickListener(v -> refresh());
    }

    public void refresh() {
        mCode = createCode();
        invalidate();
    }

    public boolean isEqualsIgnoreCase(String code) {
        // A null entry gives false, because equalsIgnoreCase returns false for null.
        return mCode.equalsIgnoreCase(code);
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder(LENGTH);
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS.charAt(mRandom.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(getHeight() * 0.6f);
        // Ascent is negative, so this shift puts the middle of the glyphs on the view's centre.
        // For example, a height of 100 gives 60 px text centred near y 50.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(mCode, getWidth() / 2f, y, mPaint);
    }
}
