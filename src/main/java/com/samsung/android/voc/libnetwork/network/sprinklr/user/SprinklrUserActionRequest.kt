/*
 * Request body naming the single object a user action targets.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.user

import androidx.annotation.Keep

@Keep
data class SprinklrUserActionRequest(val objectId: String)
