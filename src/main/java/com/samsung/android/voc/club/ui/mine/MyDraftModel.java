/*
 * Calls the API service's two draft endpoints, one to fetch the draft list and one to delete a
 * draft by post token, and turns each response into HttpEntity callbacks. Both methods follow one
 * rule: a non-null response with code 0 passes its data to onSuccess, anything else goes to
 * onError, and onFinish is passed on.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.mine.bean.DraftList;

import java.util.List;

public class MyDraftModel extends BaseModel {

    /**
     * A null response reports an empty error message; a non-zero code reports the server's error
     * text.
     */
    public void getMyDraft(HttpEntity<List<DraftList>> httpEntity) {
        getApiService()
                .getMyDraftList()
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<List<DraftList>>>() {

                    @Override
                    public void onSuccess(ResponseData<List<DraftList>> getMyDraftData) {
                        if (null != getMyDraftData && getMyDraftData.getCode() == 0)
                            httpEntity.onSuccess(getMyDraftData.getData());
                        else {
                            String getMyDraftErrorMsg = getMyDraftData == null ? "" : getMyDraftData.getError();
                            httpEntity.onError(getMyDraftErrorMsg);
                        }
                    }

                    @Override
                    public void onError(String getMyDraftErrorMsg) {

                        // Errors raised by the observer itself are passed on unchanged.
                        httpEntity.onError(getMyDraftErrorMsg);
                    }

                    @Override
                    public void onFinish() {

                        // Passed on at completion; MyDraftPresenter's handlers do nothing with it.
                        httpEntity.onFinish();
                    }
                });

    }

    /**
     * Same code-0 rule as getMyDraft; on success the response's string data reaches the caller,
     * which hands it to deleteDraftSuccess.
     */
    public void deletePost(String postToken, HttpEntity<String> httpEntity) {
        getApiService()
                .deleteDraftList(postToken)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<String>>() {

                    @Override
                    public void onSuccess(ResponseData<String> deletePostData) {

                        if (null != deletePostData && deletePostData.getCode() == 0)
                            httpEntity.onSuccess(deletePostData.getData());
                        else {
                            String deletePostErrorMsg = deletePostData == null ? "" : deletePostData.getError();
                            httpEntity.onError(deletePostErrorMsg);
                        }
                    }

                    @Override
                    public void onError(String deletePostErrorMsg) {

                        httpEntity.onError(deletePostErrorMsg);
                    }

                    @Override
                    public void onFinish() {

                        httpEntity.onFinish();
                    }
                });
    }
}
