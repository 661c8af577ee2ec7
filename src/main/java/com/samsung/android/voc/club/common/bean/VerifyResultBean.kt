/*
 * Gson fills this from the verify-user reply; DynamicKeyModel reads its token, login status, RSA
 * public key, header attribute and dynamic-key URL.
 */
package com.samsung.android.voc.club.common.bean

import com.google.gson.annotations.SerializedName

data class VerifyResultBean(
    @SerializedName("Token") var token: String,
    @SerializedName("ServerRSAPublicKey") var serverRSAPublicKey: String,
    @SerializedName("LoginStatus") var loginStatus: Boolean,
    @SerializedName("Url") var url: String,
    @SerializedName("HeaderAttr") var headerAttr: String

)
