/*
 * Declares the view callbacks for a normal post: the draft result is a raw ResponseData, the post
 * result is typed to PostBean, and errors arrive as a message.
 */
package com.samsung.android.voc.club.ui.post.post;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;

public interface PostFragmentContract {
    interface IView extends IBaseView {
        void showPostDraftResult(ResponseData bean);

        void showPostResult(ResponseData<PostBean> beans);

        void showErrorResult(String msg);
    }
}
