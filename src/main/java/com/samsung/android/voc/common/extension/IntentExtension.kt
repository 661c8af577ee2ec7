/*
 * Intent helpers for launcher-category checks, for copying fields from another intent, and for
 * broadcasting through a nullable Context.
 */
package com.samsung.android.voc.common.extension

import android.content.Context
import android.content.Intent

fun Intent?.hasLauncherFeature(): Boolean {
    return this?.let {
        hasCategory(Intent.CATEGORY_LAUNCHER)
    } ?: false
}

@Suppress("NAME_SHADOWING")
inline fun Intent?.deepCloneFrom(destIntent: Intent?) {
    val intent = this ?: return
    val destIntent = destIntent ?: return
    destIntent.data?.let { data ->
        intent.data = data
    }
    destIntent.extras?.let { extras ->
        intent.putExtras(extras)
    }
    destIntent.action?.let { action ->
        intent.action = action
    }
    destIntent.categories
        ?.forEach { category -> intent.addCategory(category) }
}

fun Intent.sendBroadcast(context: Context?) {
    context?.sendBroadcast(this)
}
