/*
 * Models one registered product as public fields and turns it into the rows of a product detail
 * list. transform builds the rows in a fixed order. First come product info rows, then a hardware
 * spec row when isCurrentDevice matches this handset by serial number and IMEI. After that comes
 * an optional more-information link for the device language, and then purchase rows under a header
 * that is inserted only if any purchase row exists. isFromSamsungAccount reads registrationType,
 * and toString lists most fields.
 */
package com.samsung.android.loyalty.network.model.myproduct;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.loyalty.ui.myproduct.common.MobileDeviceHardware;
import com.samsung.android.loyalty.ui.myproduct.common.ProductClientTransformable;
import com.samsung.android.loyalty.ui.myproduct.common.ProductInfoMap;
import com.samsung.android.loyalty.ui.myproduct.detail.ProductDetailItem;
import com.samsung.android.loyalty.ui.myproduct.detail.ProductDetailItemCommon;
import com.samsung.android.loyalty.ui.myproduct.detail.ProductDetailItemCommonHeader;
import com.samsung.android.loyalty.ui.myproduct.detail.ProductDetailItemLink;
import com.samsung.android.loyalty.ui.myproduct.detail.ProductDetailItemProofOfPurchase;
import com.samsung.android.voc.data.util.DateUtil;
import com.samsung.android.voc.common.data.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ProductVO implements ProductClientTransformable {
    public List<DeviceMoreInfoUrlVO> deviceMoreInfoUrlList;
    public String deviceBinaryVersion;
    public String deviceCategoryName;
    public String deviceDuId;
    public String deviceImei;
    public String deviceMacAddress;
    public String deviceModelFullName;
    public String deviceModelName;
    public String deviceNetworkAddress;
    public String deviceOsVersion;
    public String deviceSerialNo;
    public String deviceSnId;
    public String deviceUniqueId;
    public String deviceUserName;
    public String mobileCountryCode;
    public String phoneNumber;
    public String productId;
    public Integer productStatus;
    public Integer productVisible;
    public Integer proofOfPurchaseStatus;
    public Long purchaseDate;
    public Long registrationDate;
    public Integer registrationType;
    public String storeCity;
    public String storeName;
    public String storeRegion;
    public String userId;
    public String userImage1;
    public String userImage2;
    public String userImage3;
    public String userNote;
    public String placeOfPurchase;

    /**
     * True only when both the serial number and the IMEI are non-empty on this product and equal
     * the values UserData holds for the handset. If either one is missing here, the result is
     * false.
     */
    public boolean isCurrentDevice() {
        final String deviceSerialNo = UserData.getInstance().getDeviceSerialNo();
        boolean serialNoResult = false;
        // Calling equals on this object's field, after the emptiness check, means a null value
        // from UserData just gives false.
        if (!TextUtils.isEmpty(this.deviceSerialNo) && this.deviceSerialNo.equals(deviceSerialNo)) {
            serialNoResult = true;
        }
        final String deviceImei = UserData.getInstance().getDeviceIMEI();
        boolean imeiResult = false;
        if (!TextUtils.isEmpty(this.deviceImei) && this.deviceImei.equals(deviceImei)) {
            imeiResult = true;
        }
        return serialNoResult && imeiResult;
    }

    /**
     * Returns a List of ProductDetailItem typed as Object. Each info row is added only when its
     * source field is non-empty, so an empty product yields an empty list.
     */
    @Override
    public Object transform(Context context) {
        List<ProductDetailItem> resultList = new ArrayList<>();

        // Product information
        if (!TextUtils.isEmpty(deviceUserName)) {
            resultList.add(new ProductDetailItemCommon(R.string.product_name, deviceUserName));
        }
        if (!TextUtils.isEmpty(deviceCategoryName)) {
            // The stored category name is mapped through ProductInfoMap to a localized display
            // name rather than shown raw.
            resultList.add(new ProductDetailItemCommon(R.string.product_type,
                    ProductInfoMap.getInstance().getProductDisplayName(context.getResources(), deviceCategoryName)));
        }
        if (!TextUtils.isEmpty(deviceModelName)) {
            resultList.add(new ProductDetailItemCommon(R.string.product_model_number, deviceModelName));
        }
        if (!TextUtils.isEmpty(deviceSerialNo)) {
            resultList.add(new ProductDetailItemCommon(R.string.product_serial_number, deviceSerialNo));
        }
        if (!TextUtils.isEmpty(deviceImei)) {
            resultList.add(new ProductDetailItemCommon(R.string.product_imei, deviceImei));
        }

        // Hardware spec of the current device: OS, display, battery, memory, camera
        if (this.isCurrentDevice()) {
            String spec = context.getString(R.string.product_os) + ": ";
            spec += String.format(context.getString(R.string.product_os_content), MobileDeviceHardware.getOsVersion()) + "\n";
            spec += context.getString(R.string.product_display) + ": ";
            spec += String.format(context.getString(R.string.product_display_content), String.valueOf(MobileDeviceHardware.getDisplaySizeInInch()), MobileDeviceHardware.getDisplayWidthInPx(), MobileDeviceHardware.getDisplayHeightInPx()) + "\n";
            spec += context.getString(R.string.product_battery) + ": ";
            spec += String.format(context.getString(R.string.product_battery_content), MobileDeviceHardware.getBatteryCapacityInmAh()) + "\n";
            spec += context.getString(R.string.product_memory) + ": ";
            // The two memory templates receive the size differently: the mounted-card template
            // gets the raw value, while the other gets it converted with String.valueOf.
            if (MobileDeviceHardware.isMountedSdCard()) {
                spec += String.format(context.getString(R.string.product_memory_content), MobileDeviceHardware.getExternalStorageTotalSizeInGb()) + "\n";
            } else {
                spec += String.format(context.getString(R.string.product_memory_without_micro_sd_content), String.valueOf(MobileDeviceHardware.getExternalStorageTotalSizeInGb())) + "\n";
            }
            // The camera line is appended only when both back and front resolutions are above
            // zero. Otherwise the spec ends with the memory line's trailing newline.
            int backCameraInMp = MobileDeviceHardware.getCameraResolutionInMp(Camera.CameraInfo.CAMERA_FACING_BACK);
            int frontCameraInMp = MobileDeviceHardware.getCameraResolutionInMp(Camera.CameraInfo.CAMERA_FACING_FRONT);
            if (backCameraInMp > 0 && frontCameraInMp > 0) {
                spec += context.getString(R.string.product_camera) + ": ";
                spec += String.format(context.getString(R.string.product_camera_content), backCameraInMp, frontCameraInMp);
            }
            resultList.add(new ProductDetailItemCommon(R.string.product_spec, spec));
        }
        // Marks the last product-info row before links and purchase rows are appended. The cast
        // holds because every item added up to here is a ProductDetailItemCommon.
        if (!resultList.isEmpty()) {
            ((ProductDetailItemCommon) resultList.get(resultList.size() - 1)).setLast(true);
        }

        // A null list is skipped. Entries with an empty language code are ignored, the comparison
        // ignores case, and only the first match adds a link because of the break. If nothing
        // matches, no link row appears.
        if (deviceMoreInfoUrlList != null) {
            final String languageCode = DeviceInfoUtils.getDefaultLanguageCode();
            for (DeviceMoreInfoUrlVO moreInfo : deviceMoreInfoUrlList) {
                if (!TextUtils.isEmpty(moreInfo.languageCode)) {
                    if (moreInfo.languageCode.equalsIgnoreCase(languageCode)) {
                        Log.debug("Device more info url matched=" + moreInfo.deviceMoreInfoUrl);
                        resultList.add(new ProductDetailItemLink(context.getString(R.string.product_more_information), moreInfo.deviceMoreInfoUrl));
                        break;
                    }
                }
            }
        }

        // Records where purchase rows begin, so the code below can tell whether any were added and
        // put the header in front of them.
        final int purchaseInfoStartIndex = resultList.size();

        if (purchaseDate != null && purchaseDate > 0) {
            // purchaseDate is multiplied by 1000 before formatting, treating the stored value as
            // seconds and passing milliseconds. A null or non-positive date is left out.
            resultList.add(new ProductDetailItemCommon(R.string.product_purchase_date, DateUtil.getDisplayDate(purchaseDate * 1000)));
        }
        if (!TextUtils.isEmpty(placeOfPurchase)) {
            resultList.add(new ProductDetailItemCommon(R.string.product_place_of_purchase, placeOfPurchase));
        }

        // Only userImage1 becomes a proof-of-purchase row; userImage2 and userImage3 are not used
        // here.
        if (!TextUtils.isEmpty(userImage1)) {
            resultList.add(new ProductDetailItemProofOfPurchase(userImage1));
        }

        // Example: with six rows before this section, purchaseInfoStartIndex is 6. Adding a date
        // and an image makes the size 8, so the header goes in at index 6 and those two rows shift
        // to 7 and 8. With no purchase rows the size stays 6 and no header is added.
        if (resultList.size() > purchaseInfoStartIndex) {
            resultList.add(purchaseInfoStartIndex, new ProductDetailItemCommonHeader(R.string.product_detail_purchase_info));
        }

        return resultList;
    }

    /**
     * Logs the raw registrationType, then returns true only for codes 1 or 3. A null code returns
     * false rather than throwing on unboxing.
     */
    public boolean isFromSamsungAccount() {
        Log.debug("registrationType=" + registrationType);
        return (registrationType != null && (registrationType == 1 || registrationType == 3));
    }

    @Override
    public String toString() {
        // deviceMoreInfoUrlList and placeOfPurchase are not part of this string.
        return "ProductVO{" +
                "deviceBinaryVersion='" + deviceBinaryVersion + '\'' +
                ", deviceCategoryName='" + deviceCategoryName + '\'' +
                ", deviceDuId='" + deviceDuId + '\'' +
                ", deviceImei='" + deviceImei + '\'' +
                ", deviceMacAddress='" + deviceMacAddress + '\'' +
                ", deviceModelFullName='" + deviceModelFullName + '\'' +
                ", deviceModelName='" + deviceModelName + '\'' +
                ", deviceNetworkAddress='" + deviceNetworkAddress + '\'' +
                ", deviceOsVersion='" + deviceOsVersion + '\'' +
                ", deviceSerialNo='" + deviceSerialNo + '\'' +
                ", deviceSnId='" + deviceSnId + '\'' +
                ", deviceUniqueId='" + deviceUniqueId + '\'' +
                ", deviceUserName='" + deviceUserName + '\'' +
                ", mobileCountryCode='" + mobileCountryCode + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", productId='" + productId + '\'' +
                ", productStatus=" + productStatus +
                ", productVisible=" + productVisible +
                ", proofOfPurchaseStatus=" + proofOfPurchaseStatus +
                ", purchaseDate=" + purchaseDate +
                ", registrationDate=" + registrationDate +
                ", registrationType=" + registrationType +
                ", storeCity='" + storeCity + '\'' +
                ", storeName='" + storeName + '\'' +
                ", storeRegion='" + storeRegion + '\'' +
                ", userId='" + userId + '\'' +
                ", userImage1='" + userImage1 + '\'' +
                ", userImage2='" + userImage2 + '\'' +
                ", userImage3='" + userImage3 + '\'' +
                ", userNote='" + userNote + '\'' +
                '}';
    }
}
