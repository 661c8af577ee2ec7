package unnamed

import android.accounts.AccountManager
import android.content.Context

/**
 * Single sign-on to a web page needs a Samsung account signed in on the device.
 */
object SsoUtil {
    private const val ACCOUNT_TYPE = "com.osp.app.signin"

    @JvmStatic
    fun isSsoAvailable(context: Context): Boolean =
        AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).isNotEmpty()
}
