/*
 * Open base for token errors; every instance has the same fixed message.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

open class AuthTokenException : Throwable("AuthTokenException")
