package unnamed

import android.app.Activity
import com.samsung.android.voc.common.account.SaAuthCodeHelper

/**
 * The account SDK's authorization helper as the rewards start names it: asks the signed-in account
 * for an authorization code. The program's own helper of that kind is `SaAuthCodeHelper` (the
 * account app's service, through its AIDL), so the request is handed to it. `clientId` names a
 * staging client; the program's helper asks for its own.
 */
class AuthHelper @JvmOverloads constructor(
    val activity: Activity,
    val clientId: String? = null
) {
    private val helper = SaAuthCodeHelper(activity)

    val authCode: String? get() = helper.mAuthcode
    val authServerUrl: String? get() = helper.mAuthServerUrl

    fun requestAuthorization(onSuccess: () -> Unit, onFailure: () -> Unit) {
        activity.runOnUiThread { helper.getAuthCode(Runnable { onSuccess() }, Runnable { onFailure() }) }
    }
}
