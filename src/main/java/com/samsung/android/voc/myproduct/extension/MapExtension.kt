/*
 * Helpers for loosely typed maps: a copy without any null keys or values, and a Boolean read that
 * defaults to false.
 */
package com.samsung.android.voc.myproduct.extension

fun Map<String?,Any?>?.toNonNullMutableMap(): MutableMap<String,Any> {
    if(this==null) {
        return mutableMapOf()
    }
    val outMap = mutableMapOf<String,Any>()
    this.entries.forEach {
        val key = it.key
        val value = it.value
        if(key != null && value != null) {
            outMap[key] = value
        }
    }
    return outMap
}

fun Map<String,Any?>.tryGetBoolean(key: String):Boolean {
    return  if(containsKey(key)) {
        // A key that is present but holds null or a non-Boolean throws here instead of giving
        // false.
        this[key] as Boolean
    }else{
        false
    }
}
