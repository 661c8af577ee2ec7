/*
 * Declares the view callback the latest-post screen implements to receive a loaded forum post list
 * response.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

public class LastestPostContract {
    interface IView extends IBaseView {
        void showData(ResponseData<ForumListBean> body);
    }
}
