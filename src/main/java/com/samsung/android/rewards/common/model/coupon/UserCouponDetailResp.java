/*
 * Holds a user's issued coupon as public fields and round-trips it through Parcel. writeToParcel
 * and the protected Parcel constructor, reached through CREATOR, visit the fields in declaration
 * order. The two Long timestamps carry a one-byte marker, 0 for null or 1 followed by the value.
 * delivery and description are nested Parcelables written together with their class name, so
 * either one may be null.
 */
package com.samsung.android.rewards.common.model.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.rewards.common.model.myinfo.AddressData;

public class UserCouponDetailResp implements Parcelable {
    public String couponId;
    public String imgUrl;
    public String title;
    public String brand;
    public String type;
    public String barcodeType;
    public String couponRealNumber;
    public String status;
    public AddressData delivery;
    public Long expirationTimestamp;
    public String store;
    public Long issuedTimestamp;
    public Description description;
    public String link;
    public String couponPinNumber;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeString(this.brand);
        dest.writeString(this.type);
        dest.writeString(this.barcodeType);
        dest.writeString(this.couponRealNumber);
        dest.writeString(this.status);
        // Written with its class name; the reader resolves it through AddressData's class loader,
        // and a null delivery comes back as null.
        dest.writeParcelable(this.delivery, flags);
        // The marker lets a missing expiration time round-trip as null instead of 0.
        if (expirationTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expirationTimestamp);
        }
        dest.writeString(this.store);
        if (issuedTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(issuedTimestamp);
        }
        dest.writeParcelable(this.description, flags);
        dest.writeString(this.link);
        dest.writeString(couponPinNumber);
    }

    /**
     * Leaves every field null until the caller assigns it.
     */
    public UserCouponDetailResp() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. A new field goes at the same position in
     * both methods, or every later field is read from the wrong bytes.
     */
    protected UserCouponDetailResp(Parcel in) {
        this.couponId = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.brand = in.readString();
        this.type = in.readString();
        this.barcodeType = in.readString();
        this.couponRealNumber = in.readString();
        this.status = in.readString();
        this.delivery = in.readParcelable(AddressData.class.getClassLoader());
        if (in.readByte() == 0) {
            this.expirationTimestamp = null;
        } else {
            this.expirationTimestamp = in.readLong();
        }
        this.store = in.readString();
        if (in.readByte() == 0) {
            this.issuedTimestamp = null;
        } else {
            this.issuedTimestamp = in.readLong();
        }
        // Description is resolved with its own class loader, matching the writeParcelable call
        // that wrote it.
        this.description = in.readParcelable(Description.class.getClassLoader());
        this.link = in.readString();
        this.couponPinNumber = in.readString();
    }

    public static final Parcelable.Creator<UserCouponDetailResp> CREATOR = new Parcelable.Creator<UserCouponDetailResp>() {
        @Override
        public UserCouponDetailResp createFromParcel(Parcel source) {
            return new UserCouponDetailResp(source);
        }

        @Override
        public UserCouponDetailResp[] newArray(int size) {
            return new UserCouponDetailResp[size];
        }
    };
}
