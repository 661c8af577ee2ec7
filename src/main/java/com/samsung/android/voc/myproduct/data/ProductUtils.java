/*
 * Static helpers for product data: one parses JSON into a ProductData and sets it as the shared
 * manager's default, the other compares two products by their identifying fields.
 */
package com.samsung.android.voc.myproduct.data;

import android.text.TextUtils;

import com.samsung.android.voc.gethelp.common.product.ProductDataManager;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.extension.ProductExtension;

public class ProductUtils {
    private ProductUtils() {
    }

    public static void sendDefaultData(String jsonData) {
        ProductData productData = ProductExtension.json2ProductData(jsonData);
        // If parsing yields null, the manager is not called at all.
        if (productData != null) {
            ProductDataManager.getInstance().setDefaultProductData(productData);
        }
    }

    /**
     * Returns false if either side is null, even when both are. Otherwise only model name, IMEI
     * and serial number are compared, through TextUtils.equals, which treats two nulls as equal.
     */
    public static boolean equals(ProductData pd1, ProductData pd2) {
        if (pd1 == null || pd2 == null) {
            return false;
        }

        if (!TextUtils.equals(pd1.getModelName(), pd2.getModelName())) {
            return false;
        }
        if (!TextUtils.equals(pd1.getImei(), pd2.getImei())) {
            return false;
        }
        if (!TextUtils.equals(pd1.getSerialNumber(), pd2.getSerialNumber())) {
            return false;
        }

        return true;
    }
}
