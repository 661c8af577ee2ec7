/*
 * Declares callbacks to show and hide a WebChromeClient custom view, plus a boolean video-state
 * query.
 */
package com.samsung.android.voc.club.weidget.web.interfaces.video;

import android.view.View;
import android.webkit.WebChromeClient;

public interface IVideo {

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    boolean isVideoState();
}
