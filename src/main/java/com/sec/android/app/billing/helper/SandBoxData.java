/*
 * Carries a sandbox id and key as two strings through a Parcel, and is nested inside
 * UnifiedPaymentData.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class SandBoxData implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public SandBoxData createFromParcel(Parcel source) {
         return SandBoxData.readFromParcel(source);
      }

      public SandBoxData[] newArray(int size) {
         return new SandBoxData[size];
      }
   };
   public String sandboxId;
   public String sandboxKey;

   public int describeContents() {
      return 0;
   }

   /**
    * The id is written before the key and readFromParcel reads them in that order; swapping either
    * side would exchange the two values on arrival.
    */
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.sandboxId);
      dest.writeString(this.sandboxKey);
   }

   public static SandBoxData readFromParcel(Parcel in) {
      SandBoxData sandBoxData = new SandBoxData();
      sandBoxData.sandboxId = in.readString();
      sandBoxData.sandboxKey = in.readString();
      return sandBoxData;
   }
}
