/*
 * Declares view callbacks for finishing, reporting a pay error as an int code plus message, and
 * opening a result URL.
 */
package com.samsung.android.voc.club.ui.fanszone;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface OrderProcessPayActivityContract {
    interface IView extends IBaseView {
        void onFinish();
        void showPayOrderErr(int ret, String msg);
        void gotoResultUrl(String url);
    }
}
