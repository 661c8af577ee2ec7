/*
 * Server error payload; @Keep stops shrinkers from renaming or removing it.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import androidx.annotation.Keep

@Keep
data class ErrorBody(val errorCode: Int, val message: String?, val statusCode: Int = -1)
