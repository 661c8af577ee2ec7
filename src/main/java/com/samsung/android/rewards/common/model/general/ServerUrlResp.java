/*
 * Holds two address-and-port pairs named pri and sec and lets them pass through an Android Parcel.
 * The outer writeToParcel hands each pair to writeParcelable, which records the class name and
 * then calls UrlData.writeToParcel. The parcel constructor reads the pairs back with
 * readParcelable and UrlData's class loader, in the same pri-then-sec order. Either pair may be
 * null and round-trips as null.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerUrlResp implements Parcelable {
    public UrlData pri;
    public UrlData sec;

    protected ServerUrlResp(Parcel in) {
        // The class loader lets readParcelable resolve the recorded class name to UrlData and use
        // its CREATOR.
        pri = in.readParcelable(UrlData.class.getClassLoader());
        sec = in.readParcelable(UrlData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(pri, flags);
        dest.writeParcelable(sec, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServerUrlResp> CREATOR = new Creator<ServerUrlResp>() {
        @Override
        public ServerUrlResp createFromParcel(Parcel in) {
            return new ServerUrlResp(in);
        }

        @Override
        public ServerUrlResp[] newArray(int size) {
            return new ServerUrlResp[size];
        }
    };

    /**
     * Both address and port are strings, so no parsing or range check happens during parceling.
     */
    public static class UrlData implements Parcelable {
        public String address;
        public String port;

        protected UrlData(Parcel in) {
            address = in.readString();
            port = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(port);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UrlData> CREATOR = new Creator<UrlData>() {
            @Override
            public UrlData createFromParcel(Parcel in) {
                return new UrlData(in);
            }

            @Override
            public UrlData[] newArray(int size) {
                return new UrlData[size];
            }
        };
    }
}
