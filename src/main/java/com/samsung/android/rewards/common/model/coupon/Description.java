/*
 * Carries a coupon description between Android components as a Parcel: writeToParcel writes type
 * then content, the Parcel constructor reads them back in that order, and CREATOR is the entry
 * point the platform uses to rebuild it.
 */
package com.samsung.android.rewards.common.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon's description: its content and the content's type (for instance "text/html").
 */
public class Description implements Parcelable {
    public String type;
    public String content;

    public Description() {
    }

    /**
     * Must read in the order writeToParcel writes, or type and content swap.
     */
    protected Description(Parcel in) {
        this.type = in.readString();
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.content);
    }

    public static final Parcelable.Creator<Description> CREATOR = new Parcelable.Creator<Description>() {
        @Override
        public Description createFromParcel(Parcel source) {
            return new Description(source);
        }

        @Override
        public Description[] newArray(int size) {
            return new Description[size];
        }
    };
}
