/*
 * Describes one product entry as eight strings and copies them to and from a Parcel; ProductInfo
 * holds an array of these entries. The write and read methods use the same fixed order, which
 * starts with productId and differs from the declaration order, so both must change together.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailProductInfos implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public DetailProductInfos createFromParcel(Parcel source) {
         // readParcelableArray in ProductInfo goes through this Creator to rebuild each entry.
         return DetailProductInfos.readFromParcel(source);
      }

      public DetailProductInfos[] newArray(int size) {
         return new DetailProductInfos[size];
      }
   };
   public String productDescription;
   public String productExtra;
   public String productId;
   @Deprecated
   public String productImageUrl;
   public String productName;
   public String productPrice;
   public String productStatus;
   public String productType;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.productId);
      dest.writeString(this.productName);
      dest.writeString(this.productType);
      dest.writeString(this.productPrice);
      dest.writeString(this.productDescription);
      // The deprecated image URL still takes its slot in the layout; dropping it from one side
      // only would shift status and extra by one position.
      dest.writeString(this.productImageUrl);
      dest.writeString(this.productStatus);
      dest.writeString(this.productExtra);
   }

   public static DetailProductInfos readFromParcel(Parcel in) {
      DetailProductInfos detailProductInfos = new DetailProductInfos();
      detailProductInfos.productId = in.readString();
      detailProductInfos.productName = in.readString();
      detailProductInfos.productType = in.readString();
      detailProductInfos.productPrice = in.readString();
      detailProductInfos.productDescription = in.readString();
      detailProductInfos.productImageUrl = in.readString();
      detailProductInfos.productStatus = in.readString();
      detailProductInfos.productExtra = in.readString();
      return detailProductInfos;
   }
}
