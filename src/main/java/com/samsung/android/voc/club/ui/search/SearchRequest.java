/*
 * Keeps one LiveData per kind of search result and asks an IRemoteSource to fill it: hot keywords,
 * community results, and notice results. Callers observe through the getters and start a load with
 * the matching request method. Each request hands the repository the same MutableLiveData
 * instance, so new results arrive on the LiveData a caller already observes.
 */
package com.samsung.android.voc.club.ui.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;

import java.util.List;

public class SearchRequest {
    private IRemoteSource repository;
    /**
     * Created once per SearchRequest and shared by every later hot keyword request.
     */
    private MutableLiveData<List<SearchHotKeyBean>> hotKeyLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchResultBean> searchReultLiveData = new MutableLiveData<>();
    private MutableLiveData<SearchResultNoticeBean> noticeResultLiveData = new MutableLiveData<>();

    public SearchRequest(IRemoteSource repository){
        this.repository = repository;
    }

    // 热搜
    public LiveData<List<SearchHotKeyBean>> getHotKeyLiveData() {
        // Returned as LiveData, so callers cannot set values through this reference.
        return hotKeyLiveData;
    }

    public void requestHotKey() {
        repository.getHotKeyData(hotKeyLiveData);
    }

    // 社区搜索
    public LiveData<SearchResultBean> getSearchResultLiveData() {
        return searchReultLiveData;
    }

    public void requestSearchResult(SearchRequestParameterBean parameterBean) {
        // The parameter bean goes to the repository unchanged.
        repository.getSearchResultData(searchReultLiveData, parameterBean);
    }

    // 公告搜索
    public LiveData<SearchResultNoticeBean> getNoticeSearchResultLiveData() {
        return noticeResultLiveData;
    }

    public void requestNoticeSearchResult(SearchRequestParameterBean parameterBean) {
        // Notice results get their own LiveData, apart from community results.
        repository.getNoticeSearchResultData(noticeResultLiveData, parameterBean);
    }
}
