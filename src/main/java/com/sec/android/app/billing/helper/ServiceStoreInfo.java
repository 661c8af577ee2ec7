/*
 * Parcels a store's id, its deprecated name and code, and a nested BillingInterfaceURL that holds
 * the store's URLs.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceStoreInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public ServiceStoreInfo createFromParcel(Parcel source) {
         return ServiceStoreInfo.readFromParcel(source);
      }

      public ServiceStoreInfo[] newArray(int size) {
         return new ServiceStoreInfo[size];
      }
   };
   public BillingInterfaceURL storeInterfaceUrl;
   public String storeId;
   @Deprecated
   public String storeCode;
   @Deprecated
   public String storeName;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.storeId);
      // The name is written before the code even though it is declared after it; the read side
      // follows this write order.
      dest.writeString(this.storeName);
      dest.writeString(this.storeCode);
      // The nested URL object is written last. readFromParcel loads it with BillingInterfaceURL's
      // class loader after the three strings, and a null value round-trips as null.
      dest.writeParcelable(this.storeInterfaceUrl, 0);
   }

   public static ServiceStoreInfo readFromParcel(Parcel in) {
      ServiceStoreInfo serviceStoreInfo = new ServiceStoreInfo();
      serviceStoreInfo.storeId = in.readString();
      serviceStoreInfo.storeName = in.readString();
      serviceStoreInfo.storeCode = in.readString();
      serviceStoreInfo.storeInterfaceUrl = (BillingInterfaceURL)in.readParcelable(BillingInterfaceURL.class.getClassLoader());
      return serviceStoreInfo;
   }
}
