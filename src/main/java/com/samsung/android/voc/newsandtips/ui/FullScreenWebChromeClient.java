/*
 * Shows a WebView's custom view above all activity content and hides the system bars while it is
 * up. onShowCustomView builds the overlay and stores the view and its callback. onHideCustomView,
 * reached directly or through onBackPressed, undoes those steps in reverse order. A non-null
 * customView is the shared flag that a custom view is showing, and every method checks it.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * WebChromeClient that provides a full screen mode for WebView content.
 * When onShowCustomView is called, the custom view is placed in a full screen
 * container on top of the activity's decor view.
 */
public class FullScreenWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private View customView;
    private FrameLayout fullScreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One params instance serves both the custom view inside the container and the container
     * inside the decor view, each filling its parent.
     */
    private final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    public FullScreenWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        fullScreenContainer = new FullscreenHolder(activity);
        fullScreenContainer.addView(paramView, COVER_SCREEN_PARAMS);
        decor.addView(fullScreenContainer, COVER_SCREEN_PARAMS);
        customView = paramView;
        customViewCallback = paramCustomViewCallback;
        // The bars are hidden only after customView is stored, because setFullscreen returns early
        // while it is null.
        setFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        // A hide with no view showing, or a repeated hide, does nothing.
        if (customView == null) {
            return;
        }
        // The flags are cleared while customView is still set; the callback runs last, after the
        // overlay is removed and the state is reset.
        setFullscreen(false);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(fullScreenContainer);
        fullScreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    /**
     * Returns true when the press was consumed by leaving the custom view, so the caller can skip
     * its own back handling.
     */
    public boolean onBackPressed() {
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }

    private void setFullscreen(boolean enabled) {
        if (customView == null) return;
        int visibility = customView.getSystemUiVisibility();
        if (enabled) {
            // IMMERSIVE_STICKY lets a swipe reveal the bars briefly without ending the hidden
            // state; the else branch clears exactly the same three flags and keeps the rest.
            visibility |= (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            visibility &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        customView.setSystemUiVisibility(visibility);
    }

    private static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps on the black container from reaching the activity
            // views underneath it.
            return true;
        }
    }
}
