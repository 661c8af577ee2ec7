/*
 * Request body carrying only the user id to look up.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.user

import androidx.annotation.Keep

@Keep
data class SprinklrFetchUserByUserIdRequest(val userId: String)
