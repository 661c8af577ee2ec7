/*
 * A single-method callback, usable as a lambda, that receives a shop card item which may be null.
 */
package com.samsung.android.voc.club.bean.home;

import androidx.annotation.Nullable;

@FunctionalInterface
public interface OnGalaxyShopCardItemUpdate {
    void updateShopCardItem(@Nullable ShopCardItem newItem);
}
