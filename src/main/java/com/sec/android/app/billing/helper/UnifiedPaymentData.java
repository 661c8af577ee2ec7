/*
 * Bundles a whole payment request into one Parcelable: six top-level strings, eight nested billing
 * objects, then a format version string. writeToParcel writes the strings, then each nested object
 * through writeParcelable, which tags it with its class name. readFromParcel walks the same
 * sequence and rebuilds each nested object through that class's Creator. Order is the only
 * contract between the two sides, so a field that is added, removed or moved must change in both
 * methods at the same position.
 */
package com.sec.android.app.billing.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class UnifiedPaymentData implements Parcelable {
   public static final Creator CREATOR = new Creator() {
      public UnifiedPaymentData createFromParcel(Parcel source) {
         return UnifiedPaymentData.readFromParcel(source);
      }

      public UnifiedPaymentData[] newArray(int size) {
         return new UnifiedPaymentData[size];
      }
   };
   public BillingServerInfo billingServerInfo;
   public DeviceInfo deviceInfo;
   @Deprecated
   public String formatVersion = "A";
   public String merchantId;
   @Deprecated
   public String merchantName;
   @Deprecated
   public String orderDescription;
   public String orderId;
   @Deprecated
   public String orderName;
   public PaymentInfo paymentInfo;
   public ProductInfo productInfo;
   public String requestId;
   public SandBoxData sandBoxData;
   public ServiceStoreInfo serviceStoreInfo;
   public SignatureInfo signatureInfo;
   public UserInfo userInfo;

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.requestId);
      dest.writeString(this.merchantId);
      dest.writeString(this.merchantName);
      dest.writeString(this.orderId);
      dest.writeString(this.orderName);
      dest.writeString(this.orderDescription);
      // Any nested object may be null; writeParcelable marks it as such, and the matching
      // readParcelable returns null, leaving that field empty on the receiving side.
      dest.writeParcelable(this.billingServerInfo, 0);
      dest.writeParcelable(this.deviceInfo, 0);
      dest.writeParcelable(this.paymentInfo, 0);
      dest.writeParcelable(this.productInfo, 0);
      dest.writeParcelable(this.sandBoxData, 0);
      dest.writeParcelable(this.serviceStoreInfo, 0);
      dest.writeParcelable(this.signatureInfo, 0);
      dest.writeParcelable(this.userInfo, 0);
      dest.writeString(this.formatVersion);
   }

   public static UnifiedPaymentData readFromParcel(Parcel in) {
      UnifiedPaymentData unifiedPaymentData = new UnifiedPaymentData();
      unifiedPaymentData.requestId = in.readString();
      unifiedPaymentData.merchantId = in.readString();
      unifiedPaymentData.merchantName = in.readString();
      unifiedPaymentData.orderId = in.readString();
      unifiedPaymentData.orderName = in.readString();
      unifiedPaymentData.orderDescription = in.readString();
      // Each cast matches the type written at the same position; if the order drifted, the nested
      // reads would misread the stream and fail or yield the wrong type.
      unifiedPaymentData.billingServerInfo = (BillingServerInfo)in.readParcelable(BillingServerInfo.class.getClassLoader());
      unifiedPaymentData.deviceInfo = (DeviceInfo)in.readParcelable(DeviceInfo.class.getClassLoader());
      unifiedPaymentData.paymentInfo = (PaymentInfo)in.readParcelable(PaymentInfo.class.getClassLoader());
      unifiedPaymentData.productInfo = (ProductInfo)in.readParcelable(ProductInfo.class.getClassLoader());
      unifiedPaymentData.sandBoxData = (SandBoxData)in.readParcelable(SandBoxData.class.getClassLoader());
      unifiedPaymentData.serviceStoreInfo = (ServiceStoreInfo)in.readParcelable(ServiceStoreInfo.class.getClassLoader());
      unifiedPaymentData.signatureInfo = (SignatureInfo)in.readParcelable(SignatureInfo.class.getClassLoader());
      unifiedPaymentData.userInfo = (UserInfo)in.readParcelable(UserInfo.class.getClassLoader());
      unifiedPaymentData.formatVersion = in.readString();
      return unifiedPaymentData;
   }
}
