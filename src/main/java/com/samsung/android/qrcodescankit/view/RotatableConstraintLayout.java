/*
 * Rotates a ConstraintLayout in step with the display during measurement, keeping its content
 * sized to the size captured at the first measure. onMeasure maps the display rotation to an angle
 * and, for a 90-degree turn, swaps the cached width and height into exact specs. It centres the
 * turned box with a translation, and on an angle change lets the RotateAction decide whether to
 * drop child views or to report an unsupported rotation. Nothing is rotated until setRotateAction
 * supplies an action, and enableRotateAction turns the behaviour on or off.
 */
package com.samsung.android.qrcodescankit.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RotatableConstraintLayout extends ConstraintLayout {
    private static final String TAG = "RotatableConstraintLayout";

    private Integer mExpectedOrientation;
    private RotateAction mRotateAction;
    private int mWidth;
    private int mHeight;

    private boolean mIsDynamicSize = false;
    private boolean mIsRotateActionEnabled = true;

    public interface RotateAction {
        void onUnsupportedRotation();

        boolean shouldRemoveViews();
    }

    public RotatableConstraintLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RotatableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RotatableConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * True only for a 90 or -90 angle while the configuration is still portrait;
     * checkPortraitRotation is the mirror case for 0 or 180 in a landscape configuration.
     */
    private boolean checkLandscapeRotation(int rotation) {
        if (rotation != 90 && rotation != -90) {
            return false;
        }

        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
            return false;
        }
        return true;
    }

    private boolean checkPortraitRotation(int rotation) {
        if (rotation != 0 && rotation != 180) {
            return false;
        }

        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation != Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        return true;
    }

    /**
     * Zeroing the cached size makes the next onMeasure recapture it from the incoming specs.
     * measure(0, 0) passes UNSPECIFIED specs of size 0, which leave the cache at zero, so the
     * layout pass requested next supplies the real size.
     */
    public void enableRotateAction(boolean enable) {
        Log.i(TAG, "enableRotateAction : " + enable);
        this.mIsRotateActionEnabled = enable;
        if (enable) {
            // Size will be modified by rotate action.
            // So, getting default size.
            mWidth = 0;
            mHeight = 0;
            measure(mWidth, mHeight);
            requestLayout();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mRotateAction == null || getDisplay() == null || !mIsRotateActionEnabled) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The size is cached once, when both fields are zero, or on every pass when mIsDynamicSize
        // is set. Later passes reuse it, so the swapped specs stay tied to the unrotated size.
        if (mIsDynamicSize || (mWidth == (float) 0 && mHeight == (float) 0)) {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        boolean isOrientationChanged = false;
        int rotationDegree = 0;

        // View is not rotated if display is in 180 degree rotation.
        int rotation = getDisplay().getRotation();
        // The signs are opposite to MainLayout: ROTATION_90 gives 90 and ROTATION_270 gives -90,
        // while ROTATION_0 and ROTATION_180 both leave 0.
        switch (rotation) {

            case Surface.ROTATION_90:
                rotationDegree = 90;
                isOrientationChanged = true;
                break;
            case Surface.ROTATION_180:
                break;
            case Surface.ROTATION_270:
                rotationDegree = -90;
                isOrientationChanged = true;
                break;
            case Surface.ROTATION_0:
            default:
        }

        int translationX = 0;
        int translationY = 0;
        int newWidthMeasureSpec = widthMeasureSpec;
        int newHeightMeasureSpec = heightMeasureSpec;
        // Example: a cached size of 1080 by 2340 at ROTATION_90 measures the layout 2340 wide and
        // 1080 tall. It translates the layout by (1080 - 2340) / 2 = -630 and (2340 - 1080) / 2 =
        // 630, which centres the box before the 90-degree turn.
        if (isOrientationChanged) {
            int width = mWidth;
            int height = mHeight;
            translationX = (width - height) / 2;
            translationY = (height - width) / 2;
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
        } else {
            newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mWidth, MeasureSpec.EXACTLY);
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);

        setTranslationX(translationX);
        setTranslationY(translationY);

        // Runs only when the angle changes. Views are removed before setRotation if the action
        // asks for it, and a rotation that fits neither orientation check goes to
        // onUnsupportedRotation.
        if (rotationDegree != getRotation()) {
            if (mRotateAction.shouldRemoveViews()) {
                removeAllViews();
            }

            setRotation(rotationDegree);

            if (checkLandscapeRotation(rotationDegree)) {
                mExpectedOrientation = Configuration.ORIENTATION_LANDSCAPE;
            } else if (checkPortraitRotation(rotationDegree)) {
                mExpectedOrientation = Configuration.ORIENTATION_PORTRAIT;
            } else {
                mRotateAction.onUnsupportedRotation();
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
    }

    public void setRotateAction(@Nullable RotateAction rotateAction) {
        Log.i(TAG, "setRotateAction");
        this.mRotateAction = rotateAction;
    }
}
