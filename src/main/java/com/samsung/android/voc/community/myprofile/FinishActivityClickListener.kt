/*
 * Dialog click listener that finishes the given activity, whichever button was pressed.
 */
package com.samsung.android.voc.community.myprofile

import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

internal class FinishActivityClickListener(
    private val activity: FragmentActivity
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
