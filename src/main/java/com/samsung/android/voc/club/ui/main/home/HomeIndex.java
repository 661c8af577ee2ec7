/*
 * Plain holder for one home-feed entry: an int display type and position, a background string and
 * a payload of type T, set and read through accessors.
 */
package com.samsung.android.voc.club.ui.main.home;

public class HomeIndex<T> {
    private int showType;
    private int position;
    private String bg;
    private T data;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getBg() {
        return bg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
