/*
 * WebView that turns on dark rendering of pages in night mode and reports scroll changes and
 * reaching the page top or bottom to listeners. It can also hand selected key-down events to a
 * callback instead of the page. Key interception needs both key codes from setFilterKeyCodes and a
 * callback from setNextKeyListener.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.samsung.android.voc.common.util.DeviceUtils;

public class ObservableWebView extends WebView {
    private OnScrollChangeListener mScrollChangeListener;
    private IScrollStateListener mScrollStateListener;

    private INextKeyCallback mNextKeyCallback = null;
    /**
     * Used as a set of key codes, where a stored value of 1 marks membership.
     */
    private final SparseIntArray mFilterKeyCodes = new SparseIntArray();

    public interface OnScrollChangeListener {
        void onScrollChange(WebView aWebView, int aX, int aY, int aOldX, int aOldY);
    }

    public interface IScrollStateListener {
        void onScrollChanged(WebView aWebView, int aX, int aY, int aOldX, int aOldY);
        void onPageEnd(WebView aWebView, int aX, int aY, int aOldX, int aOldY);
        void onPageTop(WebView aWebView, int aX, int aY, int aOldX, int aOldY);
    }

    public ObservableWebView(Context aContext) {
        super(aContext);
        init(aContext);
    }

    public ObservableWebView(Context aContext, AttributeSet aAttrs, int aDefStyle) {
        super(aContext, aAttrs, aDefStyle);
        init(aContext);
    }

    public ObservableWebView(Context aContext, AttributeSet aAttrs) {
        super(aContext, aAttrs);
        init(aContext);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();

        // API 33 and up uses algorithmic darkening and API 29 to 32 uses force dark; older
        // versions and day mode keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && DeviceUtils.isNightMode(context)) {
            settings.setAlgorithmicDarkeningAllowed(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && DeviceUtils.isNightMode(context)) {
            settings.setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }

    public void disableForceDarkMode(Context context) {
        WebSettings settings = getSettings();

        // On API 33 and up darkening is always turned off; on API 29 to 32 only in night mode, the
        // one case where init turned it on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settings.setAlgorithmicDarkeningAllowed(false);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && DeviceUtils.isNightMode(context)) {
            settings.setForceDark(WebSettings.FORCE_DARK_OFF);
        }
    }

    @Override
    protected void onScrollChanged(int aX, int aY, int aOldX, int aOldY) {
        super.onScrollChanged(aX, aY, aOldX, aOldY);

        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChange(this, aX, aY, aOldX, aOldY);
        }
        if (mScrollStateListener != null) {
            // Content height is in CSS pixels, so multiplying by the scale gives view pixels
            // comparable to height plus scroll offset.
            float webViewContentHeight = getContentHeight() * getScale();
            // A 2 pixel tolerance absorbs rounding of the scaled height; e.g. content 1000.5 with
            // view 600 at scroll 399 differs by 1.5 and counts as the end.
            if (Math.abs(webViewContentHeight - (getHeight() + getScrollY())) <= 2.0f) {
                mScrollStateListener.onPageEnd(this, aX, aY, aOldX, aOldY);
            } else if (getScrollY() == 0) {
                mScrollStateListener.onPageTop(this, aX, aY, aOldX, aOldY);
            }
            // Unlike the end and top calls, this runs for every scroll change, and it comes after
            // them.
            mScrollStateListener.onScrollChanged(this, aX, aY, aOldX, aOldY);
        }
    }

    public void setOnScrollchangeListener(OnScrollChangeListener aListener) {
        this.mScrollChangeListener = aListener;
    }

    public OnScrollChangeListener getOnScrollChangeListener() {
        return mScrollChangeListener;
    }

    public void setScrollStateListener(IScrollStateListener aScrollStateListener) {
        this.mScrollStateListener = aScrollStateListener;
    }

    public void setNextKeyListener(INextKeyCallback aNextKeyListener) {
        this.mNextKeyCallback = aNextKeyListener;
    }

    public void setFilterKeyCodes(int... aKeyCodes) {
        for (int keyCode : aKeyCodes) {
            mFilterKeyCodes.put(keyCode, 1);
        }
    }

    private boolean isInKeyCodeFilter(int aKeyCode) {
        // SparseIntArray returns 0 for absent keys, so codes never added are never in the filter.
        return mFilterKeyCodes.get(aKeyCode) == 1;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent aEvent) {
        if (aEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (aEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (mScrollStateListener != null) {
                    float webViewContentHeight = getContentHeight() * getScale();
                    if (Math.abs(webViewContentHeight - (getHeight() + getScrollY())) <= 2.0f) {
                        mScrollStateListener.onPageEnd(this, 0, 0, 0, 0);
                    }
                }
                if (mNextKeyCallback != null && isInKeyCodeFilter(aEvent.getKeyCode())) {
                    // The callback's return value becomes the dispatch result, and the base class
                    // never sees the event.
                    return mNextKeyCallback.onNextKeyDown(aEvent);
                }
            }
        } else {
            // Other keys reach the callback only on key down; their key-up events still go to the
            // base class.
            if (mNextKeyCallback != null && aEvent.getAction() == KeyEvent.ACTION_DOWN
                    && isInKeyCodeFilter(aEvent.getKeyCode())) {
                return mNextKeyCallback.onNextKeyDown(aEvent);
            }
        }
        return super.dispatchKeyEvent(aEvent);
    }

    public interface INextKeyCallback {
        boolean onNextKeyDown(KeyEvent aEvent);
    }
}
