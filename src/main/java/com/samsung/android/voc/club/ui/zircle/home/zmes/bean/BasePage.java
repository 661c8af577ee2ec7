package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

import java.util.List;

/**
 * One page of a list the server sends: its items.
 */
public class BasePage<T> {
    private List<T> datalist;

    public List<T> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<T> datalist) {
        this.datalist = datalist;
    }
}
