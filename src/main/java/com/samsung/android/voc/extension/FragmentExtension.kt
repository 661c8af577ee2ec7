/*
 * Returns the fragment's Application, throwing NullPointerException when no activity is attached.
 */
package com.samsung.android.voc.extension

import android.app.Application

import androidx.fragment.app.Fragment

fun Fragment.application(): Application = activity!!.application
