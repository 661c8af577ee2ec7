/*
 * Parcels a card's details together with nested DeviceInfo and UserInfo objects. writeToParcel and
 * readFromParcel share one fixed layout: eight strings, then the two nested parcelables, then
 * formatVersion. A change to either method must be mirrored in the other, or later fields are read
 * from the wrong offsets.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardData implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public CreditCardData createFromParcel(Parcel source) {
         return CreditCardData.readFromParcel(source);
      }

      public CreditCardData[] newArray(int size) {
         return new CreditCardData[size];
      }
   };
   public String billingAddress;
   @Deprecated
   public String birthDate;
   @Deprecated
   public String cardBrand;
   public String cardNumber;
   public String cardOwnerName;
   public String cardPassword;
   @Deprecated
   public String cardType;
   public DeviceInfo deviceInfo;
   public String expirationDate;
   /**
    * The "A" default applies only to instances built in code; readFromParcel overwrites it with
    * whatever the parcel carries, including null.
    */
   @Deprecated
   public String formatVersion = "A";
   public UserInfo userInfo;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.cardNumber);
      dest.writeString(this.cardOwnerName);
      dest.writeString(this.expirationDate);
      dest.writeString(this.birthDate);
      dest.writeString(this.cardPassword);
      dest.writeString(this.cardType);
      dest.writeString(this.cardBrand);
      dest.writeString(this.billingAddress);
      // Nested objects are written with their class name, so a null deviceInfo or userInfo comes
      // back as null.
      dest.writeParcelable(this.deviceInfo, 0);
      dest.writeParcelable(this.userInfo, 0);
      dest.writeString(this.formatVersion);
   }

   public static CreditCardData readFromParcel(Parcel in) {
      CreditCardData creditCardData = new CreditCardData();
      creditCardData.cardNumber = in.readString();
      creditCardData.cardOwnerName = in.readString();
      creditCardData.expirationDate = in.readString();
      creditCardData.birthDate = in.readString();
      creditCardData.cardPassword = in.readString();
      creditCardData.cardType = in.readString();
      creditCardData.cardBrand = in.readString();
      creditCardData.billingAddress = in.readString();
      // Each nested read uses that class's loader, so the reader can resolve the class name stored
      // by writeParcelable.
      creditCardData.deviceInfo = (DeviceInfo)in.readParcelable(DeviceInfo.class.getClassLoader());
      creditCardData.userInfo = (UserInfo)in.readParcelable(UserInfo.class.getClassLoader());
      creditCardData.formatVersion = in.readString();
      return creditCardData;
   }
}
