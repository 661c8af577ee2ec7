package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one page of a user's Zmes posts and the count of
 * all of them.
 */
public class BaseCenterPage<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public List<T> getList() {
        return list;
    }
}
