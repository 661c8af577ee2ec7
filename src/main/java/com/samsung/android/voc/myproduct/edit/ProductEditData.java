/*
 * Turns fetched product data into the row list shown on the edit screen. The device user name is
 * the only editable row, and it is added unconditionally. Type, model, serial and IMEI rows appear
 * only when their values are present. A multi-line hardware summary is added only for the current
 * device, and the final row is flagged as last.
 */
package com.samsung.android.voc.myproduct.edit;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.myproduct.detail.MobileDeviceHardware;
import com.samsung.android.voc.myproduct.detail.ProductDetailData;
import com.samsung.android.voc.myproduct.detail.ProductDetailItem;
import com.samsung.android.voc.myproduct.detail.ProductDetailItemCommon;

import java.util.ArrayList;
import java.util.List;

public class ProductEditData extends ProductDetailData {

    @Override
    public Object transform(Context context) {
        List<ProductDetailItem> list = new ArrayList<>();

        // The category is resolved to a localized name through the given context, so a null
        // category simply drops the type row.
        if (deviceCategory != null) {
            list.add(new ProductDetailItemCommon(R.string.product_type, context.getString(deviceCategory.mCategoryNameRes)));
        }

        // Added even when the user name is null or empty, so the user can always type one.
        list.add(new ProductEditItemCommon(R.string.product_name, deviceUserName));

        if (!TextUtils.isEmpty(deviceModelName)) {
            list.add(new ProductDetailItemCommon(R.string.product_model_number, deviceModelName));
        }

        if (!TextUtils.isEmpty(deviceSerialNo)) {
            list.add(new ProductDetailItemCommon(R.string.product_serial_number, deviceSerialNo));
        }

        if (!TextUtils.isEmpty(deviceImei)) {
            list.add(new ProductDetailItemCommon(2131362636, deviceImei));
        }


        // The spec text is built from the running device's hardware, so it is shown only when the
        // product is this phone.
        if (isCurrentDevice()) {
            String specs = "";

            // Each spec line is "label: formatted value" followed by a newline. The camera line,
            // when present, is last and has no trailing newline.
            specs += context.getString(R.string.product_os) + ": ";

            specs += String.format(context.getString(R.string.product_os_content), MobileDeviceHardware.getOsVersion()) + "\n";

            specs += context.getString(R.string.product_display) + ": ";
            specs += String.format(context.getString(R.string.product_display_content),
                    String.valueOf(MobileDeviceHardware.getDisplaySizeInInch()),
                    MobileDeviceHardware.getDisplayWidthInPx(),
                    MobileDeviceHardware.getDisplayHeightInPx()) + "\n";

            specs += context.getString(R.string.product_battery) + ": ";
            specs += String.format(context.getString(R.string.product_battery_content),
                    MobileDeviceHardware.getBatteryCapacityInmAh()) + "\n";

            specs += context.getString(R.string.product_memory) + ": ";
            // The two memory formats differ: with an SD card the size is passed as is, and without
            // one it is passed as a String.
            if (MobileDeviceHardware.isMountedSdCard()) {
                specs += String.format(context.getString(R.string.product_memory_content),
                        MobileDeviceHardware.getExternalStorageTotalSizeInGb()) + "\n";
            } else {
                specs += String.format(context.getString(R.string.product_memory_without_micro_sd_content),
                        String.valueOf(MobileDeviceHardware.getExternalStorageTotalSizeInGb())) + "\n";
            }

            int rearCameraResolution = MobileDeviceHardware.getCameraResolutionInMp(Camera.CameraInfo.CAMERA_FACING_BACK);
            int frontCameraResolution = MobileDeviceHardware.getCameraResolutionInMp(Camera.CameraInfo.CAMERA_FACING_FRONT);
            // The camera line is written only when both resolutions are positive, so a device that
            // reports 0 for either camera gets no camera line.
            if (rearCameraResolution > 0 && frontCameraResolution > 0) {
                specs += context.getString(R.string.product_camera) + ": ";
                specs += String.format(context.getString(R.string.product_camera_content), rearCameraResolution, frontCameraResolution);
            }

            list.add(new ProductDetailItemCommon(R.string.product_spec, specs));
        }
        ((ProductDetailItemCommon) list.get(list.size() - 1)).setLast(true);

        return list;
    }
}
