/*
 * Singleton that serves search data by calling the API service from BaseModel, applying
 * RxSchedulers.io(), and writing the outcome into a MutableLiveData passed in by the caller.
 * Nothing is returned; callers observe the live data they supplied. A value is set only on a
 * response whose status is true, or in the fallback cases each method handles. LiveData.setValue
 * must run on the main thread, so these callbacks rely on the composed scheduler to deliver them
 * there.
 */
package com.samsung.android.voc.club.ui.search;

import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.club.bean.search.SearchHotKeyBean;
import com.samsung.android.voc.club.bean.search.SearchResultBean;
import com.samsung.android.voc.club.bean.search.SearchResultNoticeBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 作为集中的数据源管理类
 */
public class DataRepository extends BaseModel implements IRemoteSource {
    /**
     * The constructor is private, so DATA_REPOSITORY is the only instance.
     */
    private DataRepository() {
    }

    /**
     * Created eagerly when the class loads; getInstance just returns it.
     */
    public static final DataRepository DATA_REPOSITORY = new DataRepository();

    public static DataRepository getInstance() {
        return DATA_REPOSITORY;
    }


    @Override
    public void getHotKeyData(MutableLiveData<List<SearchHotKeyBean>> liveData) {
        getApiService().getSearchHotKeyData()
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<List<SearchHotKeyBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<SearchHotKeyBean>> data) {
                        // A null response, or a missing or false status, leaves the live data as
                        // it was.
                        if (data != null && data.getStatus() != null && data.getStatus()) {
                            List<SearchHotKeyBean> hotKeys = data.getData();
                            liveData.setValue(hotKeys);
                        }
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getSearchResultData(MutableLiveData<SearchResultBean> liveData, SearchRequestParameterBean searchRequestParameterBean) {
        // Every field of the request bean is sent: key, option, domain, page, rows and order type.
        getApiService().getSearchKeyData(searchRequestParameterBean.getKey(),
                searchRequestParameterBean.getOption(),
                searchRequestParameterBean.getDomain(),
                searchRequestParameterBean.getPage(),
                searchRequestParameterBean.getRows(),
                searchRequestParameterBean.getOrderType())
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<SearchResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<SearchResultBean> result) {
                        if (result != null && result.getStatus() != null && result.getStatus()) {
                            SearchResultBean data = result.getData();
                            liveData.setValue(data);
                        } else {
                            // A failed response with code -1 still produces a value: an empty
                            // result with total 0 and an empty list. Other failures leave the live
                            // data unchanged.
                            if (result != null && result.getCode()==-1) {
                                SearchResultBean searchResultBean=new SearchResultBean();
                                searchResultBean.setTotal(0);
                                searchResultBean.setList(new ArrayList<>());
                                liveData.setValue(searchResultBean);
                            }
                        }

                    }

                    @Override
                    public void onError(String msg) {

                        // Errors are passed on as a bean with responseType -10 and the error
                        // message, so observers still get a value.
                        SearchResultBean searchResultBean=new SearchResultBean();
                        searchResultBean.setResponseType(-10);
                        searchResultBean.setError(msg);
                        liveData.setValue(searchResultBean);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void getNoticeSearchResultData(MutableLiveData<SearchResultNoticeBean> liveData, SearchRequestParameterBean searchRequestParameterBean) {
        // The notice search sends only key, page and rows; the bean's option, domain and order
        // type are ignored.
        getApiService().getSearchNoticeKeyData(searchRequestParameterBean.getKey(),
                searchRequestParameterBean.getPage(),
                searchRequestParameterBean.getRows())
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<SearchResultNoticeBean>>() {
                    @Override
                    public void onSuccess(ResponseData<SearchResultNoticeBean> result) {
                        // Unlike getSearchResultData, a failed status never produces an
                        // empty-result value here.
                        if (result != null && result.getStatus() != null && result.getStatus()) {
                            SearchResultNoticeBean data = result.getData();
                            liveData.setValue(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        SearchResultNoticeBean searchResultNoticeBean=new SearchResultNoticeBean();
                        searchResultNoticeBean.setResponseType(-10);
                        searchResultNoticeBean.setError(msg);
                        liveData.setValue(searchResultNoticeBean);

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
