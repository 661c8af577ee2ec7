/*
 * Submits a reply to the server and passes the outcome to a caller-supplied HttpEntity. subReply
 * builds the postReplies call and applies the RxSchedulers.io() transformer. It then subscribes
 * with an HttpResultObserver constructed with the presenter, forwarding success and error straight
 * through.
 */
package com.samsung.android.voc.club.ui.post.replies;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class RepliesActivityModel extends BaseModel {

    public void subReply(BasePresenter presenter, int pid, int commentid,
                         String imgcode, String content, List<String> picture, final HttpEntity<ResponseData<RepliesActivityBean>> entity, String platformMarker) {
        getApiService().postReplies(pid, commentid, imgcode, content, picture, platformMarker)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<RepliesActivityBean>>(presenter) {
                    @Override
                    public void onSuccess(ResponseData<RepliesActivityBean> repliesActivityBeanResponseData) {
                        entity.onSuccess(repliesActivityBeanResponseData);
                    }

                    @Override
                    public void onError(String errCode) {
                        entity.onError(errCode);
                    }

                    // Left empty, so the entity's own onFinish is never called from here; callers
                    // must do their cleanup in onSuccess and onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }
}
