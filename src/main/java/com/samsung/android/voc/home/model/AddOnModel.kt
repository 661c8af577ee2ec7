/*
 * Deserializes a Gson payload holding optional inbox data and a members-shop flag;
 * getLatestDateTime returns the inbox's latestDateTime, or 0 when INBOX is absent.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddOnModel (
    @SerializedName("INBOX")
    private val inbox: Inbox? = null,
    @SerializedName("MEMBERSSHOP")
    @JvmField
    val isMembersShop: Boolean = false
) {
    fun getLatestDateTime(): Long {
        return inbox?.latestDateTime ?: 0
    }

    @Keep
    data class Inbox(
        @SerializedName("latestDateTime")
        val latestDateTime: Long = 0
    )
}
