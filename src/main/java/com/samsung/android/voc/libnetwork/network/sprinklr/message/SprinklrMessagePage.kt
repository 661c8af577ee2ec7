/*
 * Page index and page size for paged requests; both default to zero.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessagePage(val page: Int = 0, val size: Int = 0)
