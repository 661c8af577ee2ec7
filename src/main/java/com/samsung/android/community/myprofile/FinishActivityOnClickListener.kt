/*
 * Dialog button listener that finishes the given activity, whichever button the user pressed.
 */
package com.samsung.android.community.myprofile

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

internal class FinishActivityOnClickListener(private val activity: FragmentActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
