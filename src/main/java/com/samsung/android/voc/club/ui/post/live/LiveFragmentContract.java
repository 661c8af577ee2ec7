/*
 * Declares the view callbacks for a live post request: success gets ResponseData wrapping a
 * LiveBean, and failure gets a message string.
 */
package com.samsung.android.voc.club.ui.post.live;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.mybean.livebean.LiveBean;

public interface LiveFragmentContract {
    interface IView extends IBaseView {
        void showLiveResult(ResponseData<LiveBean> bean);
        void showLiveerror(String msg);
    }
}
