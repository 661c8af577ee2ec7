/*
 * Gson extension that parses a UTF-8 JSON file into the given class. On any failure it logs only
 * the exception type and returns null; the reader is closed in finally.
 */
@file:JvmName("MembersConfigKt")

package com.samsung.android.voc.common.util

import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

@Throws(IOException::class)
fun <T> Gson.fromFile(file: File, clazz: Class<T>): T? {
    var reader: InputStreamReader? = null
    return try {
        reader = InputStreamReader(file.inputStream(), Charsets.UTF_8)
        fromJson(reader, clazz)
    } catch (e: Exception) {
        Log.e("GsonExtension", e::class.java.toString())
        null
    } finally {
        reader?.close()
    }
}
