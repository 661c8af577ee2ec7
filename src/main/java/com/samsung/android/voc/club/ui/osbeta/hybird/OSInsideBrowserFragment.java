/*
 * Shows web pages in a hybrid WebView and connects them to native routing, login headers and a
 * JavaScript bridge. initView configures the WebView: images stay blocked, the "interConnection"
 * bridge is registered, and scroll events drive a go-top button. Navigation passes through
 * overrideUrlLoading to RouterManager. Intents produced by routing come back to
 * onHandleRouteIntent, which chooses how to open them. Activity and fragment results are forwarded
 * to the presenter obtained from getPresenter.
 */
package com.samsung.android.voc.club.ui.osbeta.hybird;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;
import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragment;
import com.samsung.android.voc.club.ui.hybird.base.InterConnection;
import com.samsung.android.voc.club.ui.main.tips.TipsActivity;
import com.samsung.android.voc.club.weidget.web.HybirdWebView;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.common.util.Log;

import java.util.HashMap;

public class OSInsideBrowserFragment extends HybirdWebBaseFragment {

    /**
     * Handler built on the thread that constructs the fragment. It delays the base class's
     * mRunnableFadeOut, which hides the go-top button.
     */
    private Handler mHandler = new Handler();
    /**
     * Set only when getPresenter runs, so it can still be null in callbacks that read the field
     * directly, such as pageFinished.
     */
    private OSInsideBrowserFragmentPresenter mPresenter;

    @Override
    public OSInsideBrowserFragmentPresenter getPresenter() {
        // ViewModelProviders returns the same instance for this fragment on every call, so
        // repeated calls reuse one presenter rather than creating new ones.
        mPresenter = ViewModelProviders.of(this).get(OSInsideBrowserFragmentPresenter.class);
        return mPresenter;
    }

    @Override
    public void initView(View view) {
        try {
            super.initView(view);
            Log.verbose("H5交互", "InsideBrowserActivity");
            // Network images stay blocked until 100 ms after pageFinished, so text can render
            // first.
            wv_browser.getSettings().setBlockNetworkImage(true);
            // The name "interConnection" must match the object that the script injected in
            // pageFinished calls.
            wv_browser.addJavascriptInterface(new InterConnection(this), "interConnection");
            wv_browser.setOnScrollChangeListener(new HybirdWebView.OnScrollChangeListener() {
                @Override
                public void onScrollChanged(int l, int t, int oldl, int oldt) {
                    KLog.d("正在滑动");
                    // Every scroll shows the button and restarts a 2500 ms countdown. The button
                    // fades only after 2.5 s with no scrolling.
                    showGoTop();
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

                @Override
                public void onPageTop(int l, int t, int oldl, int oldt) {
                    KLog.d("已经到达顶端");
                    // At the top the button is hidden at once, and the pending fade is cancelled
                    // so it cannot run later.
                    hideGoTop();
                    mHandler.removeCallbacks(mRunnableFadeOut);
                }

                @Override
                public void onPageEnd(int l, int t, int oldl, int oldt) {
                    KLog.d("已经到达地端");
                }
            });
        } catch (Exception e) {
            // Only failures whose message mentions WebView or webkit close the activity with a
            // toast. Any other exception is swallowed, and the page stays partly set up.
            if ((e.getMessage() != null && e.getMessage().contains("WebView"))
                    || (e.getMessage() != null && e.getMessage().contains("webkit"))) {
                toastL("系统webview已被禁用");
                getActivity().finish();
            }
        }
    }

    /**
     * 跳转处理
     * 处理所有的页面跳转，交给路由正则匹配跳转
     */
    public boolean handleRoute(String url) {
        return RouterManager.get(getActivity()).routeBy(OSInsideBrowserFragment.this, url);
    }

    @Override
    protected HYWebViewCallBack createWebViewCallBack() {
        HYWebViewCallBack hyWebViewCallBack = new HYWebViewCallBack() {

            @Override
            public boolean overrideErrorUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean overrideUrlLoading(WebView view, String url) {
                Log.error("url------>" + url);

                // Returning true tells the WebView the router took the URL; false lets the WebView
                // load it itself.
                return handleRoute(url);
            }

            @Override
            public void pageFinished(String url) {
                // If the loaded URL contains the presenter's non-empty URL and there is history to
                // go back to, this page is popped.
                if (canGoBack() && mPresenter != null && !TextUtils.isEmpty(mPresenter.getUrl()) && url.contains(mPresenter.getUrl())) {
                    pop();
                }

                // The script defines a fallback onHYLoadingFinished that forwards to the bridge
                // when the page lacks one, then calls it. The empty script element only serves as
                // the target of the onload assignment.
                String methodStr = "var head =document.getElementsByTagName('head')[0];" +
                        "var script = document.createElement('script');";
                methodStr += "script.type = 'text/javascript';";

                methodStr += "if(!onHYLoadingFinished){function onHYLoadingFinished(){interConnection.onHYLoadingFinished();};};";
                methodStr += "head.appendChild(script);";
                methodStr += "script.onload = onHYLoadingFinished();";
                wv_browser.loadJS("javascript:" + methodStr);
                wv_browser.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        wv_browser.getSettings().setBlockNetworkImage(false);
                    }
                }, 100);
            }

            @Override
            public void pageStarted(String url) {

            }

            @Override
            public boolean onEventPush(int flag, String data) {
                return false;
            }

            @Override
            public void onError() {
                // The callback may arrive off the main thread. The view changes are therefore
                // posted to the UI thread.
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh spinner is stopped before the no-network view is shown, so
                        // it does not keep spinning over the error state.
                        if (ptr_refresh != null && ptr_refresh.isRefreshing()) {
                            ptr_refresh.refreshComplete();
                        }
                        showNoNetwork();
                    }
                });
            }

            @Override
            public String getErrorLinkRegexString() {
                return null;
            }

            @Override
            public void onJsAlert(WebView view, String url, String message, JsResult result) {
                showJsAlert(message, result);
            }

            @Override
            public void onJsConfirm(WebView view, String url, String message, JsResult result) {
                showJsConfirm(message, result);
            }

            @Override
            public boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
                return false;
            }

            @Override
            public void dispatchKeyEvent(KeyEvent event) {

            }

            @Override
            public void onDownload(String url, String contentDisposition, String mimeType) {
                doDownload(url, contentDisposition, mimeType);
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                Log.error("onTouchEvent------------>" + event.getAction());
                // Only a finger lift is checked. The height check prevents dividing by zero.
                if ((event.getAction() == MotionEvent.ACTION_UP)
                        && wv_browser != null
                        && wv_browser.getHeight() > 0) {
                    // A lift near the top or bottom edge hides the button. Example: height 1000
                    // with y = 950 gives 0.95, above 0.93, so the button hides; y = 500 gives 0.5,
                    // so nothing happens.
                    if (event.getY() / wv_browser.getHeight() < 0.13 || event.getY() / wv_browser.getHeight() > 0.93) {
                        hideGoTop();
                    }
                }
            }
        };
        return hyWebViewCallBack;
    }

    @Override
    public void loadUrl(final String url) {
        // The header is built before the null check, so the logout cookie reset inside
        // getCommonHeader happens even when no load follows.
        HashMap<String, String> header = getCommonHeader();
        if (wv_browser != null)
            wv_browser.loadUrl(url, header);
    }

    private HashMap<String, String> getCommonHeader() {
        Log.error("getCommonHeader------>");
        HashMap<String, String> header = new HashMap<>();

        // Logged-in users send their cookies as a "token" header. Otherwise the user cookie is
        // reset and the header map is empty.
        if (LoginUtils.isLogin()) {
            header.put("token", LoginUtils.getCookies());
        } else {
            resetUserCookie();
        }
        return header;
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // A null intent returns true, so it counts as handled and nothing is opened.
        if (intent != null) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null && !TextUtils.isEmpty(componentName.getClassName())) {
                // Tips pages go through doNext with a null first argument and a true flag.
                if (componentName.getClassName().equals(TipsActivity.class.getName())) {
                    doNext(null, intent, true);
                    return true;
                } else if (componentName.getClassName().equals(InsideBrowserActivity.class.getName())) {
                    // An in-app browser intent starts a new activity only when "key_open_new_page"
                    // is true. Otherwise false is returned and the caller must handle it.
                    if (intent != null && intent.getExtras() != null
                            && intent.getExtras().getBoolean("key_open_new_page", false)) {
                        startActivity(intent);
                        return true;
                    }
                    return false;
                } else {
                    return super.onHandleRouteIntent(intent);
                }
            } else {
                // An intent without a component class name is reported as not handled.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getPresenter creates the presenter if needed, so results reach it even when no earlier
        // call set mPresenter.
        if (getPresenter() != null) {
            getPresenter().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (getPresenter() != null) {
            getPresenter().onFragmentResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        super.setOnClickEmptyErrorListener(emptyType);
        // The header is hidden after the base class sets up the empty or error listener.
        hideHeader();
    }
}
