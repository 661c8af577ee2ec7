package com.samsung.android.voc.club.ui.main.menu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the menu tab's list: its show type (0 section head, 1/2 and 4/5 items with and
 * without a section title, 3 section end, 6 the empty head), its position within its section and
 * its payload. The show type and position travel in a Parcel; the payload stays in memory.
 */
public class MenuIndex<T> implements Parcelable {
    private int showType;
    private int position;
    private T data;

    public MenuIndex(Parcel in) {
        if (in.dataAvail() > 0) {
            showType = in.readInt();
            position = in.readInt();
        }
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(showType);
        dest.writeInt(position);
    }

    public static final Creator<MenuIndex> CREATOR = new Creator<MenuIndex>() {
        @Override
        public MenuIndex createFromParcel(Parcel in) {
            return new MenuIndex(in);
        }

        @Override
        public MenuIndex[] newArray(int size) {
            return new MenuIndex[size];
        }
    };
}
