package unnamed

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.context.ContextProvider

/** Whether an account is signed in on the device (the program's account check). */
object AccountStatus {
    @JvmStatic
    fun isSignedIn(): Boolean = SamsungAccountUtil.isSignIn(ContextProvider.getContext())
}
