/*
 * Wraps a list of products with a total count, and can reorder them so the product matching this
 * handset comes first.
 */
package com.samsung.android.loyalty.network.model.myproduct;

import com.samsung.android.voc.common.util.Log;

import java.util.ArrayList;

public class ProductsListVO {
    public ArrayList<ProductVO> products;
    public int totalCount;

    @Override
    public String toString() {
        return "ProductsListVO{" +
                "products=" + products +
                ", totalCount=" + totalCount +
                '}';
    }

    /**
     * Always returns a new list, which is empty when products is null. Only the first product for
     * which isCurrentDevice is true moves to the front, and the rest keep their order: [A, B, C]
     * with B current gives [B, A, C].
     */
    public ArrayList<ProductVO> getArrangedProducts() {
        ArrayList<ProductVO> arrangedProducts = new ArrayList<>();
        if (products == null) {
            return arrangedProducts;
        }
        Log.debug(products.toString());

        //Add current device first
        int currentDeviceIndex = -1;
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isCurrentDevice()) {
                Log.debug("isCurrentDevice - " + products.get(i).deviceModelName);
                arrangedProducts.add(products.get(i));
                currentDeviceIndex = i;
                break;
            }
        }

        // Skipping currentDeviceIndex keeps the moved product from being added twice. When it is
        // -1, nothing is skipped.
        for (int i = 0; i < products.size(); i++) {
            if (i != currentDeviceIndex) {
                arrangedProducts.add(products.get(i));
            }
        }
        return arrangedProducts;
    }
}
