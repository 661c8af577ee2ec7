/*
 * Holds the terms list as groups, each with its group code and its details. Only Detail is
 * Parcelable, so single terms move between Android components while Term and the outer list do
 * not.
 */
package com.samsung.android.rewards.common.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The user's terms: per group, each detail's id, title, attribute ("M" mandatory, "O" optional),
 * subattribute ("T" terms, "P" privacy), acceptance and re-agreement flags ("Y"/"N").
 */
public class GetTermsInfoResp {
    public ArrayList<Term> terms;

    public static class Term {
        public String groupCode;
        public ArrayList<Detail> detail;

        /**
         * Its one constructor is protected and reads a Parcel.
         */
        public static class Detail implements Parcelable {
            public String id;
            public String title;
            public String attribute;
            public String subattribute;
            public String acceptance;
            public String needReAgreement;
            // set on the screen while the user ticks the term; not sent by the server
            public boolean checked;

            /**
             * Reads in writeToParcel's order, six strings then checked; a field added on one side
             * must be added on the other at the same place.
             */
            protected Detail(Parcel in) {
                id = in.readString();
                title = in.readString();
                attribute = in.readString();
                subattribute = in.readString();
                acceptance = in.readString();
                needReAgreement = in.readString();
                // checked goes into the parcel as a byte, 1 or 0, so a tick survives when a Detail
                // is handed to another component; any nonzero byte reads as true.
                checked = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(title);
                dest.writeString(attribute);
                dest.writeString(subattribute);
                dest.writeString(acceptance);
                dest.writeString(needReAgreement);
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Detail> CREATOR = new Creator<Detail>() {
                @Override
                public Detail createFromParcel(Parcel in) {
                    return new Detail(in);
                }

                @Override
                public Detail[] newArray(int size) {
                    return new Detail[size];
                }
            };
        }
    }
}
