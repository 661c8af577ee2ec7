/*
 * Holds optional engagement counters for a message as nullable Doubles that stay null when absent.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageStats (
  val numReads: Double? = null,
  val numViews: Double? = null,
  val numLikes: Double? = null,
  val numReplies: Double? = null,
  val numComments: Double? = null
)
