/*
 * Holds a banner's media settings and derives a type label and a spoken description from them;
 * HomeBanners.initBannerIndex sets the position fields that the description reads.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.Stable
import com.google.gson.annotations.SerializedName

@Keep
@Stable
data class BannerItem(
    val imageUrl: String,
    val linkUrl: String?,
    @SerializedName("requireSSO")
    val saSSO: Boolean,
    val voiceAssistance: String,
    val videoUrl: String?,
    var youtubeVideoId: String?
) {
    /**
     * One-based position of this banner in the list, set by initBannerIndex.
     */
    var kth = 0

    /**
     * Total number of banners; -1 means unset, so no position is appended.
     */
    var count = -1

    fun getBannerType(): String {
        // The first match wins: a YouTube id, then a video URL, then the Dummy marker, then a
        // case-sensitive gif ending.
        return when {
            !this.youtubeVideoId.isNullOrBlank() -> "Youtube"
            !this.videoUrl.isNullOrBlank() -> "Video"
            this.imageUrl == "Dummy" -> "Dummy"
            this.imageUrl.endsWith("gif") -> "GIF"
            else -> "Image"
        }
    }

    fun getContentDescription(): String {
        return if (count == -1) {
            voiceAssistance
        } else {
            // For example, kth 2 and count 5 give the text followed by ", 2/5".
            voiceAssistance + ", " + kth + "/" + count
        }
    }
}
