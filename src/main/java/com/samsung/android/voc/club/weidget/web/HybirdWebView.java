/*
 * A WebView subclass that applies default settings, dark mode and a background colour at
 * construction, then forwards page events to an HYWebViewCallBack and full-screen video to an
 * IVideo. The chrome client, the navigation client and the download listener are installed only in
 * registerWebViewCallBack, so that call has to come before loading for any forwarding to happen.
 * mTouchByUser is shared state: a touch or key press sets it, and each non-script loadUrl clears
 * it. The navigation client reads it to tell user-driven link clicks from automatic redirects.
 * Text-selection action modes are sent to the parent, wrapped around an optional custom callback.
 */
package com.samsung.android.voc.club.weidget.web;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.post.myutils.Logger;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.club.weidget.web.interfaces.video.IVideo;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Utility;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class HybirdWebView extends WebView {

    /**
     * Both clients read these: the navigation client compares them exactly, while onJsPrompt
     * ignores case.
     */
    private static final String SCHEME_HTTP = "http";
    private static final String SCHEME_HTTPS = "https";
    /**
     * Both setHeaders and the two-argument loadUrl overwrite this, so it holds whichever headers
     * were set last.
     */
    private Map<String, String> mHeaders;
    /**
     * Captured in initSettings; handleLinked starts external activities through it.
     */
    protected Context context;
    /**
     * This and iVideoCallBack stay null until registerWebViewCallBack runs, so every reader checks
     * them for null first.
     */
    protected HYWebViewCallBack dWebViewCallBack;
    protected IVideo iVideoCallBack;
    private long mOpenTime;
    /**
     * Every constructor calls initSettings after super, so settings, dark mode and background are
     * the same whichever constructor inflation picks.
     */
    public HybirdWebView(Context context) {
        super(context);
        initSettings(context);
    }

    public HybirdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public HybirdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);
    }

    /**
     * The four-argument WebView constructor exists only from API 21.
     */
    @TargetApi(21)
    public HybirdWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSettings(context);
    }

    /**
     * Each call replaces all three listeners. The chrome client comes from the overridable
     * onCreateHYWebViewChromeClient, so a subclass can supply a variant such as
     * ProgressWebChromeClient. HYWebViewClient is an inner class and reads the callback fields
     * directly.
     */
    public void registerWebViewCallBack(HYWebViewCallBack dWebViewCallBack, IVideo iVideoCallBack) {
        this.dWebViewCallBack = dWebViewCallBack;
        this.iVideoCallBack = iVideoCallBack;
        HYWebViewChromeClient chromeClient = onCreateHYWebViewChromeClient(dWebViewCallBack, iVideoCallBack);
        setWebChromeClient(chromeClient);
        setWebViewClient(new HYWebViewClient());
        setDownloadListener(downloadListener);
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    /**
     * 初始化WebSettings
     *
     * @param context
     */
    public void initSettings(Context context) {
        // Start point for the open-time statistic. onPageStarted sets it again for each page, and
        // onPageFinished reads the elapsed duration from it.
        mOpenTime = System.currentTimeMillis();
        this.context = context;
        WebDefaultSettingManager.getInstance().toSetting(this);
        // This runs after the default settings, so the dark-mode values it sets are the ones left
        // in place.
        initDarkModeSetting();
        setBackgroundColor(getResources().getColor(R.color.club_msg_notice_detail_bg));
    }

    /**
     * Reads night mode from the global application configuration, not from this view's context.
     * Below API 29 it does nothing. It is public, so it can be called again after a theme change,
     * since nothing else reapplies it.
     */
    public void initDarkModeSetting(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Configuration config = CommonData.getGlobalContext()
                    .getResources()
                    .getConfiguration();

            // Masking keeps only the night bits. For example, UI_MODE_NIGHT_YES yields isDarkMode
            // true, which gives algorithmic darkening on API 33 and above, or FORCE_DARK_ON on API
            // 29 to 32.
            int currentNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isDarkMode = (currentNightMode == Configuration.UI_MODE_NIGHT_YES);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // --- Android 13 (高版本) 适配 ---
                getSettings().setAlgorithmicDarkeningAllowed(isDarkMode);
            } else {
                // --- Android 10-12 (低版本) 适配 ---
                getSettings().setForceDark(isDarkMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
            }
        }
    }

    @Override
    public void loadUrl(final String url) {
        // The load is issued first and the touch flag is cleared afterwards. A later ACTION_DOWN
        // can still set it again before the next navigation check.
        super.loadUrl(url);
        resetAllStateInternal(url);
    }

    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        // The headers are stored before loading, so they match the request being made.
        mHeaders = additionalHttpHeaders;

        super.loadUrl(url, additionalHttpHeaders);
        resetAllStateInternal(url);
    }

    /**
     * Stays true from the first touch or key ACTION_DOWN until the next loadUrl whose URL is not a
     * script. shouldOverrideUrlLoading treats navigation while this is false as an automatic
     * redirect.
     */
    private boolean mTouchByUser;

    public boolean isTouchByUser() {
        return mTouchByUser;
    }

    /**
     * A null or empty URL does not match the script prefix, so it still resets the state.
     */
    private void resetAllStateInternal(final String url) {
        //if load URL is in form of "javascript:", do not reset the state.
        if (!TextUtils.isEmpty(url) && url.startsWith("javascript:")) {
            return;
        }

        resetAllState();
    }


    /**
     * A subclass that overrides this must call super, or the touch flag is never cleared between
     * loads.
     */
    protected void resetAllState() {
        mTouchByUser = false;
    }

    /**
     * The callback only observes the event, and its result is ignored. The WebView still handles
     * every touch itself.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchByUser = true;
        }
        if (dWebViewCallBack != null) {
            dWebViewCallBack.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returning true consumes the long press, so a view with this listener attached skips its
     * default long-press handling.
     */
    public final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    };


    /**
     * Mirrors onTouchEvent: a key press counts as user interaction just as a touch does.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mTouchByUser = true;
        }
        if (dWebViewCallBack != null) {
            dWebViewCallBack.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The action mode is started through the parent with the wrapped callback. A view that is not
     * attached has no parent, so no selection mode starts and null is returned.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        return parent.startActionModeForChild(this, wrapCallback(callback));
    }

    /**
     * The typed variant is used from API 23 for floating selection toolbars. It wraps the callback
     * the same way as the one-argument form.
     */
    @Override
    @TargetApi(23)
    public ActionMode startActionMode(ActionMode.Callback callback,
                                      int type) {
        ViewParent parent = getParent();
        if (parent == null) {
            return null;
        }
        return parent.startActionModeForChild(this, wrapCallback(callback), type);
    }

    /**
     * With no custom callback set, the system callback is used unchanged.
     */
    private ActionMode.Callback wrapCallback(ActionMode.Callback systemCallback) {
        if (mCustomCallback == null) {
            return systemCallback;
        }
        return new CallbackWrapperM(mCustomCallback, systemCallback);
    }

    /**
     * Set through setCustomActionCallback, and read each time an action mode starts, so a change
     * applies to the next selection.
     */
    private ActionMode.Callback mCustomCallback;

    /**
     * 设置选择文本的自定义回调，包括单词和段落的选择
     *
     * @param customCallback
     */
    public void setCustomActionCallback(
            ActionMode.Callback customCallback) {
        mCustomCallback = customCallback;
    }

    /**
     * The string is evaluated as JavaScript with no result callback and no empty check, unlike
     * loadJS, which skips null or empty strings.
     */
    public void exec(String tempUrl) {
        load(tempUrl);
    }

    private void load(String tempUrl) {
        evaluateJavascript(tempUrl, null);
    }

    public void loadJS(String jsStr) {
        if (!TextUtils.isEmpty(jsStr)) {
            evaluateJavascript(jsStr, null);
        }
    }

    /**
     * registerWebViewCallBack builds its chrome client through this hook, so an override decides
     * which client the view gets.
     */
    protected HYWebViewChromeClient onCreateHYWebViewChromeClient(HYWebViewCallBack dWebViewCallBack, IVideo iVideoCallBack) {
        return new HYWebViewChromeClient(dWebViewCallBack, iVideoCallBack);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The rendered height is getContentHeight times getScale, and the viewport bottom is getHeight
     * plus getScrollY. For example, content of 1000 at scale 2 gives 2000. A view 800 tall
     * scrolled to 1197 reaches 1997, which is within the 5-pixel tolerance, so onPageEnd fires.
     * The bottom test runs before the top test.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        float webViewContentHeight = getContentHeight() * getScale(); //webview的高度
        float webViewCurrentHeight = (getHeight() + getScrollY());//当前webview的高度
        if (mOnScrollChangeListener != null){
            if (Math.abs(webViewContentHeight - webViewCurrentHeight) <= 5.0f) {
                //已经处于底端
                mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
            } else if (getScrollY() == 0) {
                //处于顶端
                mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
            } else {
                mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

    /**
     * Null until setOnScrollChangeListener is called. Until then, scroll changes are not reported.
     */
    private OnScrollChangeListener mOnScrollChangeListener;
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }
    public interface OnScrollChangeListener {
        //页面到达底部
        void onPageEnd(int l, int t, int oldl, int oldt);

        //页面已经处于顶端
        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * The class is static, so it holds no reference to the view. It works only with the callbacks
     * passed to its constructor.
     */
    public static class HYWebViewChromeClient extends WebChromeClient {
        private HYWebViewCallBack callBack;
        private IVideo iVideo;

        public HYWebViewChromeClient(
                HYWebViewCallBack callBack, IVideo iVideo) {
            this.callBack = callBack;
            this.iVideo = iVideo;
        }

        /**
         * Returning true tells the WebView that the app shows the dialog. The callback must then
         * confirm or cancel the JsResult, or the page's script stays blocked.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //这里弹框，应该需要自己做处理
            Logger.e("onJsAlert called ");
            if (callBack != null) {
                callBack.onJsAlert(view, url, message, result);
                return true;
            } else {
                return super.onJsAlert(view, url, message, result);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Follows the same contract as onJsAlert: a registered callback takes over the confirm
            // dialog and must settle the result.
            if (callBack != null) {
                callBack.onJsConfirm(view, url, message, result);
                return true;
            } else {
                return super.onJsConfirm(view, url, message, result);
            }
        }

        /**
         * Every prompt is confirmed at once with no value, and true is returned, so no native
         * prompt dialog ever appears. When "File" occurs in the message or default value, and the
         * message parses with an http or https scheme in any case, that message is also loaded in
         * the view.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            if (defaultValue.contains("File") || message.contains("File")) {
                JsPromptResult jsRet = result;
                jsRet.confirm();
                String scheme = Uri.parse(message).getScheme();
                if (SCHEME_HTTP.equalsIgnoreCase(scheme) || SCHEME_HTTPS.equalsIgnoreCase(scheme)) {
                    view.loadUrl(message);
                }
            } else {
                result.confirm();
            }

            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // A callback that returns true owns filePathCallback and must deliver a value.
            // Returning false without a callback lets the WebView cancel the chooser.
            if (callBack != null) {
                return callBack.onShowFileChooser(filePathCallback);
            }
            return false;
        }

        // This method is called by the WebView to notify the client of the progress of the page load.
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Full-screen video is passed to IVideo. With no IVideo, nothing is shown.
            if (iVideo != null)
                iVideo.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            if (iVideo != null)
                iVideo.onHideCustomView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A new ARGB_8888 bitmap starts fully transparent, so this 1x1 image stands in for the
            // video poster instead of null.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); //尽量不要用null
        }
    }

    /**
     * An inner class that reads the outer view's callbacks, touch flag, open-time field and
     * context.
     */
    public class HYWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                Log.error("shouldOverrideUrlLoading url: " + url);
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // The error-link check runs only when the callback reports a non-empty pattern
                // string. It returns early only when overrideErrorUrlLoading returns true.
                if (dWebViewCallBack != null && !TextUtils.isEmpty(dWebViewCallBack.getErrorLinkRegexString())) {
                    if (dWebViewCallBack.overrideErrorUrlLoading(view, url)) {
                        return true;
                    }
                }
                //视频播放的时候处理
                if (iVideoCallBack != null && iVideoCallBack.isVideoState()) {
                    return true;
                }
                //登录跳转处理
                if(url.startsWith("action://smembers.loginStatus?callbackUrl=") || url.startsWith("action://smembers.callLogin?callbackUrl=")){
                  if(dWebViewCallBack != null) {
                     return dWebViewCallBack.overrideUrlLoading(view, url);
                  }
                }
                //自动跳转处理
                if (!isTouchByUser()) {
                    //自动跳转应用市场问题如何处理
                    if (url.startsWith("normalbetasamsungapps://")) {
                        if (dWebViewCallBack != null) {
                            return dWebViewCallBack.onEventPush(11, url);
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
                //当前页面重复加载
                if (getUrl().equals(url)) {
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // For http and https, a registered callback decides alone. The host-suffix check
                // runs only when no callback exists.
                if (SCHEME_HTTP.equals(scheme) || SCHEME_HTTPS.equals(scheme)) {
                    String host = uri.getHost();
                    //拦截其他平台的地址
                    if (dWebViewCallBack != null) {
                        return dWebViewCallBack.overrideUrlLoading(view, url);
                    }
                    // Matching is by suffix against a fixed list of hosts, so any host ending in
                    // one of them counts, including subdomains.
                    if (handleThirdLinked(host)) {
                        return false;
                    }

                } else {
                    // Other schemes first try an external app. Otherwise, the callback's
                    // onEventPush result decides; without a callback, super decides.
                    if (handleLinked(url)) {
                        return true;
                    }
                    if (dWebViewCallBack != null) {
                        return dWebViewCallBack.onEventPush(11, url);
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Returns true even when no activity can handle the intent, so such URLs never load in the
         * WebView. The ActivityNotFoundException is only printed.
         */
        private boolean handleLinked(String url) {
            if (url.startsWith("tel:") || url.startsWith("sms:")
                    || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * 处理第三方连接
         *
         * @param host
         * @return true 需要跳转，false不需要跳转
         */
        private boolean handleThirdLinked(String host) {
            //qq.com jd.com bilibili.com baidu.com poco.cn renren.com sina.com.cn
            return host.endsWith("qq.com")
                    || host.endsWith("jd.com")
                    || host.endsWith("bilibili.com")
                    || host.endsWith("baidu.com")
                    || host.endsWith("poco.cn")
                    || host.endsWith("renren.com")
                    || host.endsWith("sina.com.cn");
        }

        /**
         * The open time runs from the latest onPageStarted, or from initSettings if no page has
         * started yet. One analytics event carries a single entry: its key is a duration bucket,
         * and its value holds the URL, the milliseconds and a timestamp to the minute.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            Log.error("onPageFinished url:" + url);
            if (dWebViewCallBack != null) {
                dWebViewCallBack.pageFinished(url);
            }
            // 计算页面打开时长
            long openTime = System.currentTimeMillis() - mOpenTime;

            Map<String, String> onEventMap = new HashMap<>();
            String onEventKey = "[" + url + "]" + "[" + openTime + "ms]" +  "[" + DateUtil.getFormatDateStr(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + "]";
            // Buckets are whole seconds rounded up by one. For example, 2500 ms gives 2500/1000+1
            // = 3, so "3s"; 9999 ms gives "10s"; and 10000 ms or more gives "more_than_10s".
            if (openTime < 10000) {
                onEventMap.put((openTime / 1000 + 1) + "s", onEventKey);
            } else {
                onEventMap.put("more_than_10s", onEventKey);
            }
            MobclickAgent.onEvent(ClubController.getContext(), "app.smsng.WebAnalysis.open.time", onEventMap);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Log.error("onPageStarted url: " + url);
            // Resetting here makes each page's duration start at its own onPageStarted, so a
            // redirect restarts the timer.
            mOpenTime = System.currentTimeMillis();
            if (dWebViewCallBack != null) {
                dWebViewCallBack.pageStarted(url);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The pre-API-23 error variant only logs. It never notifies the callback.
            Log.error("webview error" + errorCode + " + " + description);
        }

        /**
         * Subresource failures and main-frame errors other than a failed host lookup are ignored,
         * so onError fires only for a main-frame ERROR_HOST_LOOKUP.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            //这个只有无网的状态
            if (request.isForMainFrame()) {
                if (error.getErrorCode() == ERROR_HOST_LOOKUP) {
                    if (dWebViewCallBack != null) {
                        dWebViewCallBack.onError();
                    }
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {

            // Whether the load proceeds is left entirely to Utility.handleSslError, and super is
            // not called.
            Utility.handleSslError(sslErrorHandler, sslError);
        }

        /**
         * On a system kill, the view is removed from its parent and destroyed only if it has a
         * parent. Returning true keeps the app running, but this view cannot be used again, so its
         * owner has to create a new one. On a real crash, returning false lets the system end the
         * app process.
         */
        @Override
        public boolean onRenderProcessGone(WebView mWebView, RenderProcessGoneDetail detail) {
            if (!detail.didCrash()) {
                Log.error("onRenderProcessGone","System killed the WebView rendering process to reclaim memory. Recreating...");
                if (mWebView != null) {
                    if (mWebView.getParent() != null) {
                        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                        mWebView.destroy();
                    }
                }
                // 应用需要从 View 层级移除并销毁它，然后才能正确地重新创建它
                return true; // The app continues executing.
            }
            Log.error("onRenderProcessGone","The WebView rendering process crashed!");
             return false;
        }


    }

    /**
     * The file name comes from the Content-Disposition header, or else from the text after the
     * last slash of the URL. For example, a URL ending in /files/report.pdf gives report.pdf.
     */
    public final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            String aFileName = null;
            if (contentDisposition != null && contentDisposition.contains("filename")) {
                // Takes the text after "filename" and one more character, up to the next ';',
                // without quotes. Example: "attachment; filename=a.pdf" gives "a.pdf".
                aFileName = contentDisposition.substring(contentDisposition.indexOf("filename") + "filename".length() + 1);
                int paramEnd = aFileName.indexOf(';');
                if (paramEnd >= 0) {
                    aFileName = aFileName.substring(0, paramEnd);
                }
                aFileName = aFileName.trim().replace("\"", "");
            } else {
                int nStartPos = url.lastIndexOf("/") + 1;
                aFileName = url.substring(nStartPos);
            }
            // The extension is the text after the last dot. A name with no dot yields the whole
            // name.
            String aExt = aFileName.substring(aFileName.lastIndexOf(".") + 1);
            // The type is looked up from the extension only when it is null or empty. The lookup
            // can still return null, which is then passed on as is.
            if (mimetype == null || mimetype.equals("")) {
                MimeTypeMap mtp = MimeTypeMap.getSingleton();
                mimetype = mtp.getMimeTypeFromExtension(aExt);
            }
            if (dWebViewCallBack != null) {
                dWebViewCallBack.onDownload(url,aFileName,mimetype);
            }
        }
    };

    /**
     * The custom callback builds, prepares and handles the selection menu. Destruction runs both
     * callbacks, so the system callback's cleanup still happens.
     */
    @TargetApi(23)
    private static class CallbackWrapperM
            extends ActionMode.Callback2 {
        private final ActionMode.Callback mWrappedCustomCallback, mWrappedSystemCallback;

        public CallbackWrapperM(ActionMode.Callback customCallback,
                                ActionMode.Callback systemCallback) {
            mWrappedCustomCallback = customCallback;
            mWrappedSystemCallback = systemCallback;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return mWrappedCustomCallback.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return mWrappedCustomCallback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return mWrappedCustomCallback.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mWrappedCustomCallback.onDestroyActionMode(mode);
            mWrappedSystemCallback.onDestroyActionMode(mode);
        }

        @Override
        public void onGetContentRect(ActionMode mode, View view,
                                     Rect outRect) {
            // The content rectangle comes from the first wrapped callback that implements
            // Callback2, tried in custom then system order. Otherwise, the default implementation
            // supplies it.
            if (mWrappedCustomCallback instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2)mWrappedCustomCallback).
                        onGetContentRect(mode, view, outRect);
            } else if (mWrappedSystemCallback instanceof ActionMode.Callback2) {
                ((ActionMode.Callback2)mWrappedSystemCallback).
                        onGetContentRect(mode, view, outRect);
            } else {
                super.onGetContentRect(mode, view, outRect);
            }
        }
    }

    /**
     * Wraps a plain Callback the same way, minus the content-rect hook. If the custom callback
     * throws during destroy, the exception is caught, but the system callback's destroy is
     * skipped.
     */
    private static class CallbackWrapperBase implements
            ActionMode.Callback{
        private final ActionMode.Callback mWrappedCustomCallback, mWrappedSystemCallback;

        public CallbackWrapperBase(ActionMode.Callback customCallback,
                                   ActionMode.Callback systemCallback) {
            mWrappedCustomCallback = customCallback;
            mWrappedSystemCallback = systemCallback;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return mWrappedCustomCallback.onCreateActionMode(mode, menu);
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return mWrappedCustomCallback.onPrepareActionMode(mode, menu);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return mWrappedCustomCallback.onActionItemClicked(mode, item);
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            try {
                mWrappedCustomCallback.onDestroyActionMode(mode);
                mWrappedSystemCallback.onDestroyActionMode(mode);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
