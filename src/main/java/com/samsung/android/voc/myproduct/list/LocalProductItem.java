/*
 * Describes the device the app runs on as a list item; its category is fixed once at construction,
 * and its icon and category-name resources are read from that category.
 */
package com.samsung.android.voc.myproduct.list;

import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.data.ProductCategory;

public class LocalProductItem {
    private ProductCategory mProductType;

    public LocalProductItem(){
        // A device that is not reported as a tablet is always treated as PHONE.
        mProductType = SecUtilityWrapper.isTabletDevice() ? ProductCategory.TABLET : ProductCategory.PHONE;
    }

    public int getProductImageResId() {
        return mProductType.mIconRes;
    }

    public int getProductCategoryNameResId() {
        return mProductType.mCategoryNameRes;
    }

    public String getProductName() {
        // The model name is read on every call rather than stored.
        return DeviceInfo.getModelName();
    }
}
