/*
 * Callback contract through which a web component reports its events to its host. These cover
 * JavaScript dialogs, URL loading and error URLs, page start and finish, file chooser requests,
 * downloads, and raw touch and key input.
 */
package com.samsung.android.voc.club.weidget.web.interfaces;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface HYWebViewCallBack {
    void onJsAlert(WebView view, String url, String message, JsResult result); //js 信息回调

    void onJsConfirm(WebView view, String url, String message, JsResult result); // 确认按钮回调

    boolean overrideUrlLoading(WebView view, String url);//页面加载过程中的拦截

    boolean overrideErrorUrlLoading(WebView view, String url);//错误网址访问时的拦截

    void pageStarted(String url);//开始加载

    void pageFinished(String url);//结束加载

    /**
     * This is the only callback that pairs an integer event code with a URL, and it returns a
     * boolean.
     */
    boolean onEventPush(int code, String url);

    /**
     * Takes no arguments, so no error detail reaches the implementer.
     */
    void onError();

    boolean onShowFileChooser(ValueCallback<Uri[]> filePathCallback);//文件选择器

    String getErrorLinkRegexString();//错误链接回调的正则表达式。

    void onDownload(String url, String userAgent, String contentDisposition);//下载回调

    void onTouchEvent(MotionEvent event);//触摸回调

    void dispatchKeyEvent(KeyEvent keyEvent);//按键监听

}
