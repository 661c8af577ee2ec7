/*
 * Holds the optional text, click listener and content description for one button. Every field
 * defaults to null.
 */
package com.google.android.material.appbar.model

open class ButtonModel @JvmOverloads constructor(
    val text: String? = null,
    val clickListener: AppBarModel.OnClickListener? = null,
    val contentDescription: String? = null,
)
