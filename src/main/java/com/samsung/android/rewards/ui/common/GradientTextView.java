/*
 * Draws its text with a horizontal linear gradient between two colors read from XML attributes,
 * and caps font scaling through RewardsMaxSizeHelper. The gradient is applied only when it is
 * enabled and both colors are present. The font scale is passed to the helper when inflation
 * finishes and again on every configuration change.
 */
package com.samsung.android.rewards.ui.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeHelper;

public class GradientTextView extends AppCompatTextView {
    private boolean mGradientEnabled = true;
    private int startColor;
    private int endColor;
    private int width;
    private RewardsMaxSizeHelper mGradientTextViewMaxSizeWrapper;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);

        // -2 marks an absent color attribute; onDraw skips the gradient when either color carries
        // it.
        startColor = typedArray.getInteger(R.styleable.GradientTextView_startColor, -2);
        endColor = typedArray.getInteger(R.styleable.GradientTextView_endColor, -2);

        float gradientMaxScale = typedArray.getFloat(R.styleable.GradientTextView_gradientMaxScale, -1);
        mGradientTextViewMaxSizeWrapper = new RewardsMaxSizeHelper(gradientMaxScale, this);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mGradientEnabled && startColor != -2 && endColor != -2) {
            // The cached width starts at 0, so the first draw at a nonzero width builds the
            // shader; after that it is rebuilt only when the width changes, not when only the
            // height does.
            if (width != getWidth()) {
                width = getWidth();
                Shader shader = new LinearGradient(0, getHeight() / 2f, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(shader);
            }
        }

        super.onDraw(canvas);
    }

    /**
     * Read only before a shader is built in onDraw; turning it off does not remove a shader
     * already set on the paint.
     */
    public void setGradientEnabled(boolean gradientEnabled) {
        this.mGradientEnabled = gradientEnabled;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Apply the current font scale
        mGradientTextViewMaxSizeWrapper.convertTextScale(getResources().getConfiguration().fontScale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Apply the new font scale
        mGradientTextViewMaxSizeWrapper.convertTextScale(newConfig.fontScale);
    }

    public void setMaxScale(float maxScale) {
        mGradientTextViewMaxSizeWrapper.setMaxScale(maxScale);
    }
}
