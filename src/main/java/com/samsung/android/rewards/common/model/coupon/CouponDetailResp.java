/*
 * Models a coupon detail with nullable boxed fields and moves it through Parcel. writeToParcel and
 * the Parcel constructor must visit the fields in one shared order that differs from declaration
 * order: store, description and type come after the timestamps, and terms and redemptionLimit come
 * last. Nullable numbers use a one-byte marker, 0 for null or 1 followed by the value, and
 * isSoldOut uses a three-state byte. The nested Expiration and DeliveryTerm classes parcel
 * themselves and are written inside this object.
 */
package com.samsung.android.rewards.common.model.coupon;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.utils.RewardsDateUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailResp implements Parcelable, CouponInterface {
    public String couponMetaId;
    public String imgUrl;
    public String title;
    public String brand;
    /**
     * Boxed so that "absent" (null) survives a parcel round trip separately from 0, through the
     * presence byte written before it.
     */
    public Integer price;
    public String originalPrice;
    public Integer discountRate;
    public String store;
    public String type;
    /**
     * Three states: null, true and false. The parcel encoding keeps all three.
     */
    public Boolean isSoldOut;
    public Expiration expiration;
    public Long startTimestamp;
    public Long endTimestamp;
    public ArrayList<DeliveryTerm> terms;
    public Integer redemptionLimit;
    public Description description;

    public String getId() {
        return couponMetaId;
    }

    public String getImageUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public Integer getPrice() {
        return price;
    }

    public Boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * Chooses the text in this order. A positive expTimestamp is formatted as a date by
     * RewardsDateUtils. Otherwise, a period with unit "M" or "D" (any letter case) gives the
     * "valid after" text with the count and a singular or plural unit. For example, period 1 with
     * unit "m" uses srs_month, and period 3 with unit "D" uses srs_days. Any other case, including
     * an unknown unit, returns "". A null expiration throws NullPointerException at the first
     * check.
     */
    public String getExpireString(Context context) {
        if (expiration.expTimestamp != null && expiration.expTimestamp > 0) {
            // A timestamp of 0 or less falls through to the period branch instead of being shown
            // as a date.
            return RewardsDateUtils.getDateToDateString((long) expiration.expTimestamp);
        } else if (expiration.period != null && !TextUtils.isEmpty(expiration.periodUnit)) {
            if ("M".equalsIgnoreCase(expiration.periodUnit)) {
                return context.getString(R.string.srs_redeem_expiration_valid_after,
                        expiration.period, expiration.period == 1 ? context.getString(R.string.srs_month) :
                                context.getString(R.string.srs_months));
            } else if ("D".equalsIgnoreCase(expiration.periodUnit)) {
                return context.getString(R.string.srs_redeem_expiration_valid_after,
                        expiration.period, expiration.period == 1 ? context.getString(R.string.srs_day) :
                                context.getString(R.string.srs_days));
            }
        }
        return "";
    }

    /**
     * A null description yields "" rather than null; getDescriptionContent follows the same rule.
     */
    public String getDescriptionType() {
        if(description != null) {
            return description.type;
        }
        else {
            return "";
        }
    }

    public String getDescriptionContent() {
        if(description != null) {
            return description.content;
        }
        else {
            return "";
        }
    }

    public String getStore() {
        return store;
    }

    public String getType() {
        return type;
    }

    public Integer getRedemptionLimit() {
        return redemptionLimit;
    }

    public Long getStartTimeStamp() {
        return startTimestamp;
    }

    public Long getEndTimeStamp() {
        return endTimestamp;
    }

    /**
     * Builds a new list on each call, so callers can add or remove entries without changing terms.
     * The elements are the same DeliveryTerm objects. A null terms gives an empty list.
     */
    public List<TermsInterface> getTermsList() {
        if(terms != null) {
            return new ArrayList<>(terms);
        }
        else {
            return new ArrayList<>();
        }
    }

    /**
     * Describes either an absolute expiry time or a relative period with a unit letter.
     * writeToParcel writes expTimestamp, then periodUnit, then period, and the Parcel constructor
     * reads them in that same order.
     */
    public static class Expiration implements Parcelable {
        public Long expTimestamp;
        public Integer period;
        public String periodUnit;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Presence byte: 0 for null, or 1 followed by the long, so the reader can restore
            // null.
            if (expTimestamp == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeLong(expTimestamp);
            }
            dest.writeString(this.periodUnit);
            if (period == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(period);
            }
        }

        public Expiration() {
        }

        /**
         * Must mirror writeToParcel. The string sits between the two marker-prefixed numbers, so
         * reading period before periodUnit would misread both.
         */
        protected Expiration(Parcel in) {
            if (in.readByte() == 0) {
                this.expTimestamp = null;
            } else {
                this.expTimestamp = in.readLong();
            }
            this.periodUnit = in.readString();
            if (in.readByte() == 0) {
                this.period = null;
            } else {
                this.period = in.readInt();
            }
        }

        public static final Parcelable.Creator<Expiration> CREATOR = new Parcelable.Creator<Expiration>() {
            @Override
            public Expiration createFromParcel(Parcel source) {
                return new Expiration(source);
            }

            @Override
            public Expiration[] newArray(int size) {
                return new Expiration[size];
            }
        };
    }

    /**
     * One term entry made of six strings, parcelled in declaration order. Only title and content
     * are exposed through TermsInterface.
     */
    public static class DeliveryTerm implements Parcelable, TermsInterface {
        public String id;
        public String title;
        public String attribute;
        public String type;
        public String language;
        public String content;

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.attribute);
            dest.writeString(this.type);
            dest.writeString(this.language);
            dest.writeString(this.content);
        }

        /**
         * Reads the six strings in exactly the order writeToParcel wrote them.
         */
        protected DeliveryTerm(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.attribute = in.readString();
            this.type = in.readString();
            this.language = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<DeliveryTerm> CREATOR = new Parcelable.Creator<DeliveryTerm>() {
            @Override
            public DeliveryTerm createFromParcel(Parcel source) {
                return new DeliveryTerm(source);
            }

            @Override
            public DeliveryTerm[] newArray(int size) {
                return new DeliveryTerm[size];
            }
        };
    }

    public CouponDetailResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponMetaId);
        dest.writeString(this.imgUrl);
        dest.writeString(this.title);
        dest.writeString(this.brand);
        if (price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(price);
        }
        dest.writeString(this.originalPrice);
        if (discountRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.discountRate);
        }
        // Encodes the three states as 0 for null, 1 for true and 2 for false. The reader maps 0 to
        // null and any other byte to (byte == 1), so 2 becomes false.
        dest.writeByte(this.isSoldOut != null ? this.isSoldOut ? (byte) 1 : (byte) 2 : (byte) 0);
        // writeParcelable stores the class name before the object, or a null marker, so a null
        // expiration or description round-trips as null. The reader resolves the class with the
        // class loader it is given.
        dest.writeParcelable(this.expiration, flags);
        if (this.startTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.startTimestamp);
        }
        if (endTimestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.endTimestamp);
        }
        dest.writeString(this.store);
        dest.writeParcelable(this.description, flags);
        dest.writeString(type);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null. So terms stays null after the round trip, while getTermsList still returns an
        // empty list.
        dest.writeTypedList(terms);
        if (redemptionLimit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(redemptionLimit);
        }
    }

    /**
     * Must mirror writeToParcel field for field. Reading one marker or value out of step shifts
     * every field after it.
     */
    protected CouponDetailResp(Parcel in) {
        this.couponMetaId = in.readString();
        this.imgUrl = in.readString();
        this.title = in.readString();
        this.brand = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readInt();
        }
        this.originalPrice = in.readString();
        if (in.readByte() == 0) {
            this.discountRate = null;
        } else {
            this.discountRate = in.readInt();
        }
        byte isSoldOutVal = in.readByte();
        // Example: a written byte of 2 gives false, 1 gives true, and 0 gives null.
        this.isSoldOut = isSoldOutVal == 0 ? null : isSoldOutVal == 1;
        this.expiration = in.readParcelable(Expiration.class.getClassLoader());
        if (in.readByte() == 0) {
            this.startTimestamp = null;
        } else {
            this.startTimestamp = in.readLong();
        }
        if (in.readByte() == 0) {
            this.endTimestamp = null;
        } else {
            this.endTimestamp = in.readLong();
        }
        this.store = in.readString();
        this.description = in.readParcelable(Description.class.getClassLoader());
        this.type = in.readString();
        // Rebuilds each DeliveryTerm through its own CREATOR, matching the writeTypedList call in
        // writeToParcel.
        this.terms = in.createTypedArrayList(DeliveryTerm.CREATOR);
        if (in.readByte() == 0) {
            this.redemptionLimit = null;
        } else {
            this.redemptionLimit = in.readInt();
        }
    }

    public static final Parcelable.Creator<CouponDetailResp> CREATOR = new Parcelable.Creator<CouponDetailResp>() {
        @Override
        public CouponDetailResp createFromParcel(Parcel source) {
            return new CouponDetailResp(source);
        }

        @Override
        public CouponDetailResp[] newArray(int size) {
            return new CouponDetailResp[size];
        }
    };
}
