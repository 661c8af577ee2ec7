/*
 * Declares the view callbacks for a photo post: the draft result uses a raw ResponseData, while
 * the main result is typed to PostPhotoBean, and errors arrive as a string.
 */
package com.samsung.android.voc.club.ui.post.photo;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.mybean.photopostbean.PostPhotoBean;

public interface PhotoFragmentContract {
    interface IView extends IBaseView {

        void showDraftResult(ResponseData bean);

        void showResult(ResponseData<PostPhotoBean> beans);

        void showErrorResult(String msg);
    }
}
