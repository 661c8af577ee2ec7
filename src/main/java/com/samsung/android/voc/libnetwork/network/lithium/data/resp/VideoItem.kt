/*
 * One video entry holding a thumbnail href and a title, both nullable.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class VideoItem(
        val thumb_href: String?,
        val title: String?)
