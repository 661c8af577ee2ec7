/*
 * Describes a reply's parent: its id, type and community user info, all nullable and null by
 * default.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrMessageUserInfo

@Keep
data class SprinklrParentReplyDetails(val parentId: String? = null, val parentType: String? = null, val communityUserInfo: SprinklrMessageUserInfo? = null)
