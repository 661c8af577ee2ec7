/*
 * A throwable with the fixed message "AuthTokenException", left open so specific auth failures can
 * extend it.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

open class AuthTokenException : Throwable("AuthTokenException")
