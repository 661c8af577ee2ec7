package com.samsung.android.voc.club.ui.search;

/**
 * One search request of the club: the key words, the search option (type), the domain, the page
 * and its size, and the sort order.
 */
public class SearchRequestParameterBean {
    private String key;
    private String option;
    private String domain;
    public int page;
    private int rows;
    private String orderType;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
