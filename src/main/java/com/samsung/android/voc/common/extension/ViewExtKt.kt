/*
 * Null-tolerant view helpers: the setters do nothing on a null receiver and isChecked() returns
 * false, while the activity lookup passes even a null view on to ViewUtils.
 */
package com.samsung.android.voc.common.extension

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import com.samsung.android.voc.common.util.ViewUtils

//设置view的visibility
fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

//设置view的visibility
fun View?.setGone() {
    this?.visibility = View.GONE
}

//获取view关联的activity
fun View?.attachActivity(): Activity? {
    return ViewUtils.findActivityFromView(this)
}

fun CheckBox?.isChecked(): Boolean {
    if (this == null) return false
    return isChecked
}

fun CheckBox?.setChecked(checked: Boolean) {
    this?.isChecked = checked
}
