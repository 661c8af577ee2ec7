/*
 * Parses a JSON string into one ProductData or a list of them with Gson, turning malformed JSON
 * into null.
 */
@file:JvmName("ProductDataApiKt")

package com.samsung.android.voc.gethelp.common.product

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.myproduct.ProductData
import java.lang.reflect.Type

/**
 * extension functions for consume server api request
 */

fun String?.convertList(): List<ProductData>? {
    return try {
        val gson = Gson()
        // Generic types are erased at runtime, so a TypeToken gives Gson the full List element
        // type.
        val type: Type = object : TypeToken<List<ProductData?>?>() {}.type
        gson.fromJson<List<ProductData>>(this, type)
    } catch (e: JsonSyntaxException) {
        SCareLog.e("ProductDataApi", "fail to parse convert product list data")
        // A null result is turned into EmptyResponse by ProductDataApi.
        null
    }
}

fun String?.convert(): ProductData? {
    return try {
        val gson = Gson()
        // When the receiver is null, Gson returns null rather than throwing.
        gson.fromJson(this, ProductData::class.java)
    } catch (e: JsonSyntaxException) {
        SCareLog.e("ProductDataApi", "fail to parse convert product Data")
        null
    }
}
