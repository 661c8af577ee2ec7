/*
 * Response for one category: the category itself and its list of subcategories.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SubcatsGetResponseVO {
    public ProductsCategoryVO category;

    public ArrayList<ProductsSubCategoryVO> subcategories;
}
