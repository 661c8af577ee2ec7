/*
 * Gives a type a string resource id for its display name.
 */
package com.samsung.android.voc.community.constant;

public interface TypeInterface {
    int getNameRes();
}
