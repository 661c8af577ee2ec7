/*
 * A response that carries only a product id. Its transform ignores the context and returns that id
 * unchanged, so it may be null.
 */
package com.samsung.android.loyalty.network.model.myproduct;

import android.content.Context;

import com.samsung.android.loyalty.ui.myproduct.common.ProductClientTransformable;

public class ProductSimpleResponseVO implements ProductClientTransformable {
    public String productId;

    @Override
    public Object transform(Context context) {
        return productId;
    }
}
