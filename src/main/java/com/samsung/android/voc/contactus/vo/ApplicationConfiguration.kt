/*
 * Gson model whose "betaprogram" and "application" JSON sections map to nullable fields, so either
 * may be null.
 */
package com.samsung.android.voc.contactus.vo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApplicationConfiguration(
    @SerializedName("betaprogram")
    val appConfigBetaProgram: AppConfigBetaProgram?,
    @SerializedName("application")
    val applicationVo: ApplicationVO?
)
