/*
 * Wraps a set of notifications: a total count and a list of detail records, compared and hashed
 * together.
 */
package com.samsung.android.voc.club.bean.msg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationBean implements Serializable {
    /**
     * The total is stored apart from the list and is never checked against it. A total of 25 with
     * 10 listed entries is kept as it is.
     */
    private int total;
    /**
     * Starts as an empty ArrayList, so getList is non-null on a fresh object. setList(null)
     * replaces it and removes that guarantee.
     */
    private List<NotificationDetailBean> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<NotificationDetailBean> getList() {
        return list;
    }

    public void setList(List<NotificationDetailBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "NotificationBean{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * The list is compared through List.equals, so both order and each NotificationDetailBean's
     * equals count.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotificationBean)) return false;
        NotificationBean that = (NotificationBean) o;
        return getTotal() == that.getTotal() &&
                Objects.equals(getList(), that.getList());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTotal(), getList());
    }
}
