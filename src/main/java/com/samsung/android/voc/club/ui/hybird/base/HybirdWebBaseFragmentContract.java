/*
 * Declares a web view contract on IBaseView. It covers cookie reset and set, URL loading and
 * reload, and refresh enabling and completion. It also covers titles, delayed JavaScript
 * evaluation with a String callback, closing with a by-request flag, and opening a report dialog.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import android.webkit.ValueCallback;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface HybirdWebBaseFragmentContract {
    interface IHybirdWebView extends IBaseView {
        void resetUserCookie();
        void setUserCookie(String url, String key, String value, String DOMAIN_NAME);
        void refreshComplate();

        void loadUrl(String url);
        void setRefreshEnable(boolean enable);
        void setTitle(final String title);
        /**
         * The delay is a long, and the ValueCallback receives the script's result as a String.
         */
        void evaluateJavascript(String script, ValueCallback<String> callback, long delay);
        void reload();
        void close(boolean isByRequest);
        void showTitle(boolean enable, String title);
        void openZReportDialog(String detailUrl, int objId, int objectType, String objectText);
    }
}
