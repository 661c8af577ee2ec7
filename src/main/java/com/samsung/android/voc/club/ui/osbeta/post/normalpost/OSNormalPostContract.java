/*
 * Declares the view callbacks for a post request: success receives the whole ResponseData wrapper
 * around a PostBean rather than the bare bean, and failure receives only a message.
 */
package com.samsung.android.voc.club.ui.osbeta.post.normalpost;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;

public interface OSNormalPostContract {
    interface IView extends IBaseView {
        void showSuccess(ResponseData<PostBean> postBean);
        void showFail(String errorMsg);

    }

}
