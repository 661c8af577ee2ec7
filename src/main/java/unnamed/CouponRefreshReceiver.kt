package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Told that the member's coupons changed: the coupon screen closes (quit) or opens again with them. */
class CouponRefreshReceiver(private val quit: Boolean, private val activity: Activity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (quit) activity.finish() else activity.recreate()
    }
}
