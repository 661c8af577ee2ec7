/*
 * An AuthTokenException subtype that carries no error body or extra data.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

class NotSupportCountryException : AuthTokenException()
