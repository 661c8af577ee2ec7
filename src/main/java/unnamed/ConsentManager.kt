package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity

/**
 * The privacy notice a member agrees to before a rewards screen goes on to verification (the
 * screen's onNeedVerify); declining closes the screen when asked to.
 */
class ConsentManager private constructor() {
    fun showPrompt(activity: Activity, finishOnDecline: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.srs_privacy_notice)
            .setPositiveButton(R.string.srs_agree) { _, _ -> (activity as? RewardsHandleCiBaseActivity)?.onNeedVerify() }
            .setNegativeButton(R.string.srs_cancel) { _, _ -> if (finishOnDecline) activity.finish() }
            .setCancelable(false)
            .show()
    }

    companion object {
        private val instance = ConsentManager()

        @JvmStatic
        fun get(activity: Activity): ConsentManager = instance
    }
}
