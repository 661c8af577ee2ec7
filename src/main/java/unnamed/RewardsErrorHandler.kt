package unnamed

import android.app.Activity
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil

/**
 * Handles a rewards server error of the identity-checking screens as the common API error
 * handling does, handing the user's answer on: a duplicated identity (RWD1N3005) asks whether to
 * use this account (true: use it); a missing identity (RWD0N3004) is recorded and goes on to its
 * verification (true); any other error shows the default error, whose OK gives false.
 */
object RewardsErrorHandler {
    @JvmStatic
    fun handle(activity: Activity, error: ErrorResponse, cancelable: Boolean, onDecision: (ErrorResponse, Boolean) -> Unit) {
        when (error.errorCode) {
            "RWD0N3004" -> {
                PropertyPlainUtil.getInstance(activity).setCIExist(false)
                onDecision(error, true)
                return
            }
            "RWD1N3005" -> AlertDialog.Builder(activity)
                .setTitle(R.string.srs_error_duplicated_ci_title)
                .setMessage(R.string.srs_error_duplicated_ci_message)
                .setCancelable(false)
                .setPositiveButton(R.string.srs_use) { _, _ -> onDecision(error, true) }
                .setNegativeButton(R.string.srs_cancel) { _, _ -> onDecision(error, false) }
            else -> AlertDialog.Builder(activity)
                .setMessage(R.string.srs_error_default)
                .setCancelable(cancelable)
                .setNeutralButton(R.string.ok) { _, _ -> onDecision(error, false) }
        }.create().apply { window?.setGravity(Gravity.BOTTOM) }.show()
    }
}
