/*
 * Holds the user and device values that the text chat page passes to its embedded chat client.
 */
package com.samsung.android.voc.web

import androidx.annotation.Keep

@Keep
data class ChatData(
    val userDevice: String,
    val fullName: String?,
    val givenName: String?,
    val firstName: String?,
    val lastName: String?,
    val ssoAuth: String?,
    val uuid: String?,
    val email: String?
)
