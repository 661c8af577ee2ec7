/*
 * Gives Zme detail presenters access to their host ZmeDetailActivity only while it is alive. Tip
 * calls and login-wrapping calls go through that check, and tip calls do nothing when it fails.
 */
package com.samsung.android.voc.club.ui.zircle.zmes

import com.samsung.android.voc.club.common.base.BasePresenter
import com.samsung.android.voc.club.ui.common.UserAction
import io.reactivex.functions.Consumer

open class BaseZmePresenter<T : IBaseDetailActivityView> : BasePresenter<T>() {

    fun getConsumerWithoutLogin(con: Consumer<Any>): Consumer<Any> {
        return UserAction.getConsumerWithoutLogin(baseActivity(), con)
    }

    /**
     * Returns null if mView is null, or if the activity is missing, finishing or destroyed.
     */
    fun baseActivity(): ZmeDetailActivity? {
        val baseActivity = mView?.activity
        return if (baseActivity == null || (baseActivity.isFinishing || baseActivity.isDestroyed)) {
            null
        } else {
            baseActivity
        }
    }

    fun tipAction(error: String) {
        baseActivity()?.tipAction(error)
    }

    fun tipAction(errorId: Int) {
        baseActivity()?.tipAction(errorId)
    }
}
