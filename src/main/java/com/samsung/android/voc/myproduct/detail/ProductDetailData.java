/*
 * Carries one product's details and turns them into the ordered rows shown on the detail screen.
 * transform adds a labeled row for each present field. For the device the app runs on, it adds a
 * spec row covering OS, memory, camera and battery. It marks the last labeled row, then appends a
 * receipt image row when supported. The current device is recognized by matching both serial
 * number and IMEI against UserData.
 */
package com.samsung.android.voc.myproduct.detail;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.engine.DeviceInfo;
import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.common.ProductDataManager;
import com.samsung.android.voc.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailData implements ProductClientTransformable {

    public String productId;

    public ProductCategory deviceCategory;
    public String deviceModelName;
    public String deviceUserName;
    public String deviceSerialNo;
    public String deviceImei;

    public long receiptDate;
    public String receiptUrl;

    /**
     * Row order is fixed: type, model number, serial, IMEI, spec, then the receipt image. Empty or
     * null fields add no row, and the list may end up empty.
     */
    @Override
    public Object transform(Context context) {
        List<ProductItem> productItemList = new ArrayList<>();

        if (deviceCategory != null) {
            productItemList.add(new ProductDetailItemCommon(R.string.product_type,
                    context.getString(deviceCategory.mCategoryNameRes)));
        }
        if (!TextUtils.isEmpty(deviceModelName)) {
            String suffixModelNumber;
            // The model suffix from DeviceInfo is added only when this product is the device the
            // app runs on.
            if (isCurrentDevice()) {
                suffixModelNumber = DeviceInfo.getSuffixModelNumber();
            } else {
                suffixModelNumber = "";
            }
            CharSequence value = TextUtils.concat(deviceModelName, suffixModelNumber);
            productItemList.add(new ProductDetailItemCommon(R.string.product_model_number, value.toString()));
        }
        if (!TextUtils.isEmpty(deviceSerialNo)) {
            productItemList.add(new ProductDetailItemCommon(R.string.product_serial_number, deviceSerialNo));
        }
        if (!TextUtils.isEmpty(deviceImei)) {
            productItemList.add(new ProductDetailItemCommon(R.string.product_imei, deviceImei));
        }

        // Builds one multi-line value. Each part is its label, a colon, and its formatted content.
        if (isCurrentDevice()) {
            String value = context.getString(R.string.product_os) + ": ";
            value += String.format(context.getString(R.string.product_os_content), MobileDeviceHardware.getOsVersion()) + "\n";

            value += context.getString(R.string.product_memory) + ": ";
            // The SD card state only picks the format string. Both formats show the same storage
            // total.
            if (MobileDeviceHardware.isMountedSdCard()) {
                value += String.format(context.getString(R.string.product_memory_content), MobileDeviceHardware.getExternalStorageTotalSizeInGb()) + "\n";
            } else {
                value += String.format(context.getString(R.string.product_memory_without_micro_sd_content), String.valueOf(MobileDeviceHardware.getExternalStorageTotalSizeInGb())) + "\n";
            }

            int backCameraResolutionInMp = MobileDeviceHardware.getCameraResolutionInMp(Camera.CameraInfo.CAMERA_FACING_BACK);
            int frontCameraResolutionInMp = MobileDeviceHardware.getCameraResolutionInMp(Camera.CameraInfo.CAMERA_FACING_FRONT);
            // The camera line is skipped unless both cameras report a positive value. That covers
            // the 0 returned without permission and the -1 returned when opening fails.
            if (backCameraResolutionInMp > 0 && frontCameraResolutionInMp > 0) {
                value += context.getString(R.string.product_camera) + ": ";
                value += String.format(context.getString(R.string.product_camera_content), backCameraResolutionInMp, frontCameraResolutionInMp) + "\n";
            }

            value += context.getString(R.string.product_battery) + ": ";
            value += DeviceUtil.getBatteryCapacityString(context);
            // The battery disclaimer is added only above Android N, that is from O onward, and
            // only when DeviceUtil returns one.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                String disclaimerString = DeviceUtil.getBatteryDisclaimerString(context);
                if (disclaimerString != null)
                    value += "\n\n" + disclaimerString;
            }
            productItemList.add(new ProductDetailItemCommon(R.string.product_spec, value));
        }
        // Up to this point only ProductDetailItemCommon rows have been added, so the cast holds.
        // Marking happens before the receipt image row is appended, so that row is never the one
        // marked.
        if (!productItemList.isEmpty()) {
            ((ProductDetailItemCommon) productItemList.get(productItemList.size() - 1)).setLast(true);
        }

        // The receipt image row needs receipt support from ProductDataManager and a receipt date
        // greater than 0.
        if (ProductDataManager.isPopSupported() && receiptDate > 0) {
            productItemList.add(new ProductDetailImageItem(receiptUrl, receiptDate));
        }
        return productItemList;
    }

    /**
     * Both the serial number and the IMEI must be non-empty and equal to UserData's values. A
     * product with no IMEI is therefore never treated as the current device.
     */
    public boolean isCurrentDevice() {
        String serialNo = UserData.getInstance().getDeviceSerialNo();
        boolean isSerialNoSame = (!TextUtils.isEmpty(deviceSerialNo) && deviceSerialNo.equals(serialNo));

        String imei = UserData.getInstance().getDeviceIMEI();
        boolean isImeiSame = (!TextUtils.isEmpty(deviceImei) && deviceImei.equals(imei));

        return isSerialNoSame && isImeiSame;

    }
}
