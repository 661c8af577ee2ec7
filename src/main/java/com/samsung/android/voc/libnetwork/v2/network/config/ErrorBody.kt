package com.samsung.android.voc.libnetwork.v2.network.config

import androidx.annotation.Keep

// V2API error format.
@Keep
data class ErrorBody(val errorCode: Int, val message: String?)
