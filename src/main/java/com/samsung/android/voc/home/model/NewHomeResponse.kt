/*
 * Top-level home response whose home, add-on, support and fab sections each stay null when the
 * response omits them.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewHomeResponse(
        @SerializedName("home")
        val home: HomeModel? = null,

        @SerializedName("addOn")
        val addOn: AddOnModel? = null,

        @SerializedName("support")
        val support: SupportModel? = null,

        @SerializedName("fab")
        val fab: FabModel? = null
                          )
