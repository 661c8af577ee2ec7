/*
 * Holds a notification card's external-message posts; as on the post card, the list defaults to
 * null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrExternalMessage

@Keep
data class SprinklrNotificationCard(
    val posts: List<SprinklrExternalMessage>? = null
)
