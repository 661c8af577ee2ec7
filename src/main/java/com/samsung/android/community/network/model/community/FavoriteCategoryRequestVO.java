/*
 * Wraps a list of FavoriteCategoryVO entries that is set once in the constructor and has no
 * getter.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class FavoriteCategoryRequestVO {
    private ArrayList<FavoriteCategoryVO> categories;

    public FavoriteCategoryRequestVO(ArrayList<FavoriteCategoryVO> categories) {
        this.categories = categories;
    }
}
