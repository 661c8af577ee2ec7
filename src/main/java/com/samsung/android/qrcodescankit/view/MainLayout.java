/*
 * Keeps a full-screen FrameLayout upright by counter-rotating it against the display rotation
 * during measurement. onMeasure reads the display rotation and swaps the width and height specs
 * when the given size is landscape. It then translates the view so its rotated box stays centred,
 * applies setRotation and reports the resulting angle to an OrientationEventListener. onMeasure
 * reads the listener and the resizable, free-window and TabletUpTos flags on every pass, so a
 * change to them takes effect at the next measure.
 */
package com.samsung.android.qrcodescankit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MainLayout extends FrameLayout {
    private static final String TAG = "MainLayout";

    /**
     * Target view angle in degrees: 0 for ROTATION_0 and ROTATION_180, -90 for ROTATION_90, and 90
     * for ROTATION_270.
     */
    private int mRotation = 0;
    private boolean mIsResizable = false;
    private boolean mIsTabletFreeWindow = false;
    private boolean mIsTabletUpTos = false;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last translation pair recorded by updateTranslation; the TabletUpTos branch of onMeasure
     * compares it against the new values.
     */
    private int mTranslationX = 0;
    private int mTranslationY = 0;

    public interface OrientationEventListener {
        public void onOrientationChanged(int orientation);

        public void onOrientationCallback(int orientation);
    }

    public MainLayout(@NonNull Context context) {
        super(context);
    }

    public MainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MainLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private boolean isPortrait(int widthMeasureSpec, int heightMeasureSpec) {
        return MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec);
    }

    private void updateTranslation(int widthMeasureSpec, int heightMeasureSpec) {
        mTranslationX = widthMeasureSpec;
        mTranslationY = heightMeasureSpec;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.d(TAG, "resizable:" + mIsResizable);
        // A resizable layout, or one not yet attached to a display, is measured as a plain
        // FrameLayout with no rotation or translation.
        if (mIsResizable || getDisplay() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        int newWidth = 0;
        int newHeight = 0;
        boolean isRequireMeasure = false;
        // Set when the measured orientation does not match the display rotation.
        boolean isOrientationMismatched = false;
        boolean isPortrait = isPortrait(widthMeasureSpec, heightMeasureSpec);

        //The rotation of MainLayout is decided by the display rotation.
        int rotation = getDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mRotation = 0;
                if (!isPortrait) {
                    isRequireMeasure = true;
                    isOrientationMismatched = true;
                }
                break;
            case Surface.ROTATION_90:
                mRotation = -90;
                if (isPortrait) {
                    isOrientationMismatched = true;
                } else {
                    isRequireMeasure = true;
                }
                break;
            case Surface.ROTATION_270:
                mRotation = 90;
                if (isPortrait) {
                    isOrientationMismatched = true;
                } else {
                    isRequireMeasure = true;
                }
                break;
            default:
                break;
        }

        // Example: specs of 2340 by 1080 at ROTATION_90 give translations (2340 - 1080) / 2 = 630
        // and (1080 - 2340) / 2 = -630, and the child is measured 1080 wide and 2340 tall.
        // Translating by (630, -630) moves that box's centre from (540, 1170) to (1170, 540), the
        // centre of the 2340 by 1080 area, so rotating it about the default centre pivot fills
        // that area.
        if (isRequireMeasure) {
            int displayWidth = MeasureSpec.getSize(widthMeasureSpec);
            int displayHeight = MeasureSpec.getSize(heightMeasureSpec);
            newWidth = (displayWidth - displayHeight) / 2;
            newHeight = (displayHeight - displayWidth) / 2;
            width = heightMeasureSpec;
            height = widthMeasureSpec;
        }
        Log.d(TAG, "translationX:" + newWidth + " translationY:" + newHeight);
        super.onMeasure(width, height);

        setTranslationX(newWidth);
        setTranslationY(newHeight);

        int viewRotation = (int) getRotation();
        Log.d(TAG, "rotation:" + viewRotation + "-" + mRotation);

        // In a tablet free window the view is never rotated here; the listener only receives
        // onOrientationCallback, with 90 and -90 sign-flipped, so ROTATION_90 reports 90.
        if (mIsTabletFreeWindow && mOrientationEventListener != null) {
            if (mRotation == -90 || mRotation == 90) {
                mOrientationEventListener.onOrientationCallback(mRotation * -1);
            } else {
                mOrientationEventListener.onOrientationCallback(mRotation);
            }
            updateTranslation(newWidth, newHeight);
            return;
        }
        // Rotation is applied only when the angle changed and the measured shape matches the
        // display. When a listener exists, the method returns here, and with TabletUpTos it first
        // measures once more with the swapped specs after setRotation.
        if (mRotation != viewRotation && !isOrientationMismatched) {
            setRotation(mRotation);
            if (mOrientationEventListener != null) {
                if (mRotation == -90 || mRotation == 90) {
                    mOrientationEventListener.onOrientationChanged(mRotation * -1);
                } else {
                    mOrientationEventListener.onOrientationChanged(mRotation);
                }
                if (mIsTabletUpTos) {
                    super.onMeasure(width, height);
                    updateTranslation(newWidth, newHeight);
                }
                return;
            }
        }
        // Reached when no rotation change was handled above; both stored translations must differ
        // from the new ones before the rotation is reapplied and the listener is told again.
        if (mIsTabletUpTos && mTranslationX != newWidth && mTranslationY != newHeight) {
            setRotation(mRotation);
            if (mOrientationEventListener != null) {
                if (mRotation == -90 || mRotation == 90) {
                    mOrientationEventListener.onOrientationChanged(mRotation * -1);
                } else {
                    mOrientationEventListener.onOrientationChanged(mRotation);
                }
            }
            updateTranslation(newWidth, newHeight);
        }
    }

    public void setOrientationEventListener(OrientationEventListener eventListener) {
        mOrientationEventListener = eventListener;
    }

    public void setResizable(boolean isResizable) {
        mIsResizable = isResizable;
    }

    public void setTabletFreeWindowFlag(boolean flag) {
        mIsTabletFreeWindow = flag;
    }

    public void setTabletUpTosFlag(boolean flag) {
        mIsTabletUpTos = flag;
    }
}
