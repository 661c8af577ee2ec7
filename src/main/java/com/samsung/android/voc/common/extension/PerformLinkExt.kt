/*
 * Passes an action link string and optional Bundle parameters to the shared LinkCenter instance,
 * from an Activity or from any Context.
 */
package com.samsung.android.voc.common.extension

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.common.actionlink.LinkCenter

fun Activity.linkFor(actionLink: String, parameters: Bundle? = null) {
    LinkCenter.getInstance().performLink(this, actionLink, parameters)
}

fun Context.linkFor(actionLink: String, parameters: Bundle?) {
    LinkCenter.getInstance().performLink(this, actionLink, parameters)
}
