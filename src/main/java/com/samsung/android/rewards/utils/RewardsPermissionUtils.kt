/*
 * Checks runtime permissions and shows a dialog that lists the permission groups a feature needs
 * and can send the user to the app's settings page. To build the dialog, each requested permission
 * is resolved to its group: up to API 28 through the PackageManager's permission info, and above
 * it through a fixed map. Groups with the same label are then dropped, and the rest are shown
 * through PermissionListAdapter. The Cancel and dismiss callbacks finish the calling activity only
 * when asked to, while the Settings button starts the settings screen and then always finishes it.
 * Revocation status is read through a reflective PackageManager call, and any failure is logged
 * and reported as not revoked.
 */
package com.samsung.android.rewards.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.net.Uri
import android.os.Build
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

import java.lang.reflect.Method

import unnamed.Layouts
import unnamed.RewardsLog
import unnamed.StringIds
import unnamed.ViewIds

object RewardsPermissionUtils {
    @JvmStatic
    fun hasPermissions2(context: Context, permissions: Array<String>): Boolean {
        // Stops at the first permission that is not granted and returns false, so an empty array
        // gives true.
        for (permission in permissions) {
            RewardsLog.debug("RewardsPermissionUtils", "hasPermissions() " + permission + " : " + hasPermission(context, permission))
            if (!hasPermission(context, permission)) {
                return false
            }
        }
        return true
    }

    /**
     * The PackageManager method is found by name through reflection; if it is absent, throws, or
     * returns something that can't be cast to Boolean, the exception is logged and false is
     * returned.
     */
    @JvmStatic
    fun isPermissionRevokedByUser(context: Context, permission: String?, packageName: String?): Boolean {
        var isRevoked = false
        try {
            val packageManager: PackageManager = context.getPackageManager()
            // Invoked by reflection
            val isPermissionRevokedByUserFixed: Method = packageManager.javaClass.getMethod(
                "isPermissionRevokedByUserFixed",
                String::class.java, String::class.java
            )
            isRevoked = (isPermissionRevokedByUserFixed.invoke(packageManager, permission, packageName)) as Boolean
        } catch (e: Exception) {
            RewardsLog.errorWithThrowable("RewardsPermissionUtils", "isPermissionRevokedByUserFixed() " + e, e)
        }
        return isRevoked
    }

    /**
     * Inflates the popup layout, fills in the message and a list of permission groups, wires the
     * two buttons and the dismiss listener, shows the dialog and returns it so the caller can
     * close it later.
     */
    fun showRequestPermissionPopup2(
        activity: Activity, requestCode: Int, functionOrAppName: String,
        requestedPermissions: ArrayList<String>, finishActivityWhenCancel: Boolean
    ): AlertDialog {
        RewardsLog.debug("RewardsPermissionUtils", "showRequestPermissionPopup()")

        val inflater: LayoutInflater = LayoutInflater.from(activity)
        val layout: LinearLayout = inflater.inflate(Layouts.permission_popup, null) as LinearLayout

        val textDescription: TextView = layout.findViewById<TextView>(ViewIds.permission_description)
        val listView: ListView = layout.findViewById<ListView>(ViewIds.permission_list)

        val functionBold = "<b>$functionOrAppName</b>"
        // Request code 0 picks the main message and any other code picks the alternate one; either
        // way the name is wrapped in bold tags before it goes through parseHtml.
        val msg = if (requestCode == 0) {
            activity.getString(StringIds.permission_popup_message, functionBold)
        } else {
            activity.getString(StringIds.permission_popup_message_alternate, functionBold)
        }

        textDescription.text = parseHtml(msg)
        val adapter: ArrayAdapter<PermissionGroupInfo> =
            PermissionListAdapter(activity.getApplicationContext(), Layouts.permission_list_item, getPermissionGroups2(activity, requestedPermissions))
        listView.adapter = adapter
        // Disabling the list makes the group rows display-only, so tapping them does nothing.
        listView.isEnabled = false

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setTitle(StringIds.permission_popup_title)
        builder.setView(layout)
        builder.setNegativeButton(
            StringIds.cancel,
            DialogInterface.OnClickListener { dialog, which ->
                finishOnCancel(
                    finishActivityWhenCancel,
                    activity,
                    dialog,
                    which
                )
            })
        // Settings finishes the activity whatever finishActivityWhenCancel says; only Cancel and
        // dismiss respect that flag.
        builder.setPositiveButton(
            StringIds.settings,
            DialogInterface.OnClickListener { dialog, which ->
                openAppSettingsAndFinish(
                    activity,
                    dialog,
                    which
                )
            })
        // An AlertDialog also dismisses itself after a button click, so this listener runs after
        // Cancel or Settings as well as on back-press.
        builder.setOnDismissListener(dismiss@{ dialog: DialogInterface? ->
            finishOnDismiss(finishActivityWhenCancel, activity, dialog)
            return@dismiss
        })

        val alertDialog: AlertDialog = builder.create()
        // Touches outside the dialog don't close it, but the back key still can, and that path
        // reaches the dismiss listener.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

        return alertDialog
    }

    fun openAppSettingsAndFinish(activity: Activity, dialog: DialogInterface?, which: Int) {
        openAppSettings(activity)
        activity.finish()
    }

    fun openAppSettings(activity: Activity) {
        // Targets the system app-details screen for this package; request code 199 lets the
        // activity recognise the return in onActivityResult.
        val i: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        i.addCategory("android.intent.category.DEFAULT")
        i.setData(Uri.parse("package:" + activity.getPackageName()))
        try {
            // If no activity handles the intent, the error is only logged, and
            // openAppSettingsAndFinish still finishes the activity.
            activity.startActivityForResult(i, 199)
        } catch (e: ActivityNotFoundException) {
            Log.e("RewardsPermissionUtils", e.message, e)
        }
    }

    fun finishOnCancel(isFinishActivity: Boolean, activity: Activity, dialog: DialogInterface?, which: Int) {
        if (isFinishActivity) {
            activity.finish()
        }
    }

    fun finishOnDismiss(isFinishActivity: Boolean, activity: Activity, dialog: DialogInterface?) {
        if (isFinishActivity) {
            activity.finish()
        }
    }

    /**
     * Returns one entry per distinct group label. For example, above API 28 READ_EXTERNAL_STORAGE
     * and WRITE_EXTERNAL_STORAGE both map to STORAGE and produce a single row. Any exception ends
     * the whole loop, and the groups gathered before it are returned.
     */
    fun getPermissionGroups2(context: Context, requestedPermissions: ArrayList<String>): ArrayList<PermissionGroupInfo> {
        val permissionGroups: ArrayList<PermissionGroupInfo> = ArrayList()
        try {
            val pm: PackageManager = context.getPackageManager()
            for (permission in requestedPermissions) {
                val permissionGroup: PermissionGroupInfo = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    val permissionInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA)
                    // A permission with no group makes the null assertion throw; the catch below
                    // then stops processing the remaining permissions.
                    pm.getPermissionGroupInfo(permissionInfo.group!!, PackageManager.GET_META_DATA)
                } else {
                    // A permission missing from permissionGroupMap yields null here and throws the
                    // same way.
                    pm.getPermissionGroupInfo(permissionGroupMap.get(permission)!!, PackageManager.GET_META_DATA)
                }

                val label = context.getResources().getString(permissionGroup.labelRes)
                var isExist = false
                for (e in permissionGroups) {
                    // Duplicates are detected by comparing resolved label text rather than group
                    // names, so two groups with the same label also collapse into one row.
                    if (context.getResources().getString(e.labelRes) == label) {
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    permissionGroups.add(permissionGroup)
                }
            }
        } catch (e: Exception) {
            RewardsLog.errorWithThrowable("RewardsPermissionUtils", "getPermissionGroups() " + e, e)
        }
        return permissionGroups
    }

    /**
     * Uses the same two-way group lookup as getPermissionGroups2 for a single permission; a null
     * permission, an unknown group or any lookup failure is logged and gives an empty string.
     */
    fun getPermissionLabel2(context: Context, permission: String?): String {
        val pm: PackageManager = context.getApplicationContext().getPackageManager()
        return try {
            // API level 28 is Build.VERSION_CODES.P, so the branch split matches
            // getPermissionGroups2.
            val permissionGroup: PermissionGroupInfo = if (Build.VERSION.SDK_INT <= 28) {
                val pi = pm.getPermissionInfo(permission!!, PackageManager.GET_META_DATA)
                pm.getPermissionGroupInfo(pi.group!!, PackageManager.GET_META_DATA)
            } else {
                pm.getPermissionGroupInfo(permissionGroupMap.get(permission)!!, PackageManager.GET_META_DATA)
            }

            context.getApplicationContext().getResources().getString(permissionGroup.labelRes)
        } catch (e: Exception) {
            RewardsLog.errorWithThrowable("RewardsPermissionUtils", "getPermissionLabel() " + e, e)
            ""
        }
    }

    /**
     * Each row shows the group's label and, when it has one, the group icon, both loaded through
     * ctx.
     */
    class PermissionListAdapter(val ctx: Context, val res: Int, permissionList: ArrayList<PermissionGroupInfo>) :
        ArrayAdapter<PermissionGroupInfo>(
            ctx,
            res, permissionList
        ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            val info = getItem(position)
            if (convertView == null) {
                // A recycled row is reused as is; otherwise a new one is inflated from res without
                // a parent.
                convertView = LayoutInflater.from(ctx).inflate(res, null)
            }
            val text: TextView = convertView!!.findViewById<TextView>(ViewIds.permission_label)
            text.text = ctx.getResources().getString(info!!.labelRes)
            text.tag = position
            val imageView: ImageView = convertView.findViewById<ImageView>(ViewIds.permission_icon)
            // An icon value of 0 means the group has no icon resource; setting null clears any
            // icon left on a recycled row.
            imageView.setImageDrawable(
                if ((info.icon != 0)) info.loadIcon(
                    ctx.getPackageManager()
                ) else null
            )
            convertView.tag = position
            return convertView
        }
    }

    private fun hasPermission(context: Context, permission: String): Boolean {
        return (PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(permission))
    }

    // Permission groups looked up directly on API levels above 28
    private val permissionGroupMap: HashMap<String, String> = object : HashMap<String, String>() {
        init {
            // Only these five permissions can be resolved above API 28; any other one makes the
            // lookups above throw.
            put(Manifest.permission.READ_PHONE_STATE, Manifest.permission_group.PHONE)
            put(Manifest.permission.GET_ACCOUNTS, Manifest.permission_group.CONTACTS)
            put(Manifest.permission.CAMERA, Manifest.permission_group.CAMERA)
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE)
            put(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission_group.STORAGE)
        }
    }
}
