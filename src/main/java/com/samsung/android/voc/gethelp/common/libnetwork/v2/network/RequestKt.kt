/*
 * Header and query presence tests; a valueless query name reads as absent.
 */
@file:JvmName("RequestKt")

package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import okhttp3.Request

fun Request.containHeader(key: String): Boolean = header(key) != null

fun Request.containQuery(name: String): Boolean = url.queryParameter(name) != null
