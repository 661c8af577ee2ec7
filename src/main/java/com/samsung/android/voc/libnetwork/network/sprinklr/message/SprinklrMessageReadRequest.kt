/*
 * Request body that carries only the id of the object to read.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageReadRequest(val objectId: String)
