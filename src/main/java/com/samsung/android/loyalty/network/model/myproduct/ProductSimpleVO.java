/*
 * A value holder for a product id with integer status and visibility codes, all assigned once
 * through the constructor.
 */
package com.samsung.android.loyalty.network.model.myproduct;

public class ProductSimpleVO {
    public String productId;
    public int productStatus;
    public int productVisible;

    public ProductSimpleVO(String productId, int productStatus, int productVisible) {
        this.productId = productId;
        this.productStatus = productStatus;
        this.productVisible = productVisible;
    }
}
