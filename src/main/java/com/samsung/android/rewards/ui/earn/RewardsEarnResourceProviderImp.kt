/*
 * Opens an earn item's link through RewardsLinkUtils and then logs an analytics event for the tap.
 * The event always carries the item's content ID. It also records the URL when the link is a web
 * address, or the package name when it is not. Missing IDs and package names are logged as empty
 * strings.
 */
package com.samsung.android.rewards.ui.earn

import android.content.Context

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.utils.RewardsLinkUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

class RewardsEarnResourceProviderImp(private val context: Context) : RewardsEarnResourceProvider {

    companion object {

    }

    override fun goToEarnDetail(earnItem: RewardsInformationResp.EarnInformation) {
        RewardsLinkUtils.processLink(
                context, earnItem.link, R.string.srs_earn,
                earnItem.packageName, earnItem.isSaSso,
                earnItem.statsTitle, "Earn catalogue")
        logging(earnItem)
    }

    private fun logging(item: RewardsInformationResp.EarnInformation) {
        val map = HashMap<String, String>()
        map.put("Content ID", item.earnId ?: "")
        // The "http" prefix also matches "https" links, so both are logged by URL, and any other
        // link is logged by package name.
        if (item.link.startsWith("http")) {
            map.put("URL", item.link)
        } else {
            map.put("PackageName", item.packageName ?: "")
        }
        sendAnalyticsEventLog("RW015", "RW0064", map = map
        )
    }
}
