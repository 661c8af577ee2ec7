package com.samsung.android.voc.club.ui.zircle.bean;

/**
 * One entry of the fold community's home list: its show type (the kind of card), its position and
 * its payload.
 */
public class ZHomeIndex<T> {
    private int showType;
    private int position;
    private T data;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
