/*
 * Declares the view callbacks for a post screen: IViewPost adds a post result, a reply result and
 * an error message on top of IView, which itself adds nothing to IBaseView.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import com.samsung.android.voc.club.common.base.IBaseView;

public interface OSPostFragmentContact {

    interface IViewPost extends IView {
        void getPostSuccess(OSPostBean postBean);
        void getReplySuccess(OSReplyBean replyBean);
        void getPostrror(String msg);
    }

    interface IView extends IBaseView {
    }
}
