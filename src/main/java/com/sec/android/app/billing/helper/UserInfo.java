/*
 * Parcels a user's id, name, email, phone and country as five strings; CreditCardData and
 * UnifiedPaymentData nest it.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public UserInfo createFromParcel(Parcel source) {
         return UserInfo.readFromParcel(source);
      }

      public UserInfo[] newArray(int size) {
         return new UserInfo[size];
      }
   };
   public String userCountry;
   public String userEmail;
   public String userId;
   public String userName;
   public String userPhone;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      // The write order is id, name, email, phone, country, unlike the declaration order, and
      // readFromParcel must follow it.
      dest.writeString(this.userId);
      dest.writeString(this.userName);
      dest.writeString(this.userEmail);
      dest.writeString(this.userPhone);
      dest.writeString(this.userCountry);
   }

   public static UserInfo readFromParcel(Parcel in) {
      // Built with the no-arg constructor and filled one field at a time, so a null string in the
      // parcel leaves that field null.
      UserInfo userInfo = new UserInfo();
      userInfo.userId = in.readString();
      userInfo.userName = in.readString();
      userInfo.userEmail = in.readString();
      userInfo.userPhone = in.readString();
      userInfo.userCountry = in.readString();
      return userInfo;
   }
}
