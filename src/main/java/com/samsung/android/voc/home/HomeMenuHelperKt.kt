/*
 * Lets any FragmentActivity hand a menu item to HomeActivity's hotfix handler; any other activity
 * returns false.
 */
@file:JvmName("HomeMenuHelperKt")

package com.samsung.android.voc.home

import android.view.MenuItem
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.onHotfixOptionsItemSelected(
    menuItem: MenuItem
): Boolean = (this as? HomeActivity)?.onHotfixOptionsItemSelected(menuItem) ?: false
