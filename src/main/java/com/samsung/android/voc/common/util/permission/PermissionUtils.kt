package com.samsung.android.voc.common.util.permission

import android.content.Context

/**
 * The permission queries of the callers that take them as statics; PermissionUtil holds the work.
 */
object PermissionUtils {

    /** The permission the Get Help tab needs: the one that reads the phone state. */
    @JvmStatic
    fun getRequiredPermission(): String = getReadPhoneStatePermission()

    @JvmStatic
    fun getPhoneStatePermissions(): Array<String> = arrayOf(getReadPhoneStatePermission())

    @JvmStatic
    fun hasPhoneStatePermission(context: Context?): Boolean = context?.hasReadPhoneStatePermission() ?: false

    @JvmStatic
    fun hasPermission(context: Context?, permission: String): Boolean = context.hasPermission(permission)
}
