/*
 * Holds a catalogue category's id and name. @Keep preserves the field names.
 */
package com.samsung.android.loyalty.network.model.products;

import androidx.annotation.Keep;

@Keep
public class ProductsCategoryVO {
    public int id;
    public String name;
}
