/*
 * Publishes the app's dynamic launcher shortcuts through a lazily created singleton. attach builds
 * a ShortcutInfo for each Shortcut whose beta rule allows it and skips any that throw. It then
 * replaces the dynamic shortcut set with the result, or publishes nothing if none were built.
 */
package com.samsung.android.voc.app.shortcut

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.StringUtil

class VocShortcutManager private constructor() {

    companion object {
        @JvmStatic
        val instance: VocShortcutManager
            get() = Holder.INSTANCE
    }

    /**
     * The holder's instance is created on first access to instance, once per class loader.
     */
    private object Holder {
        val INSTANCE = VocShortcutManager()
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.N_MR1)
    fun attach(activity: Activity?, isOsBeta: Boolean) {
        if (activity == null) {
            return
        }
        val shortcuts = mutableListOf<ShortcutInfo>()
        listOf(Shortcut.Error(), Shortcut.Diagnosis()).forEach {
            it.run {
                // Both current shortcuts set enabledOnBeta true, so both pass; a false value would
                // pass only when isOsBeta is false.
                if (enabledOnBeta || enabledOnBeta == isOsBeta) {
                    try {
                        val info = ShortcutInfo.Builder(activity, id)
                                .setIcon(Icon.createWithResource(activity, this.icon))
                                .setDisabledMessage(StringUtil.getString(disableMessage))
                                .setLongLabel(StringUtil.getString(longLabel))
                                .setShortLabel(StringUtil.getString(shortLabel))
                                .setIntent(this.intent)
                                .setCategories(setOf(this.categories))
                                .setRank(order)
                                .build()
                        shortcuts.add(info)
                    } catch (e: Exception) {
                        // A failing shortcut is logged and dropped; the rest are still published.
                        SCareLog.d(VocShortcutManager::class.java.simpleName, "attach: ${e.message}")
                    }
                }
            }
        }
        // Returning here leaves previously published dynamic shortcuts unchanged.
        if (shortcuts.isEmpty()) {
            return
        }

        // Replaces the app's whole dynamic shortcut set with this list.
        activity.applicationContext.getSystemService(ShortcutManager::class.java).setDynamicShortcuts(shortcuts)
    }
}
