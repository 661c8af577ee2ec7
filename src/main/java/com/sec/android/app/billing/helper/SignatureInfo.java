/*
 * Parcels three strings that describe a signature (its data, algorithm and key);
 * UnifiedPaymentData nests it.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class SignatureInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public SignatureInfo createFromParcel(Parcel source) {
         return SignatureInfo.readFromParcel(source);
      }

      public SignatureInfo[] newArray(int size) {
         return new SignatureInfo[size];
      }
   };
   public String signatureAlgorithm;
   public String signatureData;
   public String signatureKey;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      // The wire order is data, algorithm, key, not the alphabetical field order, and
      // readFromParcel mirrors it.
      dest.writeString(this.signatureData);
      dest.writeString(this.signatureAlgorithm);
      dest.writeString(this.signatureKey);
   }

   public static SignatureInfo readFromParcel(Parcel in) {
      SignatureInfo signatureInfo = new SignatureInfo();
      // Each read takes the next string in sequence, so a reordered write would store the
      // algorithm in signatureData.
      signatureInfo.signatureData = in.readString();
      signatureInfo.signatureAlgorithm = in.readString();
      signatureInfo.signatureKey = in.readString();
      return signatureInfo;
   }
}
