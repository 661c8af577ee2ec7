package com.samsung.android.voc.club.ui.osbeta.mine.search;

import java.io.Serializable;
import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one page of OS beta search results and the
 * count of all results.
 */
public class OSSearchResultBean implements Serializable {
    private int total;
    private List<OSDiscoveryBasicPostBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OSDiscoveryBasicPostBean> getList() {
        return list;
    }

    public void setList(List<OSDiscoveryBasicPostBean> list) {
        this.list = list;
    }
}
