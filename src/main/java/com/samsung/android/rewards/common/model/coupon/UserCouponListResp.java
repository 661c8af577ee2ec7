/*
 * Lets a list of user coupons pass through an Android Parcel. The outer class writes its list with
 * writeTypedList, and each element is written by UserCoupon.writeToParcel. Reading goes through
 * CREATOR to the protected constructor, which rebuilds the list with createTypedArrayList and the
 * nested UserCoupon.CREATOR. A Parcel is read strictly by position, so every field must be read in
 * the same order it was written. The two nullable Long timestamps are each written as a presence
 * byte followed by the value only when one is present.
 */
package com.samsung.android.rewards.common.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserCouponListResp implements Parcelable {
    public ArrayList<UserCoupon> coupons;

    protected UserCouponListResp(Parcel in) {
        // Rebuilds each element through UserCoupon.CREATOR; a list written as null comes back as
        // null rather than as an empty list.
        coupons = in.createTypedArrayList(UserCoupon.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(coupons);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserCouponListResp> CREATOR = new Creator<UserCouponListResp>() {
        @Override
        public UserCouponListResp createFromParcel(Parcel in) {
            return new UserCouponListResp(in);
        }

        @Override
        public UserCouponListResp[] newArray(int size) {
            return new UserCouponListResp[size];
        }
    };

    /**
     * The seven fields are read back in exactly the order writeToParcel emits them, with the
     * presence byte for each timestamp sitting where that timestamp would be.
     */
    public static class UserCoupon implements Parcelable {
        public String couponId;
        public String imgUrl;
        public String title;
        public String subtitle;
        public Long expirationTimestamp;
        public String status;
        public Long issuedTimestamp;

        protected UserCoupon(Parcel in) {
            couponId = in.readString();
            imgUrl = in.readString();
            title = in.readString();
            subtitle = in.readString();
            // A byte of 0 means no long follows. For example, a coupon with no expiration writes
            // only byte 0, so the next read is status; reading a long here instead would misalign
            // every later field.
            if (in.readByte() == 0) {
                expirationTimestamp = null;
            } else {
                expirationTimestamp = in.readLong();
            }
            status = in.readString();
            if (in.readByte() == 0) {
                issuedTimestamp = null;
            } else {
                issuedTimestamp = in.readLong();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponId);
            dest.writeString(imgUrl);
            dest.writeString(title);
            dest.writeString(subtitle);
            // Mirrors the reader: byte 0 alone for null, or byte 1 then the unboxed long, so a
            // null Long is never unboxed.
            if (expirationTimestamp == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(expirationTimestamp);
            }
            dest.writeString(status);
            if (issuedTimestamp == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(issuedTimestamp);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<UserCoupon> CREATOR = new Creator<UserCoupon>() {
            @Override
            public UserCoupon createFromParcel(Parcel in) {
                return new UserCoupon(in);
            }

            @Override
            public UserCoupon[] newArray(int size) {
                return new UserCoupon[size];
            }
        };
    }
}
