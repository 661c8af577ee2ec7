/*
 * One product segment: its id, name, image, showcase value and list of categories.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ProductsSegmentVO {
    public ArrayList<ProductsCategoryVO> categories;
    public int id;
    public String image;
    public String name;

    public int showcase;
}
