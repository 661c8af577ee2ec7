/*
 * Checks whether runtime permissions are held and, when they are not, picks one way to ask: the
 * system request, a settings dialog, a snackbar that links to app settings, or a custom
 * notification popup. Activity?.isPermissionAllowed makes that choice, and the storage and
 * notification helpers build their permission lists and route through it. Two preference files
 * hold shared state: "COMMON_SERVICE_USER_DATA_FILE" keeps a per-permission flag that stays true
 * until the permission is first asked for, and "NOTIFICATION_POPUP_STATUS" counts how often each
 * notification popup type has been shown. Callers get false while a prompt is pending and must
 * check again from their result callback, where onPermissionsRequestResult should also be called.
 */
@file:JvmName("PermissionUtil")

package com.samsung.android.voc.common.util.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.util.R
import com.samsung.android.voc.common.util.settings.SettingsUtils
import com.samsung.android.voc.libwrapper.util.PlatformUtils

/**
 * Read only by isSpecialPermissionOfR. On Android 11 and later, granting one of these removes its
 * first-request flag in onPermissionsRequestResult, so a later denial is handled as a first
 * request again.
 */
private val ROS_SPECIAL_PERMISSIONS = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

fun Activity?.isStoragePermissionAllowed(
    fragment: Fragment?,
    featureName: String?,
    requestCode: Int,
    vararg extraPermissions: String
): Boolean {
    // No launcher, no close listener and no custom popup flag, so results arrive through
    // requestCode.
    return isStoragePermissionAllowed(fragment, featureName, requestCode, null, null, false,  *extraPermissions)
}

fun Activity?.isStoragePermissionAllowed(
    fragment: Fragment?,
    featureName: String?,
    requestCode: Int,
    listener: DialogInterface.OnClickListener?,
    showCustomPermissionPopup: Boolean,
    vararg extraPermissions: String
): Boolean {
    // Passes a null launcher, so a system request is delivered through requestCode to the activity
    // or fragment.
    return isStoragePermissionAllowed(fragment, featureName, requestCode, null, listener, showCustomPermissionPopup, *extraPermissions)
}

fun Activity.isStoragePermissionAllowed(
    fragment: Fragment?,
    featureName: String?,
    permissionResultLauncher: ActivityResultLauncher<Array<String>>?,
    vararg extraPermissions: String
): Boolean {
    // requestCode is 0 here because fragmentRequestPermissions uses the launcher first whenever it
    // is non-null, and the launcher then delivers the result.
    return isStoragePermissionAllowed(fragment, featureName, 0, permissionResultLauncher, null, false, *extraPermissions)
}

/**
 * The storage permissions depend on the SDK: API 33 and later adds READ_MEDIA_IMAGES and
 * READ_MEDIA_VIDEO, and older versions add WRITE_EXTERNAL_STORAGE. Extra permissions come first in
 * the list. The dialog text takes featureName and prefers the fragment's resources. When both
 * receivers are null the text stays null, which does not matter because isPermissionAllowed
 * returns false for a null activity.
 */
fun Activity?.isStoragePermissionAllowed(
    fragment: Fragment?,
    featureName: String?,
    requestCode: Int,
    permissionResultLauncher: ActivityResultLauncher<Array<String>>?,
    listener: DialogInterface.OnClickListener?,
    showCustomPermissionPopup: Boolean,
    vararg extraPermissions: String
): Boolean {
    // Copied into an ArrayList because listOf of a vararg gives a list that cannot be changed, and
    // the storage permissions are appended to it.
    val permissions: MutableList<String> = ArrayList(listOf(*extraPermissions))
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    var dialogBody: String? = null
    if (fragment != null) {
        dialogBody = fragment.getString(R.string.permission_dialog_msg, featureName)
    } else if (this != null) {
        dialogBody = this.getString(R.string.permission_dialog_msg, featureName)
    }

    return isPermissionAllowed(fragment, dialogBody, requestCode, permissionResultLauncher, listener, showCustomPermissionPopup, null, *permissions.toTypedArray())
}

/**
 * Clears the whole common file. That drops every first-request flag, so the next check of each
 * permission counts as a first request, and it also drops the tip card timestamp. The
 * NOTIFICATION_POPUP_STATUS counts are kept.
 */
fun Context.clearSharedCommonUserDataPreference() {
    val editor = sharedPreferences().edit()
    editor.clear()
    editor.apply()
}

private fun Context.sharedPreferences(): SharedPreferences {
    return getSharedPreferences("COMMON_SERVICE_USER_DATA_FILE", Context.MODE_PRIVATE)
}

/**
 * Reads the flags and uses them up in one call. It returns true only if no given permission was
 * marked before, and it marks all of them as asked. Example: for [CAMERA, RECORD_AUDIO] with
 * CAMERA already marked it returns false, and RECORD_AUDIO is now marked too. Once result is
 * false, && skips the read but putBoolean still runs for each permission.
 */
private fun Context.isFirstPermissionChecking(vararg permissions: String): Boolean {
    val preference = sharedPreferences()
    val editor = preference.edit()
    var result = true
    for (permission in permissions) {
        result = result && preference.getBoolean(permission, true)
        editor.putBoolean(permission, false)
    }
    editor.apply()
    return result
}

/**
 * A null context yields false here and also in hasNoPermission, so the two are not opposites for
 * null.
 */
fun Context?.hasPermission(permission: String): Boolean {
    if (this == null) {
        return false
    }
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Context?.hasNoPermission(permission: String): Boolean {
    if (this == null) {
        return false
    }
    return ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
}

/**
 * Changes the list passed in by removing each granted permission, so afterwards it holds only the
 * missing ones. Returns true when nothing is missing, which includes empty input.
 */
private fun Activity.checkPermissions(permissions: MutableList<String>): Boolean {
    val it = permissions.iterator()
    while (it.hasNext()) {
        if (hasPermission(it.next())) {
            it.remove()
        }
    }
    return permissions.isEmpty()
}

/**
 * True only when a rationale is due for every permission, and also for an empty array.
 * shouldShowRequestPermissionRationale is false both before the first request and after a
 * permanent denial, so the caller tells these apart with isFirstPermissionChecking.
 */
private fun Activity.isNotCheckedNeverAskAgain(vararg permissions: String): Boolean {
    var result = true
    for (permission in permissions) {
        result = result && ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }
    return result
}

/**
 * Whether the app may ask for these permissions at all: the system grants only the ones its
 * manifest declares.
 */
fun canRequestPermissions(vararg permissions: String): Boolean {
    // A null requestedPermissions becomes empty, so any non-empty query then returns false. An
    // empty query returns true because all is true on nothing.
    val context = appContext()
    val declared = context.packageManager
        .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: emptyArray()
    return permissions.all { it in declared }
}

fun isPermissionAllowed(
    activity: Activity?,
    dialogBody: String,
    requestCode: Int,
    vararg permissions: String
): Boolean {
    // A null fragment sends the request and settings navigation through the activity, and the null
    // close listener means no callback after a dialog or snackbar.
    return activity.isPermissionAllowed(null, dialogBody, requestCode, null, null, false, null, *permissions)
}

fun isPermissionAllowed(
    activity: Activity?,
    dialogBody: String,
    requestCode: Int,
    popupCloseListener: DialogInterface.OnClickListener?,
    vararg permissions: String
): Boolean {
    return activity.isPermissionAllowed(null, dialogBody, requestCode, null, popupCloseListener, false, null, *permissions)
}

fun isPermissionAllowedForDiagnosis(
    activity: Activity,
    fragment: Fragment,
    dialogBody: String,
    requestCode: Int,
    popupCloseListener: DialogInterface.OnClickListener?,
    vararg permissions: String
): Boolean {
    // Passing true skips the snackbar branch of isPermissionAllowed, so a permanently denied
    // non-notification permission gets PermissionDialogFragment instead.
    return activity.isPermissionAllowed(fragment, dialogBody, requestCode, null, popupCloseListener, true, null, *permissions)
}

fun isPermissionAllowed(
    activity: Activity?,
    fragment: Fragment?,
    dialogBody: String?,
    requestCode: Int,
    vararg permissions: String
): Boolean {
    return activity.isPermissionAllowed(fragment, dialogBody, requestCode, null, null, false, null, *permissions)
}

/**
 * Returns true only when everything is already granted. Otherwise it starts at most one prompt and
 * returns false. The branches are tried in this order: rationale due, then first request, both
 * sending a system request; then the notification popup on API 33+; then the snackbar on API 29+
 * unless showCustomPermissionPopup is set; and last the dialog. Example for CAMERA: on the first
 * call no rationale is due but the flag is unset, so it requests. After a plain denial a rationale
 * is due, so it requests again. After a permanent denial it shows the snackbar on API 29+.
 */
fun Activity?.isPermissionAllowed(
    fragment: Fragment?,
    dialogBody: String? = null,
    requestCode: Int = 0,
    permissionResultLauncher: ActivityResultLauncher<Array<String>>? = null,
    popupCloseListener: DialogInterface.OnClickListener? = null,
    showCustomPermissionPopup: Boolean = false,
    type: NotificationPopupType? = null,
    vararg permissions: String
): Boolean {
    // Captured once so every branch below compares against the same value.
    val sdkInt = Build.VERSION.SDK_INT
    if (this == null) {
        return false
    }

    // Copied because checkPermissions removes granted entries from the list it receives.
    val permissionList: MutableList<String> = ArrayList(listOf(*permissions))
    if (this.checkPermissions(permissionList)) {
        return true
    } else {
        // Holds only the missing permissions, and these are what every later prompt asks for or
        // names.
        val permissionsStr = permissionList.toTypedArray()
        if (this.isNotCheckedNeverAskAgain(*permissionsStr)) {
            this.fragmentRequestPermissions(fragment, permissionsStr, requestCode, permissionResultLauncher)
        } else if (this.isFirstPermissionChecking(*permissionsStr)) {
            this.fragmentRequestPermissions(fragment, permissionsStr, requestCode, permissionResultLauncher)
        } else if (sdkInt >= Build.VERSION_CODES.TIRAMISU && listOf<String?>(*permissions).contains(Manifest.permission.POST_NOTIFICATIONS)) {
            if (type != null && this.isNotificationCustomPopupNeeded(type)) {
                this.showNotificationCustomPopup(fragment, type, popupCloseListener)
            }
        } else if (!showCustomPermissionPopup && sdkInt >= Build.VERSION_CODES.Q) {
            this.checkCustomPermissionPopupNeeded(permissionsStr, fragment, popupCloseListener)
        } else {
            this.showPermissionDialog(requestCode, dialogBody, permissionsStr, fragment, popupCloseListener)
        }
    }
    return false
}

/**
 * The dialog cannot be cancelled, so it closes only through its buttons. The positive action opens
 * app settings and then calls popupCloseListener with (null, 0), and the same listener is passed
 * as the second handler. When the activity is not an AppCompatActivity nothing is shown and the
 * listener is never called.
 */
private fun Activity.showPermissionDialog(requestCode: Int, dialogBody: String?, notAllowedPermissions: Array<String>, fragment: Fragment?, popupCloseListener: DialogInterface.OnClickListener?) {
    val dialogFragment = PermissionDialogFragment.newInstance(requestCode, dialogBody, *notAllowedPermissions)
    dialogFragment.isCancelable = false
    dialogFragment.setClickListener({ dialog: DialogInterface?, which: Int ->
        goToAppPermission(fragment)
        popupCloseListener?.onClick(null, 0)
    }, popupCloseListener)
    if (this is AppCompatActivity) {
        dialogFragment.showAllowingStateLoss(this.supportFragmentManager, PermissionDialogFragment::class.java.getCanonicalName())
    }
}

/**
 * Anchors a long snackbar on R.id.coordinator, or on the content root when that view is absent.
 * The snackbar is posted to the main looper so it is built on the UI thread. popupCloseListener
 * runs on any dismissal, including after the Settings action. When there is no activity or view it
 * runs at once instead, so the caller always receives one close callback.
 */
private fun Activity?.checkCustomPermissionPopupNeeded(
    notAllowedPermissions: Array<String>, fragment: Fragment?, popupCloseListener: DialogInterface.OnClickListener?) {
    var showCustomPopup = false
    if (this != null) {
        val viewRoot = this.findViewById<View>(R.id.coordinator) ?: this.findViewById(android.R.id.content)
        if (viewRoot != null) {
            showCustomPopup = true
            val customActivity: Activity = this
            Handler(Looper.getMainLooper()).post {
                val message = String.format(
                    customActivity.getString(R.string.permission_toast_with_permission_name),
                    customActivity.getRealPermissionsName(*notAllowedPermissions)
                )
                val snackbar = Snackbar.make(viewRoot, message, Snackbar.LENGTH_LONG)
                snackbar.setAction(R.string.settings) {
                    customActivity.goToAppPermission(fragment)
                }
                snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        popupCloseListener?.onClick(null, 0)
                    }
                })
                snackbar.show()
            }
        }
    }

    if (!showCustomPopup) {
        popupCloseListener?.onClick(null, 0)
    }
}

/**
 * The launcher is used first, then the activity when no fragment is given. With a fragment, the
 * result arrives in that fragment's permission callback under requestCode.
 */
private fun Activity.fragmentRequestPermissions(
    fragment: Fragment?,
    notAllowedPermissions: Array<String>,
    requestCode: Int,
    permissionResultLauncher: ActivityResultLauncher<Array<String>>?
) {
    if (permissionResultLauncher != null) {
        permissionResultLauncher.launch(notAllowedPermissions)
    } else if (fragment == null) {
        ActivityCompat.requestPermissions(this, notAllowedPermissions, requestCode)
    } else {
        fragment.requestPermissions(notAllowedPermissions, requestCode)
    }
}

/**
 * Puts a string resource in the arguments under "notificationDialogBodyString", and the four
 * feedback types get the send-feedback text. The positive action opens app settings and then calls
 * the close listener with (null, 0). The negative action forwards its own dialog and button to the
 * close listener.
 */
private fun Activity.showNotificationCustomPopup(
    fragment: Fragment?,
    type: NotificationPopupType,
    popupCloseListener: DialogInterface.OnClickListener?
) {
    val dialogFragment = NotificationPermissionCustomDialogFragment()
    dialogFragment.isCancelable = false
    val args = Bundle()

    when (type) {
        NotificationPopupType.FEEDBACK_ASK,
        NotificationPopupType.FEEDBACK_ERROR,
        NotificationPopupType.FEEDBACK_SUGGESTION,
        NotificationPopupType.FEEDBACK_OS_BETA -> args.putInt("notificationDialogBodyString",
            R.string.permission_notification_custom_popup_body_for_send_feedback
        )
        else -> args.putInt("notificationDialogBodyString", R.string.permission_notification_custom_popup_body)
    }

    dialogFragment.arguments = args
    dialogFragment.setClickListener({ _: DialogInterface?, _: Int ->
        goToAppPermission(fragment)
        popupCloseListener?.onClick(null, 0)
    }, { dialog: DialogInterface?, which: Int -> popupCloseListener?.onClick(dialog, which) })

    // Update the notification popup execution times for a later check
    val preferences = applicationContext.getSharedPreferences("NOTIFICATION_POPUP_STATUS", Context.MODE_PRIVATE)
    val editor = preferences.edit()
    // Counts per type.typeName, and isNotificationCustomPopupNeeded compares this count against
    // executionTimes. It is incremented before the AppCompatActivity check below, so the count
    // rises even when no dialog is added.
    editor.putInt(type.typeName, preferences.getInt(type.typeName, 0) + 1)
    editor.apply()

    // Show the dialog
    if (this is AppCompatActivity) {
        val fragmentManager = this.supportFragmentManager
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved.
        fragmentManager.beginTransaction().add(dialogFragment, "NotificationPermissionDialog").commitAllowingStateLoss()
    }
}

/**
 * Returns quietly when the fragment is null or not attached to an activity.
 */
fun Fragment?.showOverlayPermissionDialog(messageStringRes: Int, requestCode: Int) {
    if (this == null || this.getActivity() == null) {
        return
    }
    this.getActivity().showOverlayPermissionDialog(this, messageStringRes, requestCode)
}

/**
 * OK opens the system overlay-permission screen for this package. The result comes back under
 * requestCode to the fragment when one is given, and to the activity otherwise. Cancel only
 * dismisses the dialog.
 */
private fun Activity?.showOverlayPermissionDialog(fragment: Fragment?, messageResource: Int, requestCode: Int) {
    if (this == null) {
        return
    }
    AlertDialog.Builder(this)
        .setMessage(messageResource)
        .setPositiveButton(R.string.dialog_ok_button) { dialog: DialogInterface?, which: Int ->
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + this.getPackageName())
            )
            if (fragment == null) {
                this.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
        .setNegativeButton(R.string.dialog_cancel_button, null)
        .show()
}

/** Whether the user gave this app usage access (the system's special permission PACKAGE_USAGE_STATS). */
fun hasUsageStatsPermission(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as android.app.AppOpsManager
    // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT and other modes give false.
    // unsafeCheckOpNoThrow requires API 29.
    return appOps.unsafeCheckOpNoThrow(android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(),
        context.packageName) == android.app.AppOpsManager.MODE_ALLOWED
}

/**
 * True when the special permission (usage access, the permission named) is given. Otherwise it asks with dialogBody: OK
 * opens the system's usage access settings for a result (requestCode, to the fragment when one is
 * given), cancel runs cancelListener; false is returned.
 */
fun checkSysSpecialPermission(activity: Activity?, fragment: Fragment?, dialogBody: String?, requestCode: Int,
                              permission: String, cancelListener: DialogInterface.OnClickListener?): Boolean {
    if (activity == null) {
        return false
    }
    if (hasUsageStatsPermission(activity)) {
        return true
    }
    AlertDialog.Builder(activity)
        .setMessage(dialogBody)
        .setCancelable(false)
        .setPositiveButton(R.string.dialog_ok_button) { _: DialogInterface?, _: Int ->
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            if (fragment == null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivityForResult(intent, requestCode)
            }
        }
        .setNegativeButton(R.string.dialog_cancel_button, cancelListener)
        .show()
    // Returns before the user answers, and the outcome arrives later through the activity result
    // for requestCode.
    return false
}

private fun StringBuilder.appendRealPermissionName(permissionName: String) {
    // Puts the "、" separator between names, with none before the first name.
    if (isNotEmpty()) {
        append("、")
    }
    append(permissionName)
}

/**
 * Maps each known permission to a display name and skips unknown ones. Images and video share one
 * name, and the contains check adds it only once, so [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO] gives a
 * single entry. The joined text is wrapped in “ ” quotes, and the result is an empty string when
 * nothing matched.
 */
private fun Context.getRealPermissionsName(vararg permissions: String): String {
    val stringBuilder = StringBuilder()
    val resultStringBuilder = StringBuilder()
    for (permission in permissions) {
        if (Manifest.permission.CAMERA == permission) {
            stringBuilder.appendRealPermissionName(getString(R.string.permission_camera))
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permission
            || Manifest.permission.READ_EXTERNAL_STORAGE == permission) {
            stringBuilder.appendRealPermissionName(getString(R.string.permission_storage))
        } else if (Manifest.permission.RECORD_AUDIO == permission) {
            stringBuilder.appendRealPermissionName(getString(R.string.permission_record_audio))
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION == permission
            || Manifest.permission.ACCESS_FINE_LOCATION == permission) {
            stringBuilder.appendRealPermissionName(getString(R.string.permission_location_info))
        } else if (Manifest.permission.READ_MEDIA_IMAGES == permission ||
            Manifest.permission.READ_MEDIA_VIDEO == permission
        ) {
            if (!stringBuilder.toString().contains(
                    getString(R.string.permission_image_video_info)
                )
            ) {
                stringBuilder.appendRealPermissionName(getString(R.string.permission_image_video_info))
            }
        }
    }

    if (stringBuilder.isNotEmpty()) {
        resultStringBuilder.append("“")
            .append(stringBuilder.toString())
            .append("”")
    }
    return resultStringBuilder.toString()
}

private fun isSpecialPermissionOfR(permission: String): Boolean {
    // Android 10 and earlier never count, so on those versions onPermissionsRequestResult removes
    // no flags.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) return false
    for (specialPermission in ROS_SPECIAL_PERMISSIONS) {
        if (permission == specialPermission) return true
    }
    return false
}

/**
 * Runs only when both arrays are present and the same length. For each granted permission from
 * ROS_SPECIAL_PERMISSIONS that has a flag, it removes the flag, and all other flags stay. apply
 * runs even when nothing changed.
 */
fun Activity.onPermissionsRequestResult(permissions: Array<String>?, grantResults: IntArray?) {
    val preference = sharedPreferences()
    val editor = preference.edit()
    if (permissions != null && grantResults != null
        && grantResults.size == permissions.size) {
        if (grantResults.isNotEmpty()) {
            for (i in grantResults.indices) {
                if (isSpecialPermissionOfR(permissions[i])
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED
                    && preference.contains(permissions[i])) {
                    editor.remove(permissions[i])
                }
            }
        }
    }
    editor.apply()
}

/**
 * Retrieves the permission which is used for reading the phone state.
 *
 * @return READ_PRIVILEGED_PHONE_STATE on Android 10 or later, READ_PHONE_STATE otherwise.
 */
fun getReadPhoneStatePermission(): String {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        "android.permission.READ_PRIVILEGED_PHONE_STATE"
    } else {
        Manifest.permission.READ_PHONE_STATE
    }
}

/**
 * Checks if the READ_PHONE_STATE or READ_PRIVILEGED_PHONE_STATE permission has been granted.
 */
fun Context.hasReadPhoneStatePermission(): Boolean {
    // Either permission is enough. The normal one is checked first.
    if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
        return true
    }
    return hasPermission("android.permission.READ_PRIVILEGED_PHONE_STATE")
}

/**
 * Open the application info settings page
 */
fun Activity.goToAppPermission(fragment: Fragment?, targetIntent: Intent? = null, requestCode: Int = 0) {
    // On Sem devices it reuses targetIntent when one is given, but replaces its action, data and
    // flags. Assigning flags overwrites any earlier flags rather than adding to them. It starts
    // from the activity when no fragment is given, from the fragment when it is attached, and from
    // the application context otherwise, which NEW_TASK allows.
    if (PlatformUtils.isSemDevice()) {
        var intent = targetIntent
        if (null == intent) {
            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
        intent.data = Uri.parse("package:" + application.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (fragment == null) {
            startActivity(intent)
        } else if (fragment.getActivity() != null) {
            fragment.startActivity(intent)
        } else {
            application.startActivity(intent)
        }
    } else {
        // On other devices it hands off to SettingsUtils with this package name.
        SettingsUtils.openSettingWithDetails(this, packageName)
    }
}

/**
 * Checks if all permissions required at startup have been granted.
 */
fun Context.isAllStartupPermissionsGranted(): Boolean {
    // When Get Help is unsupported, no startup permission is required at all.
    if (!ConfigUtils.isSupportGetHelp()) {
        return true
    }
    // Currently, only one permission (READ_PHONE_STATE) is required at startup for the Get Help feature.
    return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
        // On Android 9 (Pie) this case always returns true.
        true
    } else {
        hasReadPhoneStatePermission()
    }
}

fun Context?.isNotificationPermissionPopupNeeded(type: NotificationPopupType): Boolean {
    if (this == null) {
        return false
    }
    // True only on API 33+ when notifications are not granted and the type's popup quota still
    // allows a popup.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && !this.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
            && this.isNotificationCustomPopupNeeded(type))
}

fun showNotificationPermissionPopupItNeeded(activity: Activity?, fragment: Fragment?, popupCloseListener: DialogInterface.OnClickListener?, notificationPopupType: NotificationPopupType) {
    if (!activity.isPermissionAllowedForNotification(fragment, popupCloseListener, notificationPopupType)) {
        Log.d(
            "PermissionUtil",
            "Notification permission (" + notificationPopupType.typeName + ") is not granted")
    }
}

/**
 * Returns true when no popup is needed: a null-free activity below API 33, notifications already
 * granted, or the popup quota used up. Otherwise it asks with request code 10001. Because the
 * check above already required API 33, a denied request ends in the notification-popup branch
 * rather than the snackbar or dialog.
 */
fun Activity?.isPermissionAllowedForNotification(fragment: Fragment?, popupCloseListener: DialogInterface.OnClickListener?,
                                                 notificationCustomPopupType: NotificationPopupType): Boolean {
    if (this == null) {
        return false
    }

    if (!this.isNotificationPermissionPopupNeeded(notificationCustomPopupType)) {
        return true
    }

    return this.isPermissionAllowed(fragment,
        null,
        10001,
        null,
        popupCloseListener,
        true,
        notificationCustomPopupType,
        Manifest.permission.POST_NOTIFICATIONS)
}

fun Activity?.showNotificationPermissionPopupIfNeeded(fragment: Fragment?,
                                                      popupCloseListener: DialogInterface.OnClickListener?, notificationPopupType: NotificationPopupType) {
    if (!isPermissionAllowedForNotification(fragment, popupCloseListener, notificationPopupType)) {
        Log.d("PermissionUtil", "Notification permission (" + notificationPopupType.typeName + ") is not granted")
    }
}

fun Context.isNotificationCustomPopupNeeded(type: NotificationPopupType): Boolean {
    // executionTimes -1 means no limit.
    if (type.executionTimes == -1) {
        // Always showing
        return true
    }

    // With 0, the popup is allowed only while the POST_NOTIFICATIONS first-request flag is unset.
    // isFirstPermissionChecking sets that flag, and onPermissionsRequestResult never removes it
    // because this permission is not in ROS_SPECIAL_PERMISSIONS.
    if (type.executionTimes == 0) {
        // Shown until the notification permission has been requested once
        return sharedPreferences().getBoolean(Manifest.permission.POST_NOTIFICATIONS, true)
    }

    // Popup opening records are kept with the type
    val notificationCustomPopupSharedPreferences = getSharedPreferences(
        "NOTIFICATION_POPUP_STATUS", Context.MODE_PRIVATE)
    // For a positive limit, the popup is allowed while the shown count is below it. Example: with
    // a limit of 3, counts 0, 1 and 2 allow it and 3 does not.
    return notificationCustomPopupSharedPreferences.getInt(type.typeName, 0) < type.executionTimes
}

/**
 * Returns true when a notification prompt flow was started, so the caller can wait for
 * popupCloseListener before it continues.
 */
fun Activity?.isErrorReportNotificationPermissionPopupNeeded(fragment: Fragment,
                                                             popupCloseListener: DialogInterface.OnClickListener?): Boolean {
    val notificationType = NotificationPopupType.FEEDBACK_ERROR
    if (isNotificationPermissionPopupNeeded(notificationType)) {
        showNotificationPermissionPopupIfNeeded(fragment, popupCloseListener, notificationType)
        return true
    }
    return false
}

fun Activity?.showFeedbackChannelPopup(positiveListener: DialogInterface.OnClickListener?,
                                       negativeListener: DialogInterface.OnClickListener?) {
    val dialogFragment = NotificationFeedbackChannelOnDialogFragment()
    dialogFragment.isCancelable = false
    // positiveListener must not be null, because !! throws on null. The dialog is added only for
    // an AppCompatActivity.
    dialogFragment.setClickListener(positiveListener!!, negativeListener)
    if (this is AppCompatActivity) {
        val fragmentManager = this.supportFragmentManager
        fragmentManager.beginTransaction().add(dialogFragment, "NotificationFeedbackChannelOnDialog").commitAllowingStateLoss()
    }
}

/**
 * Notes that the notification permission tip card's popup was shown: the week after which it
 * shows again starts now.
 */
fun onNotificationTipCardPopupShown() {
    // Stored in the common user data file, so clearSharedCommonUserDataPreference also erases this
    // timestamp.
    appContext().sharedPreferences().edit()
        .putLong("NotificationPermissionTipCardActionLastTime", System.currentTimeMillis()).apply()
}
