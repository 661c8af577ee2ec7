/*
 * Term name and link details; its data-class toString, built from all four fields, is the map key
 * findTermState uses.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

import androidx.annotation.StringRes

import com.samsung.android.voc.gethelp.common.R

data class Term(
    @StringRes val name: Int,
    val url: String,
    @StringRes val urlDesc: Int = R.string.list_heading_with_open_splash_to_samsung_customer_program,
    val displayDynamicTitle: Boolean = false
)
