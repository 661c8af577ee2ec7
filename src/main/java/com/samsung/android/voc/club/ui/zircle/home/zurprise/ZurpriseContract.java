/*
 * View callbacks for the zurprise index: one receives the loaded ZurpriseIndexBean, the other an
 * error message.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface ZurpriseContract {
    interface IView extends IBaseView {
        void getZurpriseIndexDataSuccess(ZurpriseIndexBean indexBean);
        void getZurpriseIndexDataError(String msg);
    }
}
