/*
 * Maps a JSON object with uppercase keys to four optional image variants; any key missing from the
 * JSON leaves its property null.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SprinklrUploadImageVariants(
    @SerializedName("TINY") val tiny: SprinklrUploadImageVariant? = null,
    @SerializedName("SMALL") val small: SprinklrUploadImageVariant? = null,
    @SerializedName("MEDIUM") val medium: SprinklrUploadImageVariant? = null,
    @SerializedName("LARGE") val large: SprinklrUploadImageVariant? = null
) {
    companion object {
        const val KEY_TINY = "TINY"
        const val KEY_SMALL = "SMALL"
        const val KEY_MEDIUM = "MEDIUM"
        const val KEY_LARGE = "LARGE"
    }
}
