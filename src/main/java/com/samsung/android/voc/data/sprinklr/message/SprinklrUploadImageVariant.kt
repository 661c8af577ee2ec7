/*
 * Gives one image variant's URL with its optional width and height, all nullable.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrUploadImageVariant (
  val url: String? = null,
  val width: Int? = null,
  val height: Int? = null
)
