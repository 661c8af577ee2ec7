/*
 * Configures an AlertDialog.Builder as a cancelable notice with an OK button that passes two event
 * codes to eventLog, and adds a call-us button only when productDataManager reports a call center.
 */
package com.samsung.android.voc.myproduct.warranty

import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.eventLog
import com.samsung.android.voc.common.di.extension.productDataManager

internal val ProductFirstRegistrationNotice: AlertDialog.Builder.() -> AlertDialog.Builder = {
    setMessage(R.string.product_first_registration_notice)
    setNegativeButton(R.string.ok) { _, _ ->
        eventLog("SPR4", "EPR86")
    }
    if (productDataManager.hasCallCenter()) {
        // The null listener means a click on this button just dismisses the dialog.
        setPositiveButton(R.string.warranty_call_us, null)
    }
    setCancelable(true)
}
