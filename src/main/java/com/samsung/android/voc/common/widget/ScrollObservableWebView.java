/*
 * Adapts a WebView to night mode and reports scroll changes to one replaceable listener. Each
 * onScrollChanged forwards the new and old offsets to that listener. setGoToTopView installs a
 * built-in listener that shows a given view while the page can scroll up, hides it after a pause,
 * and scrolls to the top when that view is tapped. handleViewUrl, independent of any instance,
 * turns a link URL into an Intent for an installed app, the market, or a viewer, or returns null.
 */
package com.samsung.android.voc.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.samsung.android.voc.common.util.DeviceUtils;

import java.net.URISyntaxException;

public class ScrollObservableWebView extends WebView {
    private OnScrollChangeListener mScrollChangeListener;
    static final String SCHEME_INTENT = "intent";
    static final String SCHEME_MARKET = "market";

    public ScrollObservableWebView(Context context) {
        super(context);
        init(context);
    }

    public ScrollObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScrollObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        WebSettings webSettings = getSettings();
        // API 33 and up use algorithmic darkening, and API 29 to 32 pass a force-dark mode value
        // instead. Older versions are left unchanged. Either setting applies only if the device is
        // in night mode when the view is constructed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (DeviceUtils.isNightMode(context)) {
                webSettings.setAlgorithmicDarkeningAllowed(true);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (DeviceUtils.isNightMode(context)) {
                webSettings.setForceDark(2);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any previous listener, including one installed by setGoToTopView. Passing null
     * stops forwarding.
     */
    public void setOnScrollchangeListener(OnScrollChangeListener listener) {
        this.mScrollChangeListener = listener;
    }

    public ScrollObservableWebView.OnScrollChangeListener getOnScrollChangeListener() {
        return this.mScrollChangeListener;
    }

    public void setGoToTopView(View view) {
        // The new listener also becomes the view's click listener, so tapping the view scrolls the
        // page to the top.
        this.setOnScrollchangeListener(new WebviewScrollChangeListener(view, this));
    }

    public void clearGoToTopView() {
        // Drops whichever listener is set, not only the go-to-top one.
        this.mScrollChangeListener = null;
    }

    public static Intent handleViewUrl(PackageManager pm, String url) {
        // Returns null when no matching activity resolves or when the URL cannot be parsed as an
        // intent URI.
        Uri uri = Uri.parse(url);
        try {
            String scheme = uri.getScheme();

            switch (scheme) {
                case SCHEME_INTENT: {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent.getPackage() == null) {
                        break;
                    }
                    Intent appIntent = pm.getLaunchIntentForPackage(intent.getPackage());
                    if (appIntent != null) {
                        return appIntent;
                    }

                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()));
                    if (marketIntent.resolveActivity(pm) != null) {
                        return marketIntent;
                    }
                }
                break;

                case SCHEME_MARKET: {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // Requiring the browsable category and clearing the component, selector and
                    // URI-grant flags leaves a plain browsable view of the market link rather than
                    // a targeted component.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    if (intent.resolveActivity(pm) != null) {
                        return intent;
                    }
                }
                break;

                default: {
                    // Any other scheme, such as http, becomes a plain ACTION_VIEW of the URI when
                    // an activity resolves it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(pm) != null) {
                        return intent;
                    }
                }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Drives a go-to-top view from the web view's scroll position. mHandler posts to the looper of
     * the thread that creates the listener.
     */
    static class WebviewScrollChangeListener implements ScrollObservableWebView.OnScrollChangeListener, View.OnClickListener {
        View view;
        WebView webView;
        Handler mHandler = new Handler();
        Runnable mRunnable;

        WebviewScrollChangeListener(final View view, WebView webView) {
            this.view = view;
            this.webView = webView;
            view.setOnClickListener(this);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            };
        }

        @Override
        public void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Cancelling the pending hide first makes each scroll restart the timer. As a result,
            // the view disappears 2500 ms after the last scroll, not the first.
            mHandler.removeCallbacks(mRunnable);
            // -1 asks whether content remains above. At the top, the view is hidden at once and no
            // hide is scheduled.
            boolean canScrollTop = v.canScrollVertically(-1);
            view.setVisibility(canScrollTop ? View.VISIBLE : View.INVISIBLE);
            if (canScrollTop) {
                mHandler.postDelayed(mRunnable, 2500);
            }
        }

        @Override
        public void onClick(View v) {
            // Stopping any running fling keeps it from fighting the animation. scrollY is then
            // animated from its current value to 0 over 333 ms with deceleration.
            webView.flingScroll(0, 0);
            ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
            animator.setDuration(333).setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Interface definition for a callback to be invoked when the web view
     * has been scrolled.
     */
    public interface OnScrollChangeListener {
        /**
         * Triggered when the scroll position changes.
         *
         * @param v          the view whose scroll position is changing
         * @param scrollX    the current horizontal scroll origin
         * @param scrollY    the current vertical scroll origin
         * @param oldScrollX the previous horizontal scroll origin
         * @param oldScrollY the previous vertical scroll origin
         */
        void onScrollChange(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
