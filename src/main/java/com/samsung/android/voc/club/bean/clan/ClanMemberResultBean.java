/*
 * Bundles a total, a description and two lists of ClanMemberBean, list and chiefList, into one
 * Parcelable. The protected constructor reads the values back in exactly the order writeToParcel
 * writes them, and each list's elements are rebuilt through ClanMemberBean.CREATOR. Setters store
 * the list reference they are given, so a caller who later changes that list also changes what
 * this object holds and parcels.
 */
package com.samsung.android.voc.club.bean.clan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClanMemberResultBean implements Parcelable {
    private int total;
    private String description;
    private List<ClanMemberBean> list;
    private List<ClanMemberBean> chiefList;

    protected ClanMemberResultBean(Parcel in) {
        total = in.readInt();
        description = in.readString();
        // writeTypedList writes a null list as a length of -1 and createTypedArrayList turns that
        // back into null, so a null list stays null after the round trip, while an empty list
        // comes back as a new empty list.
        list = in.createTypedArrayList(ClanMemberBean.CREATOR);
        chiefList = in.createTypedArrayList(ClanMemberBean.CREATOR);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<ClanMemberBean> getList() {
        return list;
    }

    public void setList(List<ClanMemberBean> list) {
        this.list = list;
    }

    public List<ClanMemberBean> getChiefList() {
        return chiefList;
    }

    public void setChiefList(List<ClanMemberBean> chiefList) {
        this.chiefList = chiefList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeString(description);
        dest.writeTypedList(list);
        dest.writeTypedList(chiefList);
    }

    public static final Creator<ClanMemberResultBean> CREATOR = new Creator<ClanMemberResultBean>() {
        @Override
        public ClanMemberResultBean createFromParcel(Parcel in) {
            return new ClanMemberResultBean(in);
        }

        @Override
        public ClanMemberResultBean[] newArray(int size) {
            return new ClanMemberResultBean[size];
        }
    };
}
