/*
 * Checks runtime permissions and, when some are missing, shows a dialog listing the permission
 * groups involved, whose Settings button opens this app's system details page and then finishes
 * the activity. Permission names become PermissionGroupInfo entries through the PackageManager on
 * API 28 and below, and through permissionGroupsMap above that. showRequestPermissionPopup feeds
 * those entries, with duplicate labels dropped, into PermissionListAdapter, which draws a label
 * and an icon per row. getPermissionLabel resolves a single permission to its group label the same
 * way, and a reflective helper asks the PackageManager whether the user has fixed a revocation.
 */
package com.samsung.android.rewards.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.RewardsUiUtils

object RewardsPermissionUtils {
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first permission not granted and returns false; an empty array returns
        // true. The log line calls hasPermission separately from the check below.
        for (permission in permissions) {
            LogUtil.d(
                "RewardsPermissionUtils",
                "hasPermissions() " + permission + " : " + hasPermission(
                    context,
                    permission
                )
            )
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        // Below API 23 (M) no permission is checked at runtime, so each one counts as held.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    fun showRequestPermissionPopup(
        activity: Activity,
        requestCode: Int,
        functionOrAppName: String,
        requestedPermissions: ArrayList<String>,
        finishActivityWhenCancel: Boolean
    ): AlertDialog {
        LogUtil.d("RewardsPermissionUtils", "showRequestPermissionPopup()")
        val inflater =
            LayoutInflater.from(activity)
        val bodyLayout = inflater.inflate(R.layout.permission_list_body, null) as LinearLayout
        val bodyText =
            bodyLayout.findViewById<TextView>(R.id.permission_body)
        val urlTextSpan =
            "<b>$functionOrAppName</b>"
        // A requestCode of 0 picks the app-level wording and any other code picks the
        // function-level wording; both get the name wrapped in bold HTML, which fromHtml renders.
        val bodyTextString: String = if (requestCode == 0) {
            activity.getString(R.string.permission_popup_app, urlTextSpan)
        } else {
            activity.getString(R.string.permission_popup_function, urlTextSpan)
        }
        bodyText.text = RewardsUiUtils.fromHtml(bodyTextString)
        val appendAdapter = PermissionListAdapter(
            activity.applicationContext, R.layout.permission_list_item,
            getPermissionGroups(
                activity, requestedPermissions
            )
        )
        val permissionListView =
            bodyLayout.findViewById<ListView>(R.id.permission_list)
        permissionListView.adapter = appendAdapter
        // The list only displays the groups, so its rows are disabled and cannot be tapped.
        permissionListView.isEnabled = false
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.srs_permission_popup_title)
        builder.setView(bodyLayout)
        // Cancel finishes the activity only when finishActivityWhenCancel is set; otherwise the
        // dialog just closes and the caller's activity stays.
        builder.setNegativeButton(R.string.srs_cancel,
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                if (finishActivityWhenCancel) {
                    activity.finish()
                }
            })
        // Finishes the activity after launching settings whatever finishActivityWhenCancel says,
        // so the caller is not resumed with the permission still missing.
        builder.setPositiveButton(R.string.menu_settings,
            DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                startPermissionSettingActivity(activity)
                activity.finish()
            })
        // Cancelling with the back key follows the same rule as the Cancel button.
        builder.setOnCancelListener { dialog ->
            if (finishActivityWhenCancel) {
                activity.finish()
            }
        }
        val alertDialog = builder.create()
        // Touches outside do not cancel the dialog, so only the two buttons or the back key close
        // it.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show() // display the alert dialog
        return alertDialog
    }

    /**
     * Maps each requested permission to its group and skips a group whose label text matches one
     * already listed. For example, READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE both map to
     * STORAGE above API 28 and produce one row. Any exception ends the loop, and the groups
     * collected so far are returned. Causes include a permission absent from the map, a permission
     * with no group, or an unknown name.
     */
    private fun getPermissionGroups(
        context: Context,
        requestedPermissions: ArrayList<String>
    ): ArrayList<PermissionGroupInfo> {
        val permissionList =
            ArrayList<PermissionGroupInfo>()
        try {
            val packageManager = context.packageManager
            for (permission in requestedPermissions) {
                val label: PermissionGroupInfo
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    val permissionInfo =
                        packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA)
                    val group = permissionInfo.group
                    label = packageManager.getPermissionGroupInfo(
                        group!!,
                        PackageManager.GET_META_DATA
                    )
                } else {
                    // Above API 28 the group comes only from permissionGroupsMap, so a permission
                    // not in it throws here through the non-null assertion.
                    val permissionGroupName = permissionGroupsMap[permission]!!
                    label = packageManager.getPermissionGroupInfo(
                        permissionGroupName,
                        PackageManager.GET_META_DATA
                    )
                }
                // Skip groups whose label is already listed
                val labelString = context.resources.getString(label.labelRes)
                var exists = false
                for (group in permissionList) {
                    if (context.resources.getString(group.labelRes) == labelString) {
                        exists = true
                        break
                    }
                }
                if (!exists) permissionList.add(label)
            }
        } catch (e: Exception) {
            LogUtil.e("RewardsPermissionUtils", "getPermissionGroups() $e", e)
        }
        return permissionList
    }

    // Permission groups used on API levels above 28
    private val permissionGroupsMap = object : HashMap<String?, String?>() {
        // The anonymous HashMap subclass fills itself in its init block. Its five keys are the
        // only permissions the API 29+ paths in getPermissionGroups and getPermissionLabel can
        // resolve.
        init {
            put(Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.PHONE)
            put(Manifest.permission.GET_ACCOUNTS, Manifest.permission_group.CONTACTS)
            put(Manifest.permission.CAMERA, Manifest.permission_group.CAMERA)
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE)
            put(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE)
        }
    }

    /**
     * Targets this app's own details page through a "package:" URI, with request code 199 for the
     * result. If no activity handles the intent, the error is logged and nothing else happens.
     */
    internal fun startPermissionSettingActivity(activity: Activity) {
        val settingIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        settingIntent.addCategory(Intent.CATEGORY_DEFAULT)
        settingIntent.data = Uri.parse("package:" + activity.packageName)
        try {
            activity.startActivityForResult(settingIntent, 199)
        } catch (e: ActivityNotFoundException) {
            Log.e("RewardsPermissionUtils", e.message, e)
        }
    }

    // Calls the hidden PackageManager method via reflection
    @JvmStatic
    fun isPermissionRevokedByUserFixed(
        context: Context,
        permission: String?,
        packageName: String?
    ): Boolean {
        // Stays false when the method cannot be found on the runtime PackageManager class, when
        // the call fails, or when the result is not a Boolean.
        var ret = false
        try {
            val packageManager = context.packageManager
            ret = packageManager.javaClass.getMethod(
                "isPermissionRevokedByUserFixed",
                String::class.java,
                String::class.java
            ).invoke(packageManager, permission, packageName) as Boolean
        } catch (e: Exception) {
            LogUtil.e("RewardsPermissionUtils", "isPermissionRevokedByUserFixed() $e", e)
        }
        return ret
    }

    /**
     * Resolves one permission's group label the same way getPermissionGroups does. It returns an
     * empty string on any failure, including a null permission.
     */
    fun getPermissionLabel(context: Context, permission: String?): String {
        var groupName = ""
        val packageManager = context.applicationContext.packageManager
        try {
            val label: PermissionGroupInfo
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val permissionInfo =
                    packageManager.getPermissionInfo(permission!!, PackageManager.GET_META_DATA)
                val group = permissionInfo.group
                label = packageManager.getPermissionGroupInfo(
                    group!!,
                    PackageManager.GET_META_DATA
                )
            } else {
                val permissionGroupName = permissionGroupsMap[permission]!!
                label = packageManager.getPermissionGroupInfo(
                    permissionGroupName,
                    PackageManager.GET_META_DATA
                )
            }
            groupName = context.applicationContext.resources.getString(label.labelRes)
        } catch (e: Exception) {
            LogUtil.e("RewardsPermissionUtils", "getPermissionLabel() $e", e)
        }
        return groupName
    }

    class PermissionListAdapter(
        private val ctx: Context,
        private val res: Int,
        permissionList: ArrayList<PermissionGroupInfo>
    ) :
        ArrayAdapter<PermissionGroupInfo>(ctx, res, permissionList) {
        /**
         * Reuses convertView when given and otherwise inflates res without a parent. The icon is
         * always reset, to null when the group has no icon resource or loadIcon gives none, so a
         * recycled row never keeps an earlier row's icon.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val pi =
                getItem(position)
            var hView = convertView
            val inflater = LayoutInflater.from(ctx)
            if (hView == null) hView = inflater.inflate(res, null)
            val labelView = hView!!.findViewById<TextView>(R.id.permission_text)
            labelView.text = ctx.resources.getString(pi!!.labelRes)
            // Both the label and the row carry the row position as their tag.
            labelView.tag = position
            val iconView = hView.findViewById<ImageView>(R.id.permission_icon)
            var Icon: Drawable? = null
            if (pi.icon != 0) {
                val appInfo = pi.loadIcon(ctx.packageManager)
                if (appInfo != null) {
                    Icon = appInfo
                }
            }
            iconView.setImageDrawable(Icon)
            hView.tag = position
            return hView
        }
    }
}
