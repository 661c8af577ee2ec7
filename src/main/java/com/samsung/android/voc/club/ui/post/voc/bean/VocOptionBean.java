/*
 * Holds one vote-option group: an id, a title and a list of child options, plus an in-memory
 * expanded flag for list UI. The group and its nested OptionsBean can each cross Android component
 * boundaries as a Parcel or through Java serialization. Each Parcel constructor reads fields in
 * exactly the order its writeToParcel writes them. The group's list is written with writeTypedList
 * and rebuilt through OptionsBean.CREATOR, so the two classes' parcel formats must change
 * together.
 */
package com.samsung.android.voc.club.ui.post.voc.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class VocOptionBean implements Parcelable,Serializable {

    private int Id;
    private String Title;
    private List<OptionsBean> Options;

    public VocOptionBean(){

    }

    /**
     * Reads Id, Title, Options in the same order writeToParcel writes them; swapping any two would
     * misread every later field. A null Options list written by writeTypedList comes back as null
     * here, not as an empty list.
     */
    protected VocOptionBean(Parcel in) {
        Id = in.readInt();
        Title = in.readString();
        Options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    public static final Creator<VocOptionBean> CREATOR = new Creator<VocOptionBean>() {
        @Override
        public VocOptionBean createFromParcel(Parcel in) {
            return new VocOptionBean(in);
        }

        @Override
        public VocOptionBean[] newArray(int size) {
            return new VocOptionBean[size];
        }
    };

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public List<OptionsBean> getOptions() {
        return Options;
    }

    public void setOptions(List<OptionsBean> Options) {
        this.Options = Options;
    }

    public boolean isItemExpanded() {
        return isItemExpanded;
    }

    public void setItemExpanded(boolean itemExpanded) {
        isItemExpanded = itemExpanded;
    }

    /**
     * Kept only in memory for parcels: writeToParcel never writes it, so a copy rebuilt from a
     * Parcel starts false, while Java serialization does carry it.
     */
    private boolean isItemExpanded;

    public VocOptionBean(String title) {
        Title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Title);
        dest.writeTypedList(Options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as four fields, FId, Title, ParentFId, PTId, in that order; the Parcel constructor
     * below and writeToParcel must keep that same order for a round trip to restore each value.
     */
    public static class OptionsBean implements Parcelable,Serializable {

        private int FId;
        private String Title;
        private int ParentFId;
        private int PTId;

        public OptionsBean(String title) {
            Title = title;
        }

        public OptionsBean(){
            
        }
        protected OptionsBean(Parcel in) {
            FId = in.readInt();
            Title = in.readString();
            ParentFId = in.readInt();
            PTId = in.readInt();
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) {
                return new OptionsBean(in);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };

        public int getFId() {
            return FId;
        }

        public void setFId(int FId) {
            this.FId = FId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getParentFId() {
            return ParentFId;
        }

        public void setParentFId(int ParentFId) {
            this.ParentFId = ParentFId;
        }

        public int getPTId() {
            return PTId;
        }

        public void setPTId(int PTId) {
            this.PTId = PTId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(FId);
            dest.writeString(Title);
            dest.writeInt(ParentFId);
            dest.writeInt(PTId);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
