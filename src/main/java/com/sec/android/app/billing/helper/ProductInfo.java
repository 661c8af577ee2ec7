/*
 * Parcels a product's four identifying strings followed by an array of DetailProductInfos entries.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public ProductInfo createFromParcel(Parcel source) {
         return ProductInfo.readFromParcel(source);
      }

      public ProductInfo[] newArray(int size) {
         return new ProductInfo[size];
      }
   };
   public String productCode;
   public DetailProductInfos[] productDetailInfo;
   public String productId;
   public String productKind;
   public String productName;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.productId);
      dest.writeString(this.productName);
      dest.writeString(this.productCode);
      dest.writeString(this.productKind);
      // writeParcelableArray records the length and writes each element with its class name; a
      // null array reads back as null.
      dest.writeParcelableArray(this.productDetailInfo, 0);
   }

   public static ProductInfo readFromParcel(Parcel in) {
      ProductInfo productInfo = new ProductInfo();
      productInfo.productId = in.readString();
      productInfo.productName = in.readString();
      productInfo.productCode = in.readString();
      productInfo.productKind = in.readString();
      // The array comes back typed as Parcelable[], so each element is cast into a new
      // DetailProductInfos[] of the same length.
      Parcelable[] Parcelableprod = in.readParcelableArray(DetailProductInfos.class.getClassLoader());
      int i;
      // When the array is null, productDetailInfo stays null; an empty array gives a zero-length
      // array.
      if (Parcelableprod != null) {
         productInfo.productDetailInfo = new DetailProductInfos[Parcelableprod.length];

         // Each cast assumes the entry was written as a DetailProductInfos.
         for(i = 0; i < Parcelableprod.length; ++i) {
            productInfo.productDetailInfo[i] = (DetailProductInfos)Parcelableprod[i];
         }
      }

      return productInfo;
   }
}
