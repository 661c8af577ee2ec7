/*
 * Bridges a WebView page and the app: the page reads word data, font and size through the
 * annotated getters, and reports clicks and the final word count back, which are forwarded to the
 * listener. Call setCloudParams before the page loads, or the getters return null or zero.
 */
package com.samsung.android.voc.wordcloud;

import android.content.Context;

class JavascriptInterface {
    private Context mContext;
    private OnEvent mOnEvent;

    private String mCloudTitle;
    private String mCloudString;
    private String mCloudFont;
    private int parentWidth;
    private int parentHeight;

    JavascriptInterface(Context c) {
        mContext = c;
    }

    /**
     * The wordSize argument is what the page later reads from getCloudString.
     */
    public void setCloudParams(String title, String wordSize, String font, int width, int height) {
        mCloudTitle = title;
        mCloudString = wordSize;
        mCloudFont = font;
        parentHeight = height;
        parentWidth = width;
    }

    public void setEventListener(OnEvent onEvent) {
        mOnEvent = onEvent;
    }


    public interface OnEvent {
        void onClicked(String selectedWord);

        void onFinish(int wordCount);
    }

    @android.webkit.JavascriptInterface
    public int getParentWidth(){ return parentWidth;}

    @android.webkit.JavascriptInterface
    public int getParentHeight(){ return parentHeight;}

    @android.webkit.JavascriptInterface
    public String getCloudString(){ return mCloudString;}

    @android.webkit.JavascriptInterface
    public String getCloudFont(){ return mCloudFont;}

    /**
     * WebView calls this off the UI thread, so the listener runs there; setEventListener must come
     * first, as mOnEvent is not null-checked.
     */
    @android.webkit.JavascriptInterface
    public void onClicked(String selectedWord) {
        mOnEvent.onClicked(selectedWord);
    }

    @android.webkit.JavascriptInterface
    public void onFinished(int wordCount) {
        mOnEvent.onFinish(wordCount);
    }
}
