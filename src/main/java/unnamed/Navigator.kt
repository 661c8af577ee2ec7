package unnamed

import android.app.Activity
import com.samsung.android.rewards.common.utils.RewardsUtils

/** Opens the rewards start (sign-in and joining), closing the caller if asked. */
object Navigator {
    @JvmStatic
    fun showLogin(activity: Activity, finishCaller: Boolean) {
        activity.startActivity(RewardsUtils.getRewardsInitializeIntent(activity))
        if (finishCaller) {
            activity.finish()
        }
    }
}
