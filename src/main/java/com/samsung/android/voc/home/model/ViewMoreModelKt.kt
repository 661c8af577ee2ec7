/*
 * Gives a view an accessibility label made of the model title plus the view-more text, and a null
 * model changes nothing.
 */
@file:JvmName("ViewMoreModelKt")

package com.samsung.android.voc.home.model

import android.text.TextUtils
import android.view.View
import com.samsung.android.voc.R

fun View.setViewMoreContentDescription(model: ViewMoreModel?) {
    model?.let {
        contentDescription = TextUtils.concat(it.getTitle(), " ", context.getString(R.string.view_more))
    }
}
