/*
 * Adds an emptiness check for IntArray that also treats null as empty.
 */
package com.samsung.android.community.myprofile

fun IntArray?.isNullOrEmpty(): Boolean {
    return this == null || size == 0
}
