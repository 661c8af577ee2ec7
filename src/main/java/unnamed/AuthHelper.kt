package unnamed

import android.app.Activity

/**
 * Stand-in for the account SDK's authorization helper (a sign-in service, not rebuilt): it asks
 * the account for an authorization code for a client. No account service runs here, so every
 * request fails and no code is given.
 */
class AuthHelper @JvmOverloads constructor(
    val activity: Activity,
    val clientId: String? = null
) {
    var authCode: String? = null
        private set
    var authServerUrl: String? = null
        private set

    fun requestAuthorization(onSuccess: () -> Unit, onFailure: () -> Unit) {
        onFailure()
    }
}
