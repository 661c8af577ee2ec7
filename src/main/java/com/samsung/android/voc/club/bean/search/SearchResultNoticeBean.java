package com.samsung.android.voc.club.bean.search;

import java.io.Serializable;
import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one page of notice search results and their total; the error and response type are set by the search screens.
 */
public class SearchResultNoticeBean implements Serializable {
    private List<SearchNoticeBean> list;
    private int total;
    private int responseType;
    private String error;

    public List<SearchNoticeBean> getList() {
        return list;
    }

    public void setList(List<SearchNoticeBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
