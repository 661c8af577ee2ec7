/*
 * Opens an earn entry's link and then reports the tap as an analytics event. goToEarnDetail passes
 * the link and the entry's flags to RewardsLinkUtils, and logging then builds the event fields
 * from the same entry.
 */
package com.samsung.android.rewards.earn

import android.content.Context
import android.net.Uri

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.utils.RewardsLinkUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

class RewardsEarnResourceProviderImp(private val context: Context) : RewardsEarnResourceProvider {
    companion object {
    }

    override fun goToEarnDetail(earnItem: RewardsInformationResp.EarnInformation) {
        RewardsLinkUtils.processLink(context, earnItem.link, R.string.srs_earn,
                earnItem.isSaSso, earnItem.statsTitle, "Earn catalogue")
        logging(earnItem)
    }

    private fun logging(item: RewardsInformationResp.EarnInformation) {
        val eventInfo = mutableMapOf(
                "Content ID" to (item.earnId ?: "")
        )

        // Links starting with http are logged as a URL. Any other link is parsed as a URI, and
        // only its targetPackageName query value is logged, or an empty string when that value is
        // absent.
        if(item.link.startsWith("http")) {
            eventInfo["URL"] = item.link
        } else {
            val uri: Uri = Uri.parse(item.link)
            eventInfo["PackageName"] = uri.getQueryParameter("targetPackageName") ?: ""
        }

        sendAnalyticsEventLog("RW015", "RW0064", 0L, eventInfo)
    }
}
