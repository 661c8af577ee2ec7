package com.samsung.android.voc.club.ui.zircle.zmes.bean;

import java.util.List;

/**
 * A reply body of the club server (parsed by Gson): one page of a list, the count of its top-level
 * items and, for comments, the count of all replies.
 */
public class BaseWrapListBean<T> {
    private List<T> list;
    private int total;
    private int allReplyTimes;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getAllReplyTimes() {
        return allReplyTimes;
    }
}
