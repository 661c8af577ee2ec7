package com.samsung.android.voc.community.myprofile

/**
 * True for a null array as well as for one of length zero.
 */
fun IntArray?.isNullOrEmpty(): Boolean = this == null || size == 0
