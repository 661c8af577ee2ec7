/*
 * Lets the post sort, contest sort and filter enums expose their display string resource id
 * through one type.
 */
package com.samsung.android.community.constant;

public interface TypeInterface {
    int getNameRes();
}
