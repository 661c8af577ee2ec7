/*
 * Fetches the hot search keywords from the API service for the no-results screen and relays the
 * outcome to the given HttpEntity. The observer forwards errors and successes unchanged. Its
 * onFinish is empty, so the entity's onFinish is never called from here, and status checks are
 * left to the caller.
 */
package com.samsung.android.voc.club.ui.search.model;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class SearchResultNoFragmentModel extends BaseModel {

    public void getHotKeyData(HttpEntity<ResponseData<List<SearchHotKeyBean>>> httpEntity) {
        getApiService().getSearchHotKeyData()
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<List<SearchHotKeyBean>>>() {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String searchResultNoError) {
                        httpEntity.onError(searchResultNoError);
                    }

                    @Override
                    public void onSuccess(ResponseData<List<SearchHotKeyBean>> searchResultNoData) {
                        // The response is forwarded even when its status is false; the presenter
                        // decides how to treat it.
                        httpEntity.onSuccess(searchResultNoData);
                    }
                });
    }
}
