/*
 * Maps each product type to its server category key, display-name string resource and icon
 * resource, in one lazily created instance. The private constructor fills an entry for all eleven
 * ProductType constants. Lookups go by type, by server key or by display-name resource. A server
 * key or resource id that matches no entry falls back to OTHERS.
 */
package com.samsung.android.loyalty.ui.myproduct.common;

import android.content.res.Resources;

import com.samsung.android.loyalty.R;

import java.util.HashMap;
import java.util.Iterator;

public class ProductInfoMap {
    /**
     * Holds an entry for every ProductType, so get(type) returns a value for any non-null type.
     */
    private HashMap<ProductType, ProductInfo> mProductMap = new HashMap<>();

    public static class ProductInfo {
        private String mServerCategoryKey;
        private int mDisplayNameResId;
        private int mDisplayIconResId;

        public ProductInfo(String serverCategoryKey, int displayNameResId, int displayIconResId) {
            mServerCategoryKey = serverCategoryKey;
            mDisplayNameResId = displayNameResId;
            mDisplayIconResId = displayIconResId;
        }

        public String getServerCategoryKey() {
            return mServerCategoryKey;
        }

        public int getDisplayNameResId() {
            return mDisplayNameResId;
        }

        public int getDisplayIconResId() {
            return mDisplayIconResId;
        }
    }

    public enum ProductType {
        PHONE,
        WEARABLE,
        TV,
        AIR_CONDITIONER,
        WASHER,
        AIR_PURIFIER,
        REFRIGERATOR,
        OVEN,
        ROBOT_CLEANER,
        DRYER,
        OTHERS,
    }

    private static ProductInfoMap mInstance;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static ProductInfoMap getInstance() {
        if (null == mInstance) {
            mInstance = new ProductInfoMap();
        }
        return mInstance;
    }

    private ProductInfoMap() {
        mProductMap.put(ProductType.PHONE, new ProductInfo("PHONE DEVICE", R.string.product_display_name_Phone, R.drawable.product_list_ic_phone));
        mProductMap.put(ProductType.WEARABLE, new ProductInfo("WEARABLE", R.string.product_display_name_Wearable, R.drawable.product_list_ic_wareable));
        mProductMap.put(ProductType.TV, new ProductInfo("TV", R.string.product_display_name_TV, R.drawable.product_list_ic_tv));
        mProductMap.put(ProductType.AIR_CONDITIONER, new ProductInfo("Air_Conditioner", R.string.product_display_name_AirConditioner, R.drawable.product_list_ic_air_conditioner));
        mProductMap.put(ProductType.WASHER, new ProductInfo("Washer", R.string.product_display_name_Washer, R.drawable.product_list_ic_washer));
        mProductMap.put(ProductType.AIR_PURIFIER, new ProductInfo("Air_Purifier", R.string.product_display_name_AirPurifier, R.drawable.product_list_ic_air_purifier));
        mProductMap.put(ProductType.REFRIGERATOR, new ProductInfo("Refrigerator", R.string.product_display_name_Refrigerator, R.drawable.product_list_ic_refrigerator));
        mProductMap.put(ProductType.OVEN, new ProductInfo("Oven", R.string.product_display_name_Oven, R.drawable.product_list_ic_oven));
        mProductMap.put(ProductType.ROBOT_CLEANER, new ProductInfo("Robot_Cleaner", R.string.product_display_name_RobotCleaner, R.drawable.product_list_ic_robot_cleaner));
        mProductMap.put(ProductType.DRYER, new ProductInfo("Dryer", R.string.product_display_name_Dryer, R.drawable.product_list_ic_dryer));
        mProductMap.put(ProductType.OTHERS, new ProductInfo("OTHERS", R.string.product_display_name_Others, R.drawable.product_list_ic_others));
    }

    /**
     * A linear scan with exact, case-sensitive matching. For example, "Washer" gives WASHER, while
     * "washer" or null gives OTHERS. Keys are unique, so the HashMap's iteration order does not
     * change the result.
     */
    public ProductType getProductTypeFromServerKey(String productServerKey) {
        ProductType productType;
        for (Iterator<ProductType> iterator = mProductMap.keySet().iterator(); iterator.hasNext();) {
           productType = iterator.next();
           ProductInfo productInfo = mProductMap.get(productType);
           if (productInfo.getServerCategoryKey().equals(productServerKey)) {
               return productType;
           }
        }
        return ProductType.OTHERS;
    }

    /**
     * type must be non-null, because there is no entry to read for null.
     */
    public String getServerKey(ProductType type) {
        return mProductMap.get(type).getServerCategoryKey();
    }

    /**
     * Reverse lookup from a display-name resource id. An id that matches no entry returns the
     * OTHERS key, "OTHERS".
     */
    public String getServerKeyByDisplayNameResId(int displayNameResId) {
        for (ProductInfo info : mProductMap.values()) {
            if (info.getDisplayNameResId() == displayNameResId) {
                return info.getServerCategoryKey();
            }
        }
        return getServerKey(ProductType.OTHERS);
    }

    public int getProductDisplayNameResId(ProductType type) {
        return mProductMap.get(type).getDisplayNameResId();
    }

    /**
     * An unknown server key resolves to the display name resource for Others.
     */
    public int getResIdByServerKey(String serverKey) {
        return getProductDisplayNameResId(getProductTypeFromServerKey(serverKey));
    }

    public String getProductDisplayName(Resources resources, String productServerKey) {
        ProductType type = getProductTypeFromServerKey(productServerKey);
        return getProductDisplayName(resources, type);
    }

    public String getProductDisplayName(Resources resources, ProductType type) {
        // Returns an empty string when resources or type is null, instead of looking up a
        // resource.
        return (null != resources && null != type) ? resources.getString(getProductDisplayNameResId(type)) : "";
    }

    public int getProductDisplayIconResId(String productServerKey) {
        ProductType productType = getProductTypeFromServerKey(productServerKey);
        // An unknown server key gives the Others icon.
        return mProductMap.get(productType).getDisplayIconResId();
    }

    public int getProductDisplayIconResId(ProductType productType) {
        return mProductMap.get(productType).getDisplayIconResId();
    }
}
