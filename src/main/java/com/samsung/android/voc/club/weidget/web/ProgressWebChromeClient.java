/*
 * A chrome client that reports page-load progress as Integer messages to a Handler, while keeping
 * the parent class's dialog, file-chooser and video handling.
 */
package com.samsung.android.voc.club.weidget.web;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.samsung.android.voc.club.weidget.web.interfaces.HYWebViewCallBack;
import com.samsung.android.voc.club.weidget.web.interfaces.video.IVideo;

public class ProgressWebChromeClient extends HybirdWebView.HYWebViewChromeClient{

    private Handler progressHandler;

    public ProgressWebChromeClient(HYWebViewCallBack callBack, IVideo iVideo,Handler progressHandler) {
        super(callBack, iVideo);
        this.progressHandler = progressHandler;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // With no handler, the method returns before super, so nothing is reported.
        if(progressHandler == null){
            return;
        }
        // 在这里处理webview进度的改变事件
        Message message = new Message();
        // A value of 100 is delayed by 200 ms. Values below 10 are raised to 10, so 3 is sent as
        // 10.
        if(newProgress == 100){
            message.obj = newProgress;
            progressHandler.sendMessageDelayed(message,200);
        } else {
            if(newProgress < 10) {
                newProgress = 10;
            }
            message.obj = newProgress;
            progressHandler.sendMessage(message);
        }

        // 调用 HYWebViewChromeClient 的 onProgressChanged 方法
        super.onProgressChanged(webView, newProgress);
    }
}
