package com.samsung.android.voc.club.ui.zircle.home.zervice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the service list: its show type (0 the top service, 1 the others) and its payload.
 * The show type travels in a Parcel; the payload stays in memory.
 */
public class ZerviceIndex<T> implements Parcelable {
    private int showType;
    private T data;

    public ZerviceIndex(Parcel in) {
        if (in.dataAvail() > 0) {
            showType = in.readInt();
        }
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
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
    }

    public static final Creator<ZerviceIndex> CREATOR = new Creator<ZerviceIndex>() {
        @Override
        public ZerviceIndex createFromParcel(Parcel in) {
            return new ZerviceIndex(in);
        }

        @Override
        public ZerviceIndex[] newArray(int size) {
            return new ZerviceIndex[size];
        }
    };
}
