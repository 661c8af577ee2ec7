/*
 * Holds the notice list as plain fields. Only the Notice entries are Parcelable, so single notices
 * can be handed between Android components while the list wrapper itself cannot.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The notice list: each notice's id, title, pin flag, time and end time (0 = no end).
 */
public class NoticeListResp {
    public ArrayList<Notice> notices;

    public static class Notice implements Parcelable {
        public String id;
        public String title;
        public boolean pin;
        public long timestamp;
        public long endDateTime;

        /**
         * Reads in writeToParcel's order: id, title, pin, timestamp, endDateTime; a change to one
         * side must be made on the other.
         */
        protected Notice(Parcel in) {
            id = in.readString();
            title = in.readString();
            // pin travels as one byte, 1 for true and 0 for false; any nonzero byte reads as true.
            pin = in.readByte() != 0;
            timestamp = in.readLong();
            endDateTime = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeByte((byte) (pin ? 1 : 0));
            dest.writeLong(timestamp);
            dest.writeLong(endDateTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Notice> CREATOR = new Creator<Notice>() {
            @Override
            public Notice createFromParcel(Parcel in) {
                return new Notice(in);
            }

            @Override
            public Notice[] newArray(int size) {
                return new Notice[size];
            }
        };
    }
}
