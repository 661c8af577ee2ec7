/*
 * Converts JSON text into ProductData values with Gson and builds a fallback product from the
 * device model. Both parsers log malformed JSON and return null for it, so callers must handle a
 * null result; exceptions other than JsonSyntaxException are not caught here.
 */
package com.samsung.android.voc.data.product

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.common.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger

object ProductDataCompat {
    @JvmStatic
    fun parseProductData(data: String?): ProductData? {
        return try {
            Gson().fromJson(data, ProductData::class.java)
        } catch (e: JsonSyntaxException) {
            Log.e(Logger.buildTag("ProductDataCompat"), "fail to parse product Data")
            null
        }
    }

    @JvmStatic
    fun parseProductDataList(data: String?): List<ProductData>? {
        // The anonymous TypeToken keeps the generic List<ProductData> type at runtime, so Gson
        // builds ProductData elements instead of generic map objects.
        return try {
            Gson().fromJson(
                data,
                object : TypeToken<List<ProductData>>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            Log.e(Logger.buildTag("ProductDataCompat"), "fail to parse product Data")
            null
        }
    }

    /**
     * The device model name fills two of the fields, and the optional fields are null or an empty
     * list.
     */
    fun createDefaultProduct(): ProductData {

        return ProductData(
            0,
            "PHONE",
            DeviceInfo.getModelName(),
            DeviceInfo.getModelName(),
            null,
            "SUPPORT",
            null,
            null,
            null,
            null,
            emptyList()
        )
    }
}
