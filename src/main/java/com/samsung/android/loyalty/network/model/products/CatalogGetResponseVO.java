/*
 * Catalog response holding the list of product segments, each with its categories.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class CatalogGetResponseVO {
    public ArrayList<ProductsSegmentVO> segments;
}
