/*
 * Fetches one OS beta forum list page. The params map goes to the API service unchanged, and the
 * typed reply is relayed to the caller's HttpEntity. The presenter is handed to
 * HttpResultObserver's constructor, while each of the observer's three outcomes reaches the entity
 * with the same argument.
 */
package com.samsung.android.voc.club.ui.osbeta.forum;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.Map;

/**
 * Network call of the OS beta forum list; the request ends with the presenter.
 */
public class OSForumListModel extends BaseModel {

    /**
     * Returns nothing. The caller learns the result only through httpEntity, which must be
     * non-null because every callback calls it directly.
     */
    public void getOSForumListData(BasePresenter presenter, Map<String, Object> params, final HttpEntity<ResponseData<OSForumListBean>> httpEntity) {
        // The RxSchedulers.io transformer is applied before subscribe, so its threading governs
        // the request. The request starts as soon as the observable is subscribed.
        getApiService().getOSForumList(params).compose(RxSchedulers.<ResponseData<OSForumListBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<OSForumListBean>>(presenter) {
                    @Override
                    public void onSuccess(ResponseData<OSForumListBean> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        httpEntity.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
