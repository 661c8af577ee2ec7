/*
 * Contract for remote search data. Each method starts a request and gives its result through the
 * supplied MutableLiveData instead of returning it; DataRepository is the implementation shown.
 */
package com.samsung.android.voc.club.ui.search;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;

import java.util.List;

public interface IRemoteSource {
    void getHotKeyData(MutableLiveData<List<SearchHotKeyBean>> liveData);
    void getSearchResultData(MutableLiveData<SearchResultBean> liveData, SearchRequestParameterBean searchRequestParameterBean);
    void getNoticeSearchResultData(MutableLiveData<SearchResultNoticeBean> liveData, SearchRequestParameterBean searchRequestParameterBean);
}
