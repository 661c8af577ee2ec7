/*
 * Pairs each community category's meta string with its drawable. The companion lookup turns a raw
 * string into a category and never returns null.
 */
package com.samsung.android.voc.osbeta

import androidx.annotation.DrawableRes
import com.samsung.android.voc.R

enum class OsBetaCommunityCategoryType(
    val meta: String,
    @DrawableRes val imageRes: Int
) {
    TIP("tip", R.drawable.beta_comm_ic_tips),
    REVIEW("review", R.drawable.beta_comm_ic_review),
    QUESTION("question", R.drawable.beta_comm_ic_question),
    SUGGESTION("suggestion", R.drawable.beta_comm_ic_suggestion),
    EVENT("event", R.drawable.beta_comm_ic_event),
    OTHER("other", R.drawable.beta_comm_ic_others);

    companion object {
        fun getOsBetaCategoryTypeFromString(value: String?): OsBetaCommunityCategoryType {
            // The match is exact and case-sensitive: "event" gives EVENT, but "Event", an unknown
            // string or null gives OTHER.
            return entries.find { it.meta == value } ?: OTHER
        }
    }
}
