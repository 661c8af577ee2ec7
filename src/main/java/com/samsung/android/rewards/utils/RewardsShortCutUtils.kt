/*
 * Creates home-screen shortcuts that open a deep link in the launcher activity of the voc package.
 * addShortcut2 picks a path: a pin request through ShortcutManagerCompat when the launcher
 * supports it, or the INSTALL_SHORTCUT broadcast when it does not. Both paths build their target
 * with createShortcutIntentCompat2, which can add a ref code. checkAndSetAppShortcut2 rewrites the
 * shortcut with id "shortcut_main" through ShortcutManager.updateShortcuts. That id is shared with
 * the pin path, so a later update replaces that shortcut's labels and drops any ref code it
 * carried.
 */
package com.samsung.android.rewards.utils

import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import unnamed.AppLog
import unnamed.CommonUtils
import unnamed.DrawableIds
import unnamed.ShortcutInfoCompat
import unnamed.ShortcutManagerCompat
import unnamed.StringIds

/**
 * Builds the ShortcutInfo used by updates. Both labels are the app name, and the intent points at
 * the detail base link with no ref code. ShortcutInfo.Builder needs API 25.
 */
@TargetApi(25)
private fun createAppShortcutInfo(context: Context): ShortcutInfo {
    val shortLabel = context.getString(StringIds.app_name_rewards)
    val intent = createShortcutIntentCompat2(RewardsDeepLinkMaker.getDetailBaseLink(), null)
    return ShortcutInfo.Builder(context, "shortcut_main")
            .setShortLabel(shortLabel)
            .setLongLabel(shortLabel)
            .setIcon(Icon.createWithResource(context, DrawableIds.rewards_shortcut_icon))
            .setIntent(intent)
            .build()
}

/**
 * Entry point for adding a shortcut. A null context is logged and ignored. shortcutName is used
 * only on the legacy broadcast path, and shortLabel and longLabel only on the pin path.
 */
fun addShortcut2(
    context: Context?,
    shortcutDeepLinkUriDataPath: String,
    shortcutName: String,
    shortLabel: String,
    longLabel: String,
    refCode: String? = null
) {
    AppLog.d("RewardsShortCutUtils", "addShortcut() shortcutName = $shortcutName")
    if (context == null) {
        AppLog.e("RewardsShortCutUtils", "addShortcut() context is null")
        return
    }
    val isSupportPinShortcut = ShortcutManagerCompat.isRequestPinShortcutSupported(context)
    AppLog.d("RewardsShortCutUtils", "addShortcut() isSupportPinShortcut: $isSupportPinShortcut")
    if (isSupportPinShortcut) {
        AppLog.d("RewardsShortCutUtils", "addShortcut() Platform can support PinShortcut. Thus, request to register PinShortcut to Launcher. API 26 and later")
        addPinnedShortcutForOverApi26(context, shortcutDeepLinkUriDataPath, refCode, shortLabel, longLabel)
    } else {
        AppLog.d("RewardsShortCutUtils", "addShortcut() Under API 26. Request a way that adding a Shortcut for the previous API versions")
        addPinnedShortcut(context, shortcutDeepLinkUriDataPath, refCode, shortcutName)
    }
}

/**
 * Returns false when the context or the ShortcutManager is missing, or when updateShortcuts
 * throws. Otherwise it returns the result of updateShortcuts, which only changes shortcuts that
 * already exist with the same id.
 */
private fun updatePinShortcutForOverApi25(context: Context?): Boolean {
    if (context == null) {
        AppLog.e("RewardsShortCutUtils", "updatePinShortcutForOverApi25() Invalid context")
        return false
    }
    val shortcutManager = context.applicationContext.getSystemService(ShortcutManager::class.java)
    if (shortcutManager == null) {
        AppLog.e("RewardsShortCutUtils", "updatePinShortcutForOverApi25() Invalid shortcutManager")
        return false
    }
    val pinnedShortcutList: ArrayList<ShortcutInfo> = ArrayList(1)
    pinnedShortcutList.add(createAppShortcutInfo(context))
    var result = false
    try {
        result = shortcutManager.updateShortcuts(pinnedShortcutList)
    } catch (e: IllegalArgumentException) {
        AppLog.e("RewardsShortCutUtils", "updatePinShortcutForOverApi25() $e")
    } catch (e: IllegalStateException) {
        AppLog.e("RewardsShortCutUtils", "updatePinShortcutForOverApi25() $e")
    }
    // The logged count is always 1, since the list holds only the app shortcut.
    AppLog.i("RewardsShortCutUtils", "updatePinShortcutForOverApi25() Update " + pinnedShortcutList.size +
            " pinned shortcuts. result: " + result)
    return result
}

/**
 * The boolean result of the update is not used here.
 */
fun checkAndSetAppShortcut2(context: Context?) {
    AppLog.d("RewardsShortCutUtils", "checkAndSetAppShortcut()")
    if (context == null) {
        AppLog.e("RewardsShortCutUtils", "checkAndSetAppShortcut() Invalid context")
        return
    }
    updatePinShortcutForOverApi25(context)
}

private fun addPinnedShortcutForOverApi26(
    context: Context,
    uriData: String,
    refCode: String?,
    shortLabel: String,
    longLabel: String
) {
    AppLog.d("RewardsShortCutUtils", "addPinnedShortcutForOverApi26()")
    val intent = createShortcutIntentCompat2(uriData, refCode)
    val pinShortcutInfo = ShortcutInfoCompat.Builder(context, "shortcut_main")
        .setShortLabel(shortLabel)
        .setLongLabel(longLabel)
        .setIcon(IconCompat.createWithResource(context, DrawableIds.rewards_shortcut_icon))
        .setIntent(intent)
        .build()
    // The PendingIntent wraps the result intent for this shortcut, with request code 0. The
    // launcher fires its IntentSender once the user accepts the pin request, so nothing is sent
    // back if the user declines.
    val pinnedShortcutCallbackIntent = ShortcutManagerCompat.createShortcutResultIntent(context, pinShortcutInfo)
    val successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent,
        CommonUtils.getPendingIntentFlags(0))
    ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, successCallback.getIntentSender())
}

private fun addPinnedShortcut(context: Context, uriData: String, refCode: String?, shortcutName: String) {
    AppLog.d("RewardsShortCutUtils", "addPinnedShortcut()")
    val intent = createShortcutIntentCompat2(uriData, refCode)

    val pinnedIntent = Intent()
    // Legacy launcher action used on platforms that cannot handle pin requests. It carries the
    // target intent, name and icon as extras instead of a ShortcutInfo.
    pinnedIntent.action = "com.android.launcher.action.INSTALL_SHORTCUT"
    pinnedIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent)
    pinnedIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName)
    pinnedIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
        Intent.ShortcutIconResource.fromContext(context.applicationContext, DrawableIds.rewards_shortcut_icon))

    // It should not be created when it is already registered.
    pinnedIntent.putExtra("duplicate", false)
    context.sendBroadcast(pinnedIntent)
}

private fun createShortcutIntentCompat2(intentUriData: String, refCode: String?): Intent {
    AppLog.v("RewardsShortCutUtils", "createShortcutIntentCompat() intentUriData = $intentUriData, refCode = $refCode")
    val intent = Intent(Intent.ACTION_VIEW)
    val uri = Uri.parse(intentUriData)
    val builder: Uri.Builder = uri.buildUpon()
    if (!TextUtils.isEmpty(refCode)) {
        AppLog.d("RewardsShortCutUtils", "createShortcutIntentCompat() appended REF code : $refCode")
        builder.appendQueryParameter("ref", refCode)
        intent.putExtra("ref", refCode)
    }
    intent.data = builder.build()
    // The explicit class name sends the shortcut straight to LauncherActivity, whatever else could
    // handle ACTION_VIEW for this URI.
    intent.setClassName("com.samsung.android.voc", "com.samsung.android.voc.LauncherActivity")
    intent.putExtra("duplicate", false)
    return intent
}
