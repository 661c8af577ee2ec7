/*
 * Groups one type code with a list of index items and moves both through a Parcel. The only
 * constructor reads from a Parcel, and the list is rebuilt through the item class's CREATOR.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClanIndexListBean implements Parcelable {
    private int type;
    private List<ClanIndexListItemBean> datas;

    protected ClanIndexListBean(Parcel in) {
        type = in.readInt();
        datas = in.createTypedArrayList(ClanIndexListItemBean.CREATOR);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ClanIndexListItemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ClanIndexListItemBean> datas) {
        this.datas = datas;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(type);
        // Must mirror the constructor: the int comes first, then the typed list, which
        // createTypedArrayList reads back element by element.
        parcel.writeTypedList(datas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClanIndexListBean> CREATOR = new Creator<ClanIndexListBean>() {
        @Override
        public ClanIndexListBean createFromParcel(Parcel in) {
            return new ClanIndexListBean(in);
        }

        @Override
        public ClanIndexListBean[] newArray(int size) {
            return new ClanIndexListBean[size];
        }
    };
}
