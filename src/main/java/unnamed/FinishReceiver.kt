package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.rewards.base.RewardsBaseActivity

/** A rewards screen's receiver of the local finish broadcast (one while created, one while resumed). */
class FinishReceiver(private val activity: RewardsBaseActivity, private val id: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        with(activity) { intent.handleFinishIntent() }
    }
}
