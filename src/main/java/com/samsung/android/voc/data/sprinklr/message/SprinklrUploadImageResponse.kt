/*
 * Describes an uploaded image through its URL, preview URL, optional width and height and an
 * optional set of variants, all of which may be absent.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrUploadImageResponse (
  val url: String? = null,
  val previewUrl: String? = null,
  val width: Int? = null,
  val height: Int? = null,
  val imageVariants: SprinklrUploadImageVariants? = null
)
