/*
 * Parcelable result of a product-list request: a result code and message, the start and end
 * numbers of the returned range, and an end-of-list flag, plus a nested AppInfo record for a
 * single item. The parcel constructor must read fields in exactly the order writeToParcel writes
 * them. That includes the marker bytes that let the boxed fields stay null.
 */
package com.samsung.android.rewards.common.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt;
import com.samsung.android.voc.data.config.CommonData;

public class GetContentCategoryProductList implements Parcelable {

    public String resultCode;
    public String resultMsg;
    public Integer startNum;
    public Integer endNum;
    public Boolean isEndOfList;

    protected GetContentCategoryProductList(Parcel in) {
        resultCode = in.readString();
        resultMsg = in.readString();
        // A 0 byte marks a null startNum and no int follows it; any other byte means an int comes
        // next. endNum below uses the same scheme.
        if (in.readByte() == 0) {
            startNum = null;
        } else {
            startNum = in.readInt();
        }
        if (in.readByte() == 0) {
            endNum = null;
        } else {
            endNum = in.readInt();
        }
        byte tmpIsEndOfList = in.readByte();
        // Decodes a three-state byte: 0 gives null, 1 gives true, anything else gives false. For
        // example, false is written as 2, and 2 is neither 0 nor 1, so it reads back as false.
        isEndOfList = tmpIsEndOfList == 0 ? null : tmpIsEndOfList == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resultCode);
        dest.writeString(resultMsg);
        if (startNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(startNum);
        }
        if (endNum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(endNum);
        }
        dest.writeByte((byte) (isEndOfList == null ? 0 : isEndOfList ? 1 : 2));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GetContentCategoryProductList> CREATOR = new Creator<GetContentCategoryProductList>() {
        @Override
        public GetContentCategoryProductList createFromParcel(Parcel in) {
            return new GetContentCategoryProductList(in);
        }

        @Override
        public GetContentCategoryProductList[] newArray(int size) {
            return new GetContentCategoryProductList[size];
        }
    };

    public static class AppInfo {
        public String appId;
        public String productName;
        public String categoryName;
        public String description;
        public String versionName;
        public Long versionCode;
        public String iconImgURL;
        public Double price;
        public Double discountPrice;
        public String discountFlag;

        /**
         * Returns the price truncated to an int when the country check on the application context
         * passes, and 0 otherwise; for example, 1500.9 becomes 1500.
         */
        public int getPriceIntValue() {
            return RewardsCountryUtilsKt.isCountryKorea(CommonData.getInstance().getAppContext().getApplicationContext()) ? price.intValue() : 0;
        }
    }
}
