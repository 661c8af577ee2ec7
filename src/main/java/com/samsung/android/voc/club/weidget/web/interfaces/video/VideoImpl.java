/*
 * Moves a web page's full-screen video view onto a black layer over the activity's window and back
 * again. onShowCustomView hides the web view, forces landscape and hides the system bars.
 * onHideCustomView undoes these, forcing portrait, and reports the end to the page through the
 * saved callback. mMovieView being non-null is the full-screen state that isVideoState, back and a
 * second show all read. Back presses leave full screen first and are otherwise not consumed.
 */
package com.samsung.android.voc.club.weidget.web.interfaces.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Full-screen video of a club web page: the page's custom view is shown over the activity in
 * landscape without the system bars, and back (or the page) leaves it again.
 */
public class VideoImpl implements IVideo, IEventHandler {
    private final Activity mActivity;
    private final WebView mWebView;
    /**
     * Created on the first show and kept in the decor view afterwards, only hidden between videos.
     */
    private FrameLayout mMovieParentView;
    private View mMovieView;
    private WebChromeClient.CustomViewCallback mCallback;
    private long mCustomViewHideTime;

    public VideoImpl(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // A missing or finishing activity ignores the request without calling back.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Only one video at a time: a second view is refused by ending it at once through its own
        // callback.
        if (mMovieView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mWebView != null) {
            mWebView.setVisibility(View.GONE);
        }
        // Added to the decor view at full size, so it covers the activity's content.
        if (mMovieParentView == null) {
            mMovieParentView = new FrameLayout(mActivity);
            mMovieParentView.setBackgroundColor(0xFF000000);
            ((ViewGroup) mActivity.getWindow().getDecorView()).addView(mMovieParentView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mMovieParentView.addView(view);
        mMovieParentView.setVisibility(View.VISIBLE);
        mMovieView = view;
        mCallback = callback;
        hideNavigationBar();
    }

    @Override
    public void onHideCustomView() {
        if (mMovieView == null) {
            return;
        }
        // Always portrait afterwards, not whatever orientation the activity had before.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        mMovieParentView.removeView(mMovieView);
        mMovieParentView.setVisibility(View.GONE);
        mMovieView = null;
        // Lets the web page know its custom view is gone; cleared so it is called once.
        if (mCallback != null) {
            mCallback.onCustomViewHidden();
            mCallback = null;
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
        mCustomViewHideTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean isVideoState() {
        return mMovieView != null;
    }

    public boolean isOnShowCustomView() {
        return mMovieView != null;
    }

    /**
     * Sticky immersive: a swipe shows the bars for a while and they hide again.
     */
    public void hideNavigationBar() {
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Applied to top and bottom only, and ignored before the first video.
     */
    public void setMovieParentViewPadding(int padding) {
        if (mMovieParentView != null) {
            mMovieParentView.setPadding(0, padding, 0, padding);
        }
    }

    /**
     * When the last full-screen video was left (elapsed realtime), 0 if never.
     */
    public long getmCustomViewHideTime() {
        return mCustomViewHideTime;
    }

    @Override
    public boolean back() {
        if (isVideoState()) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }
}
