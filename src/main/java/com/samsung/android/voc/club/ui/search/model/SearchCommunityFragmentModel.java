/*
 * Fetches the hot search keywords from the API service and passes the outcome to a caller-supplied
 * HttpEntity. The request is composed with RxSchedulers.io(), and the observer forwards errors and
 * successes unchanged. Its onFinish does nothing, so the entity's own onFinish is never called
 * from here.
 */
package com.samsung.android.voc.club.ui.search.model;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class SearchCommunityFragmentModel extends BaseModel {

    public void getHotKeyData(HttpEntity<ResponseData<List<SearchHotKeyBean>>> httpEntity) {
        getApiService().getSearchHotKeyData()
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<List<SearchHotKeyBean>>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String searchCommunityError) {
                        httpEntity.onError(searchCommunityError);

                    }

                    @Override
                    public void onSuccess(ResponseData<List<SearchHotKeyBean>> searchCommunityData) {
                        // The response is passed on as is, even with a false status, so callers
                        // must check getStatus themselves.
                        httpEntity.onSuccess(searchCommunityData);
                    }
                });
    }
}
