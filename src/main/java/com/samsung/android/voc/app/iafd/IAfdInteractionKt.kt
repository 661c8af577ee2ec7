/*
 * String keys for interaction fields: command type, app uid, user ids, package name, app name,
 * version code and name, checksum and component.
 */
package com.samsung.android.voc.app.iafd

const val KEY_COMMAND_TYPE = "commandType"
const val KEY_APP_UID = "appuid"
const val KEY_USER_ID = "userId"
const val KEY_PKG_USER_ID = "pkgUserId"
const val KEY_PKG_NAME = "pkgName"
const val KEY_IAFD_APP_NAME = "appName"
const val KEY_VERSION_CODE = "versionCode"
const val KEY_VERSION_NAME = "versionName"
const val KEY_CHECK_SUM = "checkSum"
const val KEY_COMPONENT = "component"
