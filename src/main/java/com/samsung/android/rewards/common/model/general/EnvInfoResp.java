/*
 * Carries two URL strings and lets them pass through an Android Parcel. writeToParcel writes
 * termsAndConditionUrl and then redirectionUrl, and the constructor reached through CREATOR reads
 * them in that order. Both strings are positional and have the same type, so swapping either pair
 * of lines would silently exchange the values.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

public class EnvInfoResp implements Parcelable {
    public String termsAndConditionUrl;
    public String redirectionUrl;

    protected EnvInfoResp(Parcel in) {
        termsAndConditionUrl = in.readString();
        redirectionUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(termsAndConditionUrl);
        dest.writeString(redirectionUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnvInfoResp> CREATOR = new Creator<EnvInfoResp>() {
        @Override
        public EnvInfoResp createFromParcel(Parcel in) {
            return new EnvInfoResp(in);
        }

        @Override
        public EnvInfoResp[] newArray(int size) {
            return new EnvInfoResp[size];
        }
    };
}
