/*
 * Web view that lays a horizontal progress bar over its top edge and drives it from load progress.
 * The chrome client is given a main-looper handler, and each message carries the progress as an
 * Integer. The handler sets that value on the bar, hiding the bar at 100 and showing it below.
 */
package com.samsung.android.voc.club.weidget.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.samsung.android.voc.club.weidget.web.interfaces.BaseProgressSpec;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.club.weidget.web.interfaces.video.IVideo;

/**
 * A club web view with a thin loading bar along its top edge that follows the page's progress
 * (ProgressWebChromeClient) and hides when the page is loaded.
 */
public class ProgressWebView extends HybirdWebView implements BaseProgressSpec {
    private final ProgressBar mProgressBar;
    /**
     * Handled on the main looper so the bar is only touched on the UI thread; msg.obj must be an
     * Integer or the cast fails.
     */
    private final Handler mProgressHandler = new Handler(Looper.getMainLooper(), msg -> {
        int progress = (Integer) msg.obj;
        setProgress(progress);
        if (progress >= 100) {
            hide();
        } else {
            show();
        }
        return true;
    });

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Max 100 so the page progress, 0 to 100, is used as is.
        mProgressBar.setMax(100);
        // Height is 3 dp in pixels, e.g. 6 px at density 2.0, placed at x 0, y 0.
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density), 0, 0));
    }

    @Override
    protected HYWebViewChromeClient onCreateHYWebViewChromeClient(HYWebViewCallBack dWebViewCallBack, IVideo iVideoCallBack) {
        return new ProgressWebChromeClient(dWebViewCallBack, iVideoCallBack, mProgressHandler);
    }

    @Override
    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void setProgress(int newProgress) {
        mProgressBar.setProgress(newProgress);
    }

    @Override
    public void reset() {
        // Clears the value only; visibility is left as it was.
        mProgressBar.setProgress(0);
    }
}
