/*
 * An external attachment: a display label paired with its URL.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

@Keep
public class ProductsExtAttachmentVO {
    public String label;
    public String url;
}
