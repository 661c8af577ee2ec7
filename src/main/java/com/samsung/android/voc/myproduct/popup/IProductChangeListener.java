/*
 * Callback that receives the product a user picks from a list.
 */
package com.samsung.android.voc.myproduct.popup;

import com.samsung.android.voc.myproduct.ProductData;

public interface IProductChangeListener {
    void changeProduct(ProductData productData);
}
