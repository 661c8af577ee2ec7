package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class UpdateProfileResp (
    var result : String,
    var errorCode: String,
    var error: String,
    var endpoint_ver: String,
    var status: String
)
