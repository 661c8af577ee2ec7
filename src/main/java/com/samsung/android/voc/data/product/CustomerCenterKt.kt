/*
 * Converts a nullable customer center list into phone number and summary pairs; a null list gives
 * an empty list, and a null summary becomes an empty string.
 */
@file:JvmName("CustomerCenterKt")

package com.samsung.android.voc.data.product

fun List<CustomerCenter>?.toListPair(): List<Pair<String, String>> {
    val listPair = mutableListOf<Pair<String, String>>()
    this?.forEach {
        listPair.add(Pair(it.phoneNumber, it.summary ?: ""))
    }
    return listPair
}
