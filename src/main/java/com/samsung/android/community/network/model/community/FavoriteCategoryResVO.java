/*
 * Holds category ids as boxed Integers, so an entry can be null.
 */
package com.samsung.android.community.network.model.community;

import java.util.ArrayList;

public class FavoriteCategoryResVO {
    public ArrayList<Integer> categories;
}
