/*
 * Holds a conversation's id, last post time and solved flag, each nullable.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Conversation(
  val id: String?,
  val last_post_time: String?,
  val solved: Boolean?
)
