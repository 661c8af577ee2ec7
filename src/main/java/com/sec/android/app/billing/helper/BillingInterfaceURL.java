/*
 * Holds five URL strings for a billing interface and moves them through a Parcel. readFromParcel
 * must read the strings in exactly the order writeToParcel writes them, and that order differs
 * from the declaration order.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingInterfaceURL implements Parcelable {
   /**
    * Rebuilds through readFromParcel, which uses the default constructor and sets the fields
    * afterwards.
    */
   public static final Creator CREATOR = new Creator() {
      public BillingInterfaceURL createFromParcel(Parcel source) {
         return BillingInterfaceURL.readFromParcel(source);
      }

      public BillingInterfaceURL[] newArray(int size) {
         return new BillingInterfaceURL[size];
      }
   };
   public String baseUrl;
   public String callbackUrl;
   public String privacyUrl;
   public String serviceUrl;
   public String termsUrl;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      // The order is base, service, callback, terms, privacy; a null field is written as a null
      // string and read back as null.
      dest.writeString(this.baseUrl);
      dest.writeString(this.serviceUrl);
      dest.writeString(this.callbackUrl);
      dest.writeString(this.termsUrl);
      dest.writeString(this.privacyUrl);
   }

   public static BillingInterfaceURL readFromParcel(Parcel in) {
      BillingInterfaceURL billingInterfaceURL = new BillingInterfaceURL();
      billingInterfaceURL.baseUrl = in.readString();
      billingInterfaceURL.serviceUrl = in.readString();
      billingInterfaceURL.callbackUrl = in.readString();
      billingInterfaceURL.termsUrl = in.readString();
      billingInterfaceURL.privacyUrl = in.readString();
      return billingInterfaceURL;
   }
}
