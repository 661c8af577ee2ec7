/*
 * Pairs a category id with a delete flag; both are fixed by the constructor and have no getters.
 */
package com.samsung.android.community.network.model.community;

public class FavoriteCategoryVO {
    private int categoryId = 0;
    private int deleteFlag = 0;

    public FavoriteCategoryVO(int id, int flag){
        categoryId = id;
        deleteFlag = flag;
    }
}
