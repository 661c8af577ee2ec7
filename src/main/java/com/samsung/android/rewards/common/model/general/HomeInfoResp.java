/*
 * Models a home-info response made of nested timestamps, point data, a version string and an order
 * list, all passable through an Android Parcel. The outer writeToParcel delegates to the nested
 * types with writeParcelable, and the parcel constructor reads them back in the same order with
 * readParcelable. The public no-arg constructor builds point from the private Point constructor,
 * so a fresh instance has balance 0, hasExpiringPoint "false" and an empty expirations list. In
 * that fresh instance, timestamps, latestVersion and order stay null. Only Point.expirations
 * carries a Gson SerializedName annotation binding it to the JSON key "expirations".
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HomeInfoResp implements Parcelable {

    public TimeStamp timestamps;
    public Point point;
    public String latestVersion;
    public List<String> order;

    /**
     * Pre-fills point so that a fresh instance never has a null point. Gson also uses a no-arg
     * constructor when one exists, so a JSON response without a point key keeps this default.
     */
    public HomeInfoResp() {
        this.point = new Point();
    }

    protected HomeInfoResp(Parcel in) {
        // writeParcelable records the class name before the contents, and a null reference is
        // written as a null marker, so timestamps or point can round-trip as null.
        timestamps = in.readParcelable(TimeStamp.class.getClassLoader());
        point = in.readParcelable(Point.class.getClassLoader());
        latestVersion = in.readString();
        // Returns null when writeStringList was given a null list.
        order = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(timestamps, flags);
        dest.writeParcelable(point, flags);
        dest.writeString(latestVersion);
        dest.writeStringList(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeInfoResp> CREATOR = new Creator<HomeInfoResp>() {
        @Override
        public HomeInfoResp createFromParcel(Parcel in) {
            return new HomeInfoResp(in);
        }

        @Override
        public HomeInfoResp[] newArray(int size) {
            return new HomeInfoResp[size];
        }
    };

    /**
     * Holds ten long values with no null state. They are written and read in one fixed order.
     * Because all ten have the same type, reordering any read line would silently swap values
     * instead of failing.
     */
    public static class TimeStamp implements Parcelable {
        public long function;
        public long service;
        public long notice;
        public long instant;
        public long coupon;
        public long promotion;
        public long earn;
        public long banner;
        public long term;
        public long redeem;

        protected TimeStamp(Parcel in) {
            function = in.readLong();
            service = in.readLong();
            notice = in.readLong();
            instant = in.readLong();
            coupon = in.readLong();
            promotion = in.readLong();
            earn = in.readLong();
            banner = in.readLong();
            term = in.readLong();
            redeem = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(function);
            dest.writeLong(service);
            dest.writeLong(notice);
            dest.writeLong(instant);
            dest.writeLong(coupon);
            dest.writeLong(promotion);
            dest.writeLong(earn);
            dest.writeLong(banner);
            dest.writeLong(term);
            dest.writeLong(redeem);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TimeStamp> CREATOR = new Creator<TimeStamp>() {
            @Override
            public TimeStamp createFromParcel(Parcel in) {
                return new TimeStamp(in);
            }

            @Override
            public TimeStamp[] newArray(int size) {
                return new TimeStamp[size];
            }
        };
    }

    /**
     * Point has a private no-arg constructor used by HomeInfoResp for defaults and a protected
     * constructor for parcel reads.
     */
    public static class Point implements Parcelable {
        public Number balance;
        public String hasExpiringPoint;

        @SerializedName("expirations")
        public List<Expiration> expirations;

        /**
         * hasExpiringPoint holds the string "false", not a boolean. Code that tests it has to
         * compare strings.
         */
        private Point() {
            balance = 0;
            hasExpiringPoint = "false";
            expirations = new ArrayList<>();
        }

        protected Point(Parcel in) {
            // writeValue tags the value with its runtime type, so readValue rebuilds that same
            // boxed type. For example, the default balance of 0 is an Integer and comes back as an
            // Integer.
            balance = (Number) in.readValue(Number.class.getClassLoader());
            hasExpiringPoint = in.readString();
            expirations = in.createTypedArrayList(Expiration.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(balance);
            dest.writeString(hasExpiringPoint);
            dest.writeTypedList(expirations);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel in) {
                return new Point(in);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };
    }
}
