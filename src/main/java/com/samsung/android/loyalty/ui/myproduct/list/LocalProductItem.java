/*
 * Describes the device the app runs on as a product entry, fixed to the phone type, with its icon
 * looked up from that type.
 */
package com.samsung.android.loyalty.ui.myproduct.list;

import android.text.TextUtils;

import com.samsung.android.loyalty.ui.myproduct.common.ProductInfoMap;
import com.samsung.android.loyalty.ui.myproduct.common.ProductInfoMap.ProductType;
import com.samsung.android.voc.common.util.DeviceUtil;

public class LocalProductItem {

    private ProductType mProductType = ProductType.PHONE;

    public int getProductImageResId() {
        return ProductInfoMap.getInstance().getProductDisplayIconResId(mProductType);
    }

    /**
     * Prefers the Bluetooth name, and falls back to the model name when that name is null or
     * empty.
     */
    public String getProductName() {
        String productName = DeviceUtil.getDeviceBluetoothName();
        if (TextUtils.isEmpty(productName)){
            productName = DeviceUtil.getDeviceModelName();
        }
        return productName;
    }

    public ProductType getProductType() {
        return mProductType;
    }
}
