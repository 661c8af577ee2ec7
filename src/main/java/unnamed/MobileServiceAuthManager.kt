package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountManager
import com.samsung.android.rewards.common.utils.RewardsUtils
import com.samsung.android.rewards.common.utils.property.PropertyUtil

/**
 * The account's authorization requests of the rewards screens that check the member's verified
 * identity (CI), through the account app ([SamsungAccountManager]): a checklist validation
 * (request 105 when only its result is asked) and an access token with the identity (request 103).
 */
class MobileServiceAuthManager private constructor(private val context: Context) {
    private val accountManager = SamsungAccountManager(context, null)

    fun requestAuth(activity: Activity, resultOnly: Boolean) {
        accountManager.requestCheckListValidationUsingActivity(activity, resultOnly)
    }

    fun requestCiVerification(activity: Activity, needCI: Boolean) {
        accountManager.requestAccessTokenUsingActivity(activity, PropertyUtil.getInstance(context).getAccessToken(context), needCI)
    }

    /** Keeps what the account app answered (its token, ids and server). */
    fun onAuthResult(extras: Bundle?) {
        if (extras != null) RewardsUtils.handleSAResultData(context, Intent().putExtras(extras))
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = MobileServiceAuthManager(context.applicationContext)
    }
}

/** Asks the account app to verify the member's identity. */
object CiVerificationUtil {
    @JvmStatic
    fun startCiVerification(activity: Activity) {
        MobileServiceAuthManager.getInstance(activity).requestCiVerification(activity, true)
    }
}
