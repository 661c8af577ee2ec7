package unnamed

import android.app.Activity
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse

/** What a tap on an earn catalogue entry does. */
interface ItemListener {
    fun onItemClicked(activity: Activity, item: RewardsInfoResponse.EarnInformation)
}
