package unnamed

import android.app.Activity
import android.net.Uri
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.utils.RewardsLinkUtils

/** An earn entry opens its link (web page, single sign-on page or app) and logs the tap, as the earn screen's resource provider does. */
class DefaultItemListener : ItemListener {
    override fun onItemClicked(activity: Activity, item: RewardsInfoResponse.EarnInformation) {
        RewardsLinkUtils.processLink(activity, item.link, R.string.srs_earn, item.isSaSso, item.statsTitle, "Earn catalogue")
        val eventInfo = mutableMapOf("Content ID" to item.earnId)
        if (item.link.startsWith("http")) {
            eventInfo["URL"] = item.link
        } else {
            eventInfo["PackageName"] = Uri.parse(item.link).getQueryParameter("targetPackageName") ?: ""
        }
        sendAnalyticsEventLog("RW015", "RW0064", 0L, eventInfo)
    }
}
