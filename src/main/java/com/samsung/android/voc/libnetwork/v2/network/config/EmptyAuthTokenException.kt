/*
 * Thrown by UsAuthorization when the stored US access token is empty.
 */
package com.samsung.android.voc.libnetwork.v2.network.config

import com.samsung.android.voc.libnetwork.v2.network.api.ussm.AuthTokenException

class EmptyAuthTokenException(private val reason: String) : AuthTokenException() {

}
