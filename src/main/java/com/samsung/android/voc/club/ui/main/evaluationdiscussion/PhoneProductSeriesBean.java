/*
 * Holds one phone product series, with its id, title, logo domain and list of PhoneBean models,
 * plus a UI-only expanded flag. The series bean is only Serializable. The nested PhoneBean is both
 * Parcelable and Serializable, and its parcel form must be written and read in the same field
 * order. The uppercase field names are kept exactly as they are, and any serialized mapping relies
 * on them.
 */
package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PhoneProductSeriesBean implements Serializable {
    /**
     * 系列分类ID
     */
    private int FId;
    /**
     * 系列分类名
     */
    private String Title;

    /**
     * 系列分类logo
     */
    private String Domain;

    /**
     * 系列
     */
    private List<PhoneBean> models;

    /**
     * Not set by the constructor, so it starts false. Only the accessors below change it.
     */
    private boolean isItemExpanded;

    public PhoneProductSeriesBean(int mFId, String mTitle, String mDomain, List<PhoneBean> mModels) {
        FId = mFId;
        Title = mTitle;
        Domain = mDomain;
        models = mModels;
    }

    public int getFId() {
        return FId;
    }

    public void setFId(int mFId) {
        FId = mFId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String mTitle) {
        Title = mTitle;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String mDomain) {
        Domain = mDomain;
    }

    public List<PhoneBean> getModels() {
        return models;
    }

    public void setModels(List<PhoneBean> mModels) {
        models = mModels;
    }

    public boolean isItemExpanded() {
        return isItemExpanded;
    }

    public void setItemExpanded(boolean itemExpanded) {
        isItemExpanded = itemExpanded;
    }

    /**
     * Implements both Parcelable and Serializable, so an instance can travel either way. Only the
     * parcel path includes isSelect explicitly through writeToParcel.
     */
    public static class PhoneBean implements Parcelable, Serializable {
        /**
         * Parcelable rebuilds objects through this static CREATOR, which delegates to the
         * protected Parcel constructor.
         */
        public static final Creator<PhoneBean> CREATOR = new Creator<PhoneBean>() {
            @Override
            public PhoneBean createFromParcel(Parcel source) {
                return new PhoneBean(source);
            }

            @Override
            public PhoneBean[] newArray(int size) {
                return new PhoneBean[size];
            }
        };
        /**
         * 产品分类ID
         */
        private int PTId;
        /**
         * 产品分类名
         */
        private String Title;
        /**
         * 产品分类logo地址
         */
        private String Domain;

        /**
         * Selection state that sits beside the server fields. The three-argument constructor
         * leaves it false.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getPTId() {
            return PTId;
        }

        public void setPTId(int mPTId) {
            PTId = mPTId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String mTitle) {
            Title = mTitle;
        }

        public String getDomain() {
            return Domain;
        }

        public void setDomain(String mDomain) {
            Domain = mDomain;
        }

        public PhoneBean(int mPTId, String mTitle, String mDomain) {
            PTId = mPTId;
            Title = mTitle;
            Domain = mDomain;
        }

        @Override
        public String toString() {
            // isSelect is left out, so two beans that differ only in selection print the same way.
            return "PhoneBean{" +
                    "PTId=" + PTId +
                    ", Title='" + Title + '\'' +
                    ", Domain='" + Domain + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.PTId);
            dest.writeString(this.Title);
            dest.writeString(this.Domain);
            // A boolean is written as a byte, 1 for true and 0 for false.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        protected PhoneBean(Parcel in) {
            // Reads happen in the exact order of writeToParcel: int, string, string, byte.
            // Reordering either method shifts every later field. Any nonzero byte reads back as
            // true.
            this.PTId = in.readInt();
            this.Title = in.readString();
            this.Domain = in.readString();
            this.isSelect = in.readByte() != 0;
        }

    }
}
