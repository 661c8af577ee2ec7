/*
 * Groups four typed lists (functions, earn entries, coupons and redeem entries) and lets them pass
 * through an Android Parcel. The outer writeToParcel writes each list with writeTypedList, so each
 * element is written by its own class's writeToParcel. The parcel constructor reads the four lists
 * back in the same order with createTypedArrayList and each element type's CREATOR. A list written
 * as null is read back as null. Each nested class has only a protected parcel constructor, so
 * outside this package and its subclasses they are created through their CREATOR.
 */
package com.samsung.android.rewards.common.model.general;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardsInformationResp implements Parcelable {
    public List<Function> functions;
    public List<EarnInformation> earns;
    public List<CouponInformation> coupons;
    public List<RedeemInformation> redeem;

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one. All four
     * lists start null.
     */
    public RewardsInformationResp() {}

    protected RewardsInformationResp(Parcel in) {
        // The order must match writeToParcel. Each list is read with its own element's CREATOR, so
        // swapping two of these lines would misparse the parcel instead of just exchanging values.
        functions = in.createTypedArrayList(Function.CREATOR);
        earns = in.createTypedArrayList(EarnInformation.CREATOR);
        coupons = in.createTypedArrayList(CouponInformation.CREATOR);
        redeem = in.createTypedArrayList(RedeemInformation.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(functions);
        dest.writeTypedList(earns);
        dest.writeTypedList(coupons);
        dest.writeTypedList(redeem);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardsInformationResp> CREATOR = new Creator<RewardsInformationResp>() {
        @Override
        public RewardsInformationResp createFromParcel(Parcel in) {
            return new RewardsInformationResp(in);
        }

        @Override
        public RewardsInformationResp[] newArray(int size) {
            return new RewardsInformationResp[size];
        }
    };

    /**
     * A single id string is its whole parcel layout.
     */
    public static class Function implements Parcelable {
        public String id;

        protected Function(Parcel in) {
            id = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Function> CREATOR = new Creator<Function>() {
            @Override
            public Function createFromParcel(Parcel in) {
                return new Function(in);
            }

            @Override
            public Function[] newArray(int size) {
                return new Function[size];
            }
        };
    }

    /**
     * Eight strings with the long endDateTime in the seventh position. The reader must keep that
     * position, or the bytes of the surrounding strings would be read as the long.
     */
    public static class EarnInformation implements Parcelable {
        public String earnId;
        public String title;
        public String imageUrl;
        public String link;
        public String description;
        public String packageName;
        public long endDateTime;
        public String isSaSso;
        public String statsTitle;

        protected EarnInformation(Parcel in) {
            earnId = in.readString();
            title = in.readString();
            imageUrl = in.readString();
            link = in.readString();
            description = in.readString();
            packageName = in.readString();
            // Same position as the writeLong in writeToParcel. Both sides must move together if
            // the field order changes.
            endDateTime = in.readLong();
            isSaSso = in.readString();
            statsTitle = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(earnId);
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(link);
            dest.writeString(description);
            dest.writeString(packageName);
            dest.writeLong(endDateTime);
            dest.writeString(isSaSso);
            dest.writeString(statsTitle);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<EarnInformation> CREATOR = new Creator<EarnInformation>() {
            @Override
            public EarnInformation createFromParcel(Parcel in) {
                return new EarnInformation(in);
            }

            @Override
            public EarnInformation[] newArray(int size) {
                return new EarnInformation[size];
            }
        };
    }

    /**
     * Five strings, three ints and a boolean that is stored as one byte.
     */
    public static class CouponInformation implements Parcelable {
        public String couponMetaId;
        public String name;
        public String brandName;
        public String imageUrl;
        public String link;
        public int price;
        public int originalPrice;
        public int discountRate;
        public boolean isSoldOut;

        protected CouponInformation(Parcel in) {
            couponMetaId = in.readString();
            name = in.readString();
            brandName = in.readString();
            imageUrl = in.readString();
            link = in.readString();
            price = in.readInt();
            originalPrice = in.readInt();
            discountRate = in.readInt();
            // Any nonzero byte reads as true. The writer only emits 1 or 0, so, for example,
            // isSoldOut true is written as byte 1 and read back as true.
            isSoldOut = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(couponMetaId);
            dest.writeString(name);
            dest.writeString(brandName);
            dest.writeString(imageUrl);
            dest.writeString(link);
            dest.writeInt(price);
            dest.writeInt(originalPrice);
            dest.writeInt(discountRate);
            // Parcel here has no boolean write, so the flag is encoded as byte 1 or 0 to match the
            // read.
            dest.writeByte((byte) (isSoldOut ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CouponInformation> CREATOR = new Creator<CouponInformation>() {
            @Override
            public CouponInformation createFromParcel(Parcel in) {
                return new CouponInformation(in);
            }

            @Override
            public CouponInformation[] newArray(int size) {
                return new CouponInformation[size];
            }
        };
    }

    /**
     * Its layout resembles EarnInformation but has no packageName or statsTitle, so a parcel
     * written by one class cannot be read by the other's CREATOR.
     */
    public static class RedeemInformation implements Parcelable {
        public String redeemId;
        public String title;
        public String imageUrl;
        public String link;
        public String description;
        public long endDateTime;
        public String isSaSso;

        protected RedeemInformation(Parcel in) {
            redeemId = in.readString();
            title = in.readString();
            imageUrl = in.readString();
            link = in.readString();
            description = in.readString();
            endDateTime = in.readLong();
            isSaSso = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(redeemId);
            dest.writeString(title);
            dest.writeString(imageUrl);
            dest.writeString(link);
            dest.writeString(description);
            dest.writeLong(endDateTime);
            dest.writeString(isSaSso);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RedeemInformation> CREATOR = new Creator<RedeemInformation>() {
            @Override
            public RedeemInformation createFromParcel(Parcel in) {
                return new RedeemInformation(in);
            }

            @Override
            public RedeemInformation[] newArray(int size) {
                return new RedeemInformation[size];
            }
        };
    }
}
