/*
 * Gathers device, locale and network identifiers as thirteen strings and parcels them;
 * CreditCardData and UnifiedPaymentData embed it as a nested parcelable. The layout is a plain
 * sequence of strings, so writeToParcel and readFromParcel must list the fields in the same order.
 * A mismatch does not fail; it quietly puts values into the wrong fields.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public DeviceInfo createFromParcel(Parcel source) {
         return DeviceInfo.readFromParcel(source);
      }

      public DeviceInfo[] newArray(int size) {
         return new DeviceInfo[size];
      }
   };
   /**
    * Deprecated fields are still part of the parcel layout and sit between the current ones, so
    * removing one means removing its write and its read together.
    */
   @Deprecated
   public String androidId;
   public String appVersion;
   public String countryCode;
   public String deviceId;
   @Deprecated
   public String deviceModel;
   @Deprecated
   public String imei;
   public String languageCode;
   @Deprecated
   public String macAddress;
   public String mobileCountryCode;
   public String mobileNetworkCode;
   public String networkType;
   public String osVersion;
   @Deprecated
   public String simSerial;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.deviceId);
      dest.writeString(this.deviceModel);
      dest.writeString(this.osVersion);
      dest.writeString(this.appVersion);
      dest.writeString(this.countryCode);
      dest.writeString(this.languageCode);
      dest.writeString(this.mobileCountryCode);
      dest.writeString(this.mobileNetworkCode);
      // For example, swapping the imei and macAddress writes without changing the reads would put
      // the MAC value into imei on the receiving side.
      dest.writeString(this.imei);
      dest.writeString(this.macAddress);
      dest.writeString(this.networkType);
      dest.writeString(this.simSerial);
      dest.writeString(this.androidId);
   }

   public static DeviceInfo readFromParcel(Parcel in) {
      DeviceInfo deviceInfo = new DeviceInfo();
      deviceInfo.deviceId = in.readString();
      deviceInfo.deviceModel = in.readString();
      deviceInfo.osVersion = in.readString();
      deviceInfo.appVersion = in.readString();
      deviceInfo.countryCode = in.readString();
      deviceInfo.languageCode = in.readString();
      deviceInfo.mobileCountryCode = in.readString();
      deviceInfo.mobileNetworkCode = in.readString();
      deviceInfo.imei = in.readString();
      deviceInfo.macAddress = in.readString();
      deviceInfo.networkType = in.readString();
      deviceInfo.simSerial = in.readString();
      deviceInfo.androidId = in.readString();
      return deviceInfo;
   }
}
