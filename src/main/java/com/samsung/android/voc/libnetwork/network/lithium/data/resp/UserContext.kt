/*
 * Wraps one nullable kudo flag, so null stays distinct from false.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class UserContext(val kudo: Boolean?)
