/*
 * Wraps one server address string in a Parcelable so it can travel alone or nested inside
 * UnifiedPaymentData.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class BillingServerInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public BillingServerInfo createFromParcel(Parcel source) {
         return BillingServerInfo.readFromParcel(source);
      }

      public BillingServerInfo[] newArray(int size) {
         return new BillingServerInfo[size];
      }
   };
   public String serverAddress;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.serverAddress);
   }

   /**
    * Reads the single string that writeToParcel wrote; a null address round-trips as null.
    */
   public static BillingServerInfo readFromParcel(Parcel in) {
      BillingServerInfo billingServerInfo = new BillingServerInfo();
      billingServerInfo.serverAddress = in.readString();
      return billingServerInfo;
   }
}
