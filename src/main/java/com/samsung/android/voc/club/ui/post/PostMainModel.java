/*
 * Fetches post options by type, and a server-side draft by ID, through the API service, passing
 * results to the caller's HttpEntity. Both methods follow the same path: the request is composed
 * with RxSchedulers.io(), then the observer forwards a non-null success body to onSuccess and a
 * non-null error message to onError. A null body or null message is dropped, so the entity then
 * gets no callback at all. onFinish does nothing.
 */
package com.samsung.android.voc.club.ui.post;

import com.samsung.android.voc.club.bean.post.PostDraftDetailBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.mybean.optionbean.OptionBean;

import java.util.List;

public class PostMainModel extends BaseModel {
    public PostMainModel() {
    }

    public void getOptions(String optionsType, final HttpEntity<ResponseData<List<OptionBean>>> entity) {
        getApiService().getOption(optionsType)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<List<OptionBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<OptionBean>> listBaseData) {
                        // A null response stops here without notifying entity, so a caller waiting
                        // on entity hears nothing for this request.
                        if (listBaseData == null) {
                            return;
                        }
                        entity.onSuccess(listBaseData);
                    }

                    @Override
                    public void onError(String msg) {
                        // A null error message is dropped the same way, leaving entity with
                        // neither callback.
                        if (msg == null) {
                            return;
                        }
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * draftID is passed unchanged to getPostDraftData, and the outcome reaches the caller only
     * through entity's callbacks, never as a return value.
     */
    public void getPostDraftData(long draftID, final HttpEntity<ResponseData<PostDraftDetailBean>> entity) {
        getApiService().getPostDraftData(draftID)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<PostDraftDetailBean>>() {
                    @Override
                    public void onSuccess(ResponseData<PostDraftDetailBean> tBaseData) {
                        if (tBaseData == null) {
                            return;
                        }
                        entity.onSuccess(tBaseData);
                    }

                    @Override
                    public void onError(String msg) {
                        if (msg == null) {
                            return;
                        }
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
