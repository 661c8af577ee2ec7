/*
 * Declares view callbacks for a beta forum list: delivering ResponseData-wrapped list data,
 * reporting load errors, and stopping a refresh.
 */
package com.samsung.android.voc.club.ui.osbeta.forum;

import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.bean.ResponseData;

public class OSForumListContact {
    interface IView extends IBaseView {

        void showData(ResponseData<OSForumListBean> data);

        void getEvaluationOrDiscussionDataError(String msg);

        void stopRefresh();
    }
}
