/*
 * Shows a success dialog each time the observed confirmation value changes, provided the fragment
 * has an activity. The dialog's positive button logs an event, opens the main activity's GETHELP
 * tab for the product, then dismisses the dialog and finishes the current activity.
 */
package com.samsung.android.voc.myproduct.warranty

import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.data.util.Logger

internal class WarrantyConfirmObserver(private val fragment: RegisterWarrantyFragment) :
    Observer<Boolean?> {
    override fun onChanged(status: Boolean?) {
        if (Logger.ENABLED) { Log.d(fragment.logger.tagInfo, fragment.logger.preLog + "confirm: warranty " + status) }

        // The status is only logged, so true, false and null all produce the same dialog, and a
        // fragment with no activity gets no dialog.
        fragment.activity?.let { a ->
            AlertDialogBuilder.alertDialog(a, "WarrantyOk") {
                setAlertContext(fragment.context!!)
                setActionBuilder { builder: AlertDialog.Builder ->
                    builder.setMessage(R.string.register_warranty_ok_description)
                        .setPositiveButton(R.string.ok, null)
                        .setCancelable(true)
                }
                setActionPositive { activity: FragmentActivity?, dialog: DialogInterface ->
                    eventLog("SPR4", "EPR85")

                    // The productId is read when the button is pressed, not when the observer
                    // fires.
                    ActionUri.MAIN_ACTIVITY.perform(activity, bundleOf(
                            "tab" to "GETHELP",
                            "productId" to fragment.registerViewModel.productData.productId

                    ))
                    dialog.dismiss()
                    if (activity != null) {
                        activity.finish()
                    }
                }
                setAnchor(fragment.binding.registerButton)
            }
        }
    }
}
