/*
 * Base IOException for US auth-token failures, always carrying the fixed message
 * "AuthTokenException".
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import java.io.IOException

open class AuthTokenException : IOException("AuthTokenException")
