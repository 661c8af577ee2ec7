/*
 * Requests the list of hot search keywords from the API service on the io schedulers helper and
 * passes success or error straight to the caller's HttpEntity. The observer's onFinish is empty,
 * so the entity's onFinish is not called from here.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class OSSearchResultNoFragmentModel extends BaseModel {


    public OSSearchResultNoFragmentModel() {

    }

    /**
     * Takes no paging or keyword arguments; the whole hot-key list arrives in one response.
     */
    public void getHotKeyData(final HttpEntity<ResponseData<List<SearchHotKeyBean>>> entity) {
        getApiService().getSearchHotKeyData()
                .compose(RxSchedulers.<ResponseData<List<SearchHotKeyBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<SearchHotKeyBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<SearchHotKeyBean>> osSearchResultNoData) {
                        entity.onSuccess(osSearchResultNoData);
                    }

                    @Override
                    public void onError(String osSearchResultNoError) {
                        entity.onError(osSearchResultNoError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
