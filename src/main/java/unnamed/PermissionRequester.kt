package unnamed

import android.app.Activity
import androidx.core.app.ActivityCompat
import com.samsung.android.rewards.ui.RewardsPermissionUtils

/**
 * The delivery information screen's runtime permissions (asked before the address editor opens, not
 * awaited): the newest rewards screens require none (base.RewardsBaseActivity's mandatory set is empty).
 */
object PermissionRequester {
    val permissions = arrayOf<String>()

    fun requestPermission(activity: Activity) {
        ActivityCompat.requestPermissions(activity, permissions, 1)
    }
}

object PermissionUtils {
    /** Whether the activity lacks one of [PermissionRequester.permissions]. */
    fun needsPermission(activity: Activity): Boolean =
        !RewardsPermissionUtils.hasPermissions(activity, PermissionRequester.permissions)
}
