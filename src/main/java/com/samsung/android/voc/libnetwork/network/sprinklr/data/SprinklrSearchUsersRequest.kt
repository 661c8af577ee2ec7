/*
 * Forms the body of a user search request from message filters and a page.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.sprinklr.message.SprinklrMessageFilter
import com.samsung.android.voc.libnetwork.network.sprinklr.message.SprinklrMessagePage

/**
 * With no arguments, the request carries no filters and a SprinklrMessagePage built with its own
 * defaults.
 */
@Keep
data class SprinklrSearchUsersRequest (
    val filters: List<SprinklrMessageFilter> = emptyList(),
    val page: SprinklrMessagePage = SprinklrMessagePage()
)
