/*
 * Two overloads set the selected state on an ImageView or a TextView under the same function name.
 */
@file:JvmName("ServiceHistoryDetailFragmentKt")

package com.samsung.android.voc.myproduct.repairservice.supportrequest

import android.widget.ImageView
import android.widget.TextView

fun selected(imageView: ImageView, selected: Boolean) {

    imageView.isSelected = selected

}


fun selected(imageView: TextView, selected: Boolean) {

    imageView.isSelected = selected

}
