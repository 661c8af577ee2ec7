/*
 * Holds a single integer favorite flag, with no helper to interpret its values.
 */
package com.samsung.android.community.network.model.community;

public class FavoriteVO {
    public int favoriteFlag;
}
