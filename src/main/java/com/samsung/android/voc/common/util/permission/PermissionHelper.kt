/*
 * Lets Java callers reach isPermissionAllowed on the activity as a static: the optional close
 * callback becomes a dialog click listener, the other arguments pass through, and its result is
 * returned.
 */
package com.samsung.android.voc.common.util.permission

import android.app.Activity
import android.content.DialogInterface
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/**
 * Asks for permissions through PermissionUtil.isPermissionAllowed; onClose runs when the dialog or
 * snackbar that stands for a refused request closes.
 */
object PermissionHelper {

    @JvmStatic
    fun requestPermissions(
        activity: Activity?,
        fragment: Fragment?,
        dialogBody: String?,
        requestCode: Int,
        permissionResultLauncher: ActivityResultLauncher<Array<String>>?,
        onClose: (() -> Unit)?,
        showCustomPermissionPopup: Boolean,
        type: NotificationPopupType?,
        vararg permissions: String
    ): Boolean {
        // A null onClose gives a null listener; otherwise the listener ignores the dialog and
        // button and just calls onClose.
        val listener = onClose?.let { DialogInterface.OnClickListener { _, _ -> it() } }
        return activity.isPermissionAllowed(fragment, dialogBody, requestCode, permissionResultLauncher, listener,
            showCustomPermissionPopup, type, *permissions)
    }
}
