/*
 * Holds a cover image's id, title, original href and size, all nullable.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class CoverImage(
  val id: String?,
  val title: String?,
  val original_href: String?,
  val size: Int?
)
