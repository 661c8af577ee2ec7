/*
 * Wraps the card set in a response whose cards may be null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.contentcard

import androidx.annotation.Keep

@Keep
data class SprinklrContentCardsResponse(
    val cards: SprinklrContentCards? = null
)
