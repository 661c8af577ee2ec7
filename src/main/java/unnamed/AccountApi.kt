package unnamed

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.di.extension.appContext

/** Whether an account is signed in on the device. */
object AccountApi {
    @JvmStatic
    fun isLoggedIn(): Boolean = SamsungAccountUtil.isSignIn(appContext())
}
