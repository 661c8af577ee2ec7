package com.samsung.android.voc.common.extension

/**
 * A call back interface called when a snack bar dismissed.
 */
interface SnackBarOnDismissCallback {

    /**
     * The call back funtion for a snack bar dismiss.
     */
    fun onDismiss()
}
