package com.samsung.android.voc.gethelp.common.smp

import android.os.Bundle

/**
 * Object of a notification data.
 */
data class NotificationData(
    val path: String?,
    val title: String,
    var answer: String?,
    val channelId: String,
    val thumbnailUrl: String = "",
    val bundle: Bundle? = null,
    val resId: Int = -1)
