/*
 * Extension helpers that turn a ProductData's category and status strings into enum constants and
 * decide whether the product is the default one or the device this app runs on.
 */
package com.samsung.android.voc.myproduct.common

import android.text.TextUtils
import com.samsung.android.loyalty.data.UserData
import com.samsung.android.voc.common.di.extension.getProductDataManager
import com.samsung.android.voc.data.product.ProductData

fun ProductData.isDefaultProduct() = productId == getProductDataManager().defaultProductId

/**
 * Null maps to NONE; a name that matches no constant makes valueOf throw IllegalArgumentException,
 * and getProductState behaves the same way with ERROR as its fallback.
 */
fun ProductData.getProductCategory(): ProductCategory {
    return ProductCategory.valueOf(category ?: "NONE")
}

fun ProductData.getProductState(): ProductState {
    return ProductState.valueOf(status ?: "ERROR")
}

@Suppress("DEPRECATION")
val ProductData.isCurrentDevice: Boolean
    get() {
        // The default product always counts as the current device; otherwise the serial must be
        // non-empty and equal, and the IMEI check must also pass.
        if (isDefaultProduct()) return true

        val thisDeviceSerial: String? =
            UserData.getInstance().deviceSerialNo
        val isTheSameWithSerialNumber =
            (!TextUtils.isEmpty(serialNumber)
                && serialNumber == thisDeviceSerial)
        val thisDeviceIMEI: String? = UserData.getInstance().deviceIMEI
        // IMEIs match when both are empty, or when they are equal and non-empty; with serial "A1"
        // on both sides and no IMEI on either side, the result is true.
        val isTheSameWithIMEI = (TextUtils.isEmpty(thisDeviceIMEI)
            && TextUtils.isEmpty(imei)
            ||
            (!TextUtils.isEmpty(imei) && imei == thisDeviceIMEI))
        return isTheSameWithSerialNumber && isTheSameWithIMEI
    }
