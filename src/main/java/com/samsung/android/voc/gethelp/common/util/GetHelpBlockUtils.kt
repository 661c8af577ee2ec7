package com.samsung.android.voc.gethelp.common.util

import android.app.Activity
import android.content.Intent
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity

/**
 * The block that keeps GetHelp closed: the block type the api recorded for a failed request while
 * get-help initialized, and its block screen.
 */
object GetHelpBlockUtils {
    // 0 when no request recorded a block type.
    @JvmStatic
    fun getBlockCode(): Int {
        return ApiManagerImpl.getInstance().getOnExceptionMap()?.values?.firstOrNull { it > 0 } ?: 0
    }

    @JvmStatic
    fun showBlockDialog(blockCode: Int, activity: Activity, finish: Boolean) {
        val intent = Intent(activity, UserBlockActivity::class.java)
        intent.putExtra(UserBlockActivity.KEY_BLOCK_TYPE, blockCode)
        activity.startActivity(intent)
        if (finish) {
            activity.finish()
        }
    }
}
