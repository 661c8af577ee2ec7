/*
 * Holds a notice's title, language, contents and timestamp and lets them pass through an Android
 * Parcel. writeToParcel writes the three strings and then the long, and the constructor reached
 * through CREATOR reads them back in that exact order. The timestamp is a primitive, so it can
 * never be null and defaults to 0.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

public class NoticeDetailResp implements Parcelable {
    public String title;
    public String language;
    public String contents;
    public long timestamp;

    protected NoticeDetailResp(Parcel in) {
        title = in.readString();
        language = in.readString();
        contents = in.readString();
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(language);
        dest.writeString(contents);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoticeDetailResp> CREATOR = new Creator<NoticeDetailResp>() {
        @Override
        public NoticeDetailResp createFromParcel(Parcel in) {
            return new NoticeDetailResp(in);
        }

        @Override
        public NoticeDetailResp[] newArray(int size) {
            return new NoticeDetailResp[size];
        }
    };
}
