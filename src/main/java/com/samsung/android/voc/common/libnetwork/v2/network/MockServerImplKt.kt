/*
 * Gives a request's full URL in java.net.URL external string form.
 */
@file:JvmName("MockServerImplKt")

package com.samsung.android.voc.common.libnetwork.v2.network

import okhttp3.Request

internal fun Request.externalFormUrl(): String = url.toUrl().toExternalForm()
