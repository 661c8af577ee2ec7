/*
 * Gson-mapped PHONE_CARE support flag, false when the JSON leaves it out.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FabModel @JvmOverloads constructor(
    @SerializedName("PHONE_CARE") val isSupportPhoneCare: Boolean = false
)
