/*
 * Declares the callbacks that JavaScript in a WebView can call on a Java object exposed to it.
 * Every method carries @JavascriptInterface, which Android requires before script can reach a
 * method on API 17 and later.
 */
package com.samsung.android.voc.community.ui.editor;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

@Keep
public interface IJSinterface {
    @JavascriptInterface
    void onReady(boolean ready);
    @JavascriptInterface
    void onTextChangedCB(boolean isChanged);

    @JavascriptInterface
    void onCurrrentItemCB(String[] str);

    @JavascriptInterface
    void setText(String content);

    @JavascriptInterface
    void onResize(double height);
    @JavascriptInterface
    void onContentSelected(boolean hasContent);
    @JavascriptInterface
    void onPlainTextInput(boolean isPlainText);

    @JavascriptInterface
    void onCursorPosition(int start,int end);

    @JavascriptInterface
    void scrollTo(int height);

    @JavascriptInterface
    void updateData(String data);


    @JavascriptInterface
    void onAttachEvent(String id);

    @JavascriptInterface
    void onImagePath(String id,String[] imageSrcs);

    @JavascriptInterface
    void onDragMedia(int width);

    @JavascriptInterface
    void onBodyLengthChanged(int length, boolean isEmpty);

    @JavascriptInterface
    void onVideoPath(String videoSrc);



}
