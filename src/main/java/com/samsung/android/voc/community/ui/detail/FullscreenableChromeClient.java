/*
 * Lets web content go fullscreen by placing the view the WebView supplies into a black FrameLayout
 * added on top of the activity's decor view. On show, it tells the listener and saves, then turns
 * off, the display cutout mode and the decor view's rounded corners on Android P and later. It
 * also sets immersive system UI flags. On hide, it reverses each of these steps, removes the
 * container and reports the view as hidden through the stored callback. A non-null mCustomView
 * marks fullscreen, so a second show is refused and a hide without a show does nothing.
 */
package com.samsung.android.voc.community.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.util.MLog;

import stubs.platform.SemView;

public class FullscreenableChromeClient extends WebChromeClient {
    private Activity mActivity;
    private FrameLayout mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    private OnFullScreenStateChanged mStateListener;

    public FullscreenableChromeClient(Activity activity, OnFullScreenStateChanged listener) {
        mActivity = activity;
        mStateListener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        MLog.info("enter");
        // A request that arrives while a view is already shown is declined at once by reporting it
        // hidden.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        
        if (mStateListener != null) {
            mStateListener.onShowFullScreen();
        }
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // The previous cutout mode is kept so onHideCustomView can put it back.
            mCutoutMode = lp.layoutInDisplayCutoutMode;
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            mActivity.getWindow().setAttributes(lp);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mFullscreenContainer = new FullscreenHolder(mActivity);
        mFullscreenContainer.addView(view, params);
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        // The decor view is cast to FrameLayout and the container fills it, covering the whole
        // window.
        decorView.addView(mFullscreenContainer, params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The current corner setting is saved for onHideCustomView, then set to 0 while
            // fullscreen.
            savedRoundedCorner = SemView.semGetRoundedCorners(decorView);
            SemView.semSetRoundedCorners(decorView, 0);
        }
        mCustomView = view;
        mCustomViewCallback = callback;
        setFullscreen(true);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 CustomViewCallback callback) {
        // The requested orientation is ignored, so both overloads share one path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        MLog.info("enter");
        if (mCustomView == null) {
            return;
        }
        
        if (mStateListener != null) {
            mStateListener.onHideFullScreen();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = mCutoutMode;
            mActivity.getWindow().setAttributes(lp);
        }
        // Flags are cleared before the container is removed. The WebView callback is called last,
        // after the fields that mark fullscreen are reset.
        setFullscreen(false);
        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        decorView.removeView(mFullscreenContainer);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SemView.semSetRoundedCorners(decorView, savedRoundedCorner);
        }
        mFullscreenContainer = null;
        mCustomView = null;
        mCustomViewCallback.onCustomViewHidden();
    }

    /**
     * Reads the current flags and only adds or clears these three, so other system UI flags
     * survive. For example, 0x0 with enable set becomes HIDE_NAVIGATION 0x2, FULLSCREEN 0x4 and
     * IMMERSIVE_STICKY 0x1000, which gives 0x1006.
     */
    private void setFullscreen(boolean enable) {
        int visibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
        MLog.info("enabled: " + enable +
                ", systemUiVisibility: " + String.format("%#x", visibility));

        if (enable) {
            visibility |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            visibility |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            visibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            visibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(visibility);
    }

    /**
     * Black backdrop behind the fullscreen view, sized by the MATCH_PARENT params given when it is
     * added.
     */
    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
        }

    }

    /**
     * Non-null exactly between an accepted show and the matching hide.
     */
    private View mCustomView;
    private int mCutoutMode = 0;
    private int savedRoundedCorner;

    public interface OnFullScreenStateChanged {
        void onShowFullScreen();
        void onHideFullScreen();
    }
}
