/*
 * Represents a contest card filled from JSON by Gson, with nullable raw fields exposed as non-null
 * strings. Clicking the card opens either the contest list or one contest's detail through action
 * links, depending on whether an id is present. Each path then logs its own event through uLogger.
 * The view-more action always takes the list path, so it logs the same event as a click without an
 * id.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.CardIds
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import unnamed.ULogger
import unnamed.ULoggerProvider
import unnamed.PrevInfoUtil
import unnamed.ViewMoreCardModel

/**
 * Transient fields are never read from JSON. Set category before a detail click, or the bundle
 * carries an empty categoryId.
 */
@Keep
class ContestModel(
    @field:SerializedName(value = "id") private val rawId: String? = null,
    @field:SerializedName(value = "name") private val rawName: String? = null,
    @field:SerializedName(value = "iconUrl") private val rawIconUrl: String? = null,
    @field:SerializedName(value = "contestStatus") private val rawStatus: String? = null,
    @field:Transient private var uLogger: ULogger = ULoggerProvider.default(),
    @field:Transient var category: String = ""
) : ViewMoreCardModel {
    @Keep
    data class DefaultImage @JvmOverloads constructor(@field:SerializedName(value = "fileUrl") val fileUrl: String? = null)

    fun getIconUrl(): String {
        return rawIconUrl?: EMPTY_STRING
    }

    override fun title(context: Context): String {
        return context.getString(R.string.contest)
    }

    override val isViewMoreClickable: Boolean = true

    val id: String get() = rawId?: EMPTY_STRING
    val name: String get() = rawName?: EMPTY_STRING
    val status: String get() = rawStatus?: EMPTY_STRING

    // An unknown or empty status counts as not active
    val isActive by lazy {
        // Computed once, on first read. valueOf needs the exact constant name, so a status that
        // differs only in letter case is also not active.
        runCatching { ContestStatus.valueOf(status) }.getOrNull() == ContestStatus.ACTIVE
    }

    private fun eventLog(detailId: String, extra: String? = null) {
        uLogger.log(EVENT_SCREEN_ID, detailId, detail = extra)
    }

    fun click(view: View, extra: String? = null) {
        val context = view.context
        // Falls back to -1 when the view has no card position tag or the tag is not an Int.
        val position = (view.getTag(R.id.tag_card_position) as? Int)?: -1

        // With an empty id, the click opens the list and logs the header event, and extra is
        // dropped.
        if (id.isEmpty()) {
            moveToContestList(context, position)
            return
        }

        moveToContestDetail(context, position, extra)
    }

    private fun moveToContestDetail(context: Context, cardPosition: Int, extra: String? = null) {
        ActionUri.COMMUNITY_CONTEST_DETAIL.perform(context, Bundle().apply {
            putString("contestId", id)
            putString("categoryId", category)
            putString("isStoryContest", status)
            // Both navigation paths build prevInfo from the same arguments. In the list path, id
            // may be empty.
            putString("prevInfo", PrevInfoUtil.makePrevInfo(CardIds.Discover.CONTEST, id, cardPosition, 1))
        })

        eventLog(EVENT_CONTEST_CONTENT_CLICK, extra)
    }

    private fun moveToContestList(context: Context, cardPosition: Int) {
        ActionUri.COMMUNITY_CONTEST_LIST.perform(context, Bundle().apply {
            putString("prevInfo", PrevInfoUtil.makePrevInfo(CardIds.Discover.CONTEST, id, cardPosition, 1))
        })

        eventLog(EVENT_CONTEST_HEADER_CLICK)
    }

    override fun clickViewMore(view: View) {
        val position = (view.getTag(R.id.tag_card_position) as? Int)?: -1
        val context = view.context
        moveToContestList(context, position)
    }

    companion object {
        const val EVENT_SCREEN_ID = "SEP1"
        const val EVENT_CONTEST_HEADER_CLICK = "EEP51"
        const val EVENT_CONTEST_CONTENT_CLICK = "EEP52"
        const val EMPTY_STRING = ""

        /**
         * Only the icon URL and logger are set, so id stays empty and click opens the contest
         * list.
         */
        @JvmStatic
        @JvmOverloads
        fun default(context: Context? = null, uLogger: ULogger = ULoggerProvider.default(), iconUrl: String, position: Int): ContestModel {
            return ContestModel(
                rawIconUrl = iconUrl,
                uLogger = uLogger
            )
        }
    }
}
