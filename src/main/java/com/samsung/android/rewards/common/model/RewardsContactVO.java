/*
 * Holds one contact row as public fields and carries it across Parcel boundaries. writeToParcel
 * writes two ints and then five strings in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The copy constructor copies field by field, so the
 * copy shares the same String references as the source.
 */
package com.samsung.android.rewards.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RewardsContactVO implements Parcelable {
    public int _id;
    public int contactId;
    public String displayName;
    public String realName;
    public String phoneNumber;
    public String photoThumbnailUri;
    public String isNewMember;

    /**
     * The read order must match writeToParcel exactly. A new field has to go at the same position
     * in both methods, or every later field is read from the wrong bytes.
     */
    public RewardsContactVO(Parcel in) {
        this._id = in.readInt();
        this.contactId = in.readInt();
        this.displayName = in.readString();
        this.realName = in.readString();
        this.phoneNumber = in.readString();
        this.photoThumbnailUri = in.readString();
        this.isNewMember = in.readString();
    }

    /**
     * A null argument throws NullPointerException on the first field access.
     */
    public RewardsContactVO(RewardsContactVO v) {
        this._id = v._id;
        this.contactId = v.contactId;
        this.displayName = v.displayName;
        this.realName = v.realName;
        this.phoneNumber = v.phoneNumber;
        this.photoThumbnailUri = v.photoThumbnailUri;
        this.isNewMember = v.isNewMember;
    }

    /**
     * Leaves both ints at 0 and every string null until the caller assigns them.
     */
    public RewardsContactVO() {
    }


    public String getDisplayName() {
        return displayName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this._id);
        dest.writeInt(this.contactId);
        dest.writeString(this.displayName);
        dest.writeString(this.realName);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.photoThumbnailUri);
        dest.writeString(this.isNewMember);
    }

    public static final Parcelable.Creator<RewardsContactVO> CREATOR = new Parcelable.Creator<RewardsContactVO>() {
        @Override
        public RewardsContactVO createFromParcel(Parcel in) {
            return new RewardsContactVO(in);
        }

        @Override
        public RewardsContactVO[] newArray(int size) {
            return new RewardsContactVO[size];
        }
    };

    @Override
    public String toString() {
        // Numbers are quoted like strings, and null fields print as the text null, for example
        // displayName='null'.
        return "RewardsContactVO{" +
                "_id='" + _id + '\'' +
                ", contactId='" + contactId + '\'' +
                ", displayName='" + displayName + '\'' +
                ", realName='" + realName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", photoThumbnailUri='" + photoThumbnailUri + '\'' +
                ", isNewMember='" + isNewMember + '\'' +
                '}';
    }
}
