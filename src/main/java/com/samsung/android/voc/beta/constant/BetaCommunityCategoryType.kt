/*
 * Community post categories, each pairing a meta key, an icon drawable and a log event code; OTHER
 * carries an empty event code.
 */
package com.samsung.android.voc.beta.constant

import androidx.annotation.DrawableRes
import com.samsung.android.voc.R

enum class BetaCommunityCategoryType(val meta: String, @DrawableRes val imageRes: Int, val logEvent: String) {
    TIP("tip", R.drawable.beta_community_tips, "EBT96"),
    REVIEW("review", R.drawable.beta_community_discussion, "EBT97"),
    QUESTION("question", R.drawable.beta_community_question, "EBT99"),
    SUGGESTION("suggestion", R.drawable.beta_community_suggestion, "EBT98"),
    OTHER("other", R.drawable.beta_comm_ic_others, "");

    companion object
}
