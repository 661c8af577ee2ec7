/*
 * Single-method supplier of a value, usable as a lambda.
 */
package com.samsung.android.voc.gethelp.dataprovider

fun interface DataSupply<T> {
    fun get(): T
}
