/*
 * Reacts to a reported registration error by logging its message and showing feedback: a file-size
 * toast for FileSizeExceedException, otherwise a failure dialog whose positive button opens the
 * call center for the product. After either branch it calls initLiveData on the fragment's view
 * model.
 */
package com.samsung.android.voc.myproduct.warranty

import android.content.DialogInterface
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.extension.startCallCenter
import com.samsung.android.voc.myproduct.pop.PopUtil

internal class WarrantyErrorObserver(private val fragment: RegisterWarrantyFragment) : Observer<Throwable?> {
    override fun onChanged(throwable: Throwable?) {
        // The message is read through !!, so this observer expects a non-null throwable.
        Log.e(fragment.logger.tagInfo, fragment.logger.preLog + "error: " + throwable!!.message)
        if (throwable is FileSizeExceedException) {
            PopUtil.showPopFileSizeExceedToast(fragment)
        } else {
            val activity = fragment.activity
            // Without an attached activity no dialog is shown, but initLiveData below still runs.
            if (activity != null) {
                AlertDialogBuilder.alertDialog(activity, "WarrantyFail") {
                    setAlertContext(fragment.context!!)
                    setActionBuilder(WarrantyFailActionBuilder)
                    setActionPositive { activity: FragmentActivity?, dialog: DialogInterface ->
                        eventLog("SPR4", "EPR87")
                        if (activity != null) {
                            activity.startCallCenter(fragment.registerViewModel.productData.productId)
                        }
                        dialog.dismiss()
                    }
                    setAnchor(fragment.binding.registerButton)
                }
            }
        }
        fragment.registerViewModel.initLiveData()
    }
}
