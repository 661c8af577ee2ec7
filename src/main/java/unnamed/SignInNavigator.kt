package unnamed

import android.app.Activity
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountManager

/** Asks the account app to sign in (the rewards account manager's request), closing the caller if asked. */
object SignInNavigator {
    @JvmStatic
    fun start(activity: Activity, finishCaller: Boolean) {
        SamsungAccountManager(activity) { _, _ -> }.requestSignInSA(activity)
        if (finishCaller) {
            activity.finish()
        }
    }
}
