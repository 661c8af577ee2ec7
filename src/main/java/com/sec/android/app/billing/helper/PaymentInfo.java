/*
 * Holds the amount, identifiers, status and token of one payment as ten strings and parcels them;
 * UnifiedPaymentData nests it. Serialization is by position: writeToParcel writes paymentId first
 * and paymentToken last, and readFromParcel must read them in that same sequence.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public PaymentInfo createFromParcel(Parcel source) {
         return PaymentInfo.readFromParcel(source);
      }

      public PaymentInfo[] newArray(int size) {
         return new PaymentInfo[size];
      }
   };
   /**
    * Amount, date and every other field are kept as strings, so nothing is parsed here and the
    * sender's format passes through unchanged.
    */
   public String cardLast4Digits;
   public String currency;
   public String paymentAmount;
   public String paymentDate;
   public String paymentId;
   public String paymentMethod;
   @Deprecated
   public String paymentNote;
   public String paymentStatus;
   public String paymentToken;
   public String transactionId;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.paymentId);
      dest.writeString(this.paymentMethod);
      dest.writeString(this.paymentAmount);
      dest.writeString(this.currency);
      dest.writeString(this.cardLast4Digits);
      dest.writeString(this.paymentStatus);
      // The deprecated paymentNote still takes the seventh slot, and every field after it depends
      // on that slot being there.
      dest.writeString(this.paymentNote);
      dest.writeString(this.transactionId);
      dest.writeString(this.paymentDate);
      dest.writeString(this.paymentToken);
   }

   public static PaymentInfo readFromParcel(Parcel in) {
      PaymentInfo paymentInfo = new PaymentInfo();
      paymentInfo.paymentId = in.readString();
      paymentInfo.paymentMethod = in.readString();
      paymentInfo.paymentAmount = in.readString();
      paymentInfo.currency = in.readString();
      paymentInfo.cardLast4Digits = in.readString();
      paymentInfo.paymentStatus = in.readString();
      paymentInfo.paymentNote = in.readString();
      paymentInfo.transactionId = in.readString();
      paymentInfo.paymentDate = in.readString();
      paymentInfo.paymentToken = in.readString();
      return paymentInfo;
   }
}
