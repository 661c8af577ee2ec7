/*
 * Describes a message author's community identity and profile; the text fields are nullable and
 * moderator defaults to false.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageUserInfo (
  val communityUserId: String? = null,
  val profileImageUrl: String? = null,
  val username: String? = null,
  val fullName: String? = null,
  val moderator: Boolean = false
)
