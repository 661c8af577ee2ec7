/*
 * Declares the callbacks that a rich-text editor page inside a WebView can call into Java. Every
 * method carries @JavascriptInterface, and WebView exposes only methods with this annotation to
 * page script once an implementation is registered with addJavascriptInterface. WebView runs these
 * calls on its own background thread, not on the main thread, so an implementation that touches
 * views must post that work to the main thread.
 */
package com.samsung.android.voc.community.ui.editor;

import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

/**
 * Keeps the interface and its member names through code shrinking, because page script looks up
 * these methods by their exact names.
 */
@Keep
public interface RichEditorJavascriptInterface {
    @JavascriptInterface
    void notifyVideoPosition(String mediaId, int positionX, int positionY);

    @JavascriptInterface
    void onAttachEvent(String eventName, String eventData);

    @JavascriptInterface
    void onBodyLengthChanged(int length, boolean isTooLong);

    @JavascriptInterface
    void onCaptionInput(boolean isChanged);

    @JavascriptInterface
    void onContentSelected(boolean hasSelection, boolean onlyTagExists);

    /**
     * The page passes a script array, which WebView converts into this String array.
     */
    @JavascriptInterface
    void onCurrentItemCB(String[] value);

    @JavascriptInterface
    void onCursorPosition(int state, int top);

    @JavascriptInterface
    void onDragMedia(int count);

    @JavascriptInterface
    void onMediaClick(String mediaId, String[] element, String sessionID);

    @JavascriptInterface
    void onReady(boolean isReady);

    /**
     * The height arrives as a script number, so it is declared as a double.
     */
    @JavascriptInterface
    void onResize(double height);

    @JavascriptInterface
    void onTabKey(boolean isTabEnabled);

    @JavascriptInterface
    void onTextChangedCB(boolean isChanged);

    @JavascriptInterface
    void onVideoPath(String txt);

    @JavascriptInterface
    void onVideoPlayback();

    @JavascriptInterface
    void scrollTo(int x);

    @JavascriptInterface
    void setText(String body);

    @JavascriptInterface
    void updateData(String body);
}
