/*
 * Posts a reply through the API service's doOSReply call and runs it on the schedulers set by
 * RxSchedulers.io(). The response or the error message is passed to the caller's HttpEntity, and
 * each outcome is logged under this class's name.
 */
package com.samsung.android.voc.club.ui.osbeta.reply;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.replies.RepliesActivityBean;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.List;

public class OSReplyActivityModel extends BaseModel {
    private final String TAG = OSReplyActivityModel.class.getName();

    /**
     * 提交回复说说
     *
     * @param presenter       需要的p层对象
     * @param entity          返回json对象的实体bean
     */
    public void subReply(BasePresenter presenter, int Pid, int commentId, String rid, String content, List<String> imageIds, final HttpEntity<ResponseData<RepliesActivityBean>> entity, String platformMarker) {
        // The observer is bound to the given presenter. The rid and the image URL list are sent
        // exactly as the caller passes them.
        getApiService().doOSReply(Pid, commentId, rid, content, imageIds).compose(RxSchedulers.<ResponseData<RepliesActivityBean>>io()).subscribe(new HttpResultObserver<ResponseData<RepliesActivityBean>>(presenter) {
            @Override
            public void onSuccess(ResponseData<RepliesActivityBean> bean) {
                // The caller gets the whole response wrapper and must read any success flag and
                // data itself.
                entity.onSuccess(bean);
                SCareLog.e(TAG, "OSReplyActivityModel->onSuccess");
            }

            @Override
            public void onError(String e) {
                entity.onError(e);
                SCareLog.e(TAG, "OSReplyActivityModel->onError");
            }

            @Override
            public void onFinish() {
                // The finish event is only logged; the HttpEntity gets no separate completion
                // call.
                SCareLog.e(TAG, "OSReplyActivityModel->onFinish");
            }
        });
    }
}
