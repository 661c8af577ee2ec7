package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.R

/**
 * A rewards screen's network error dialog: its message and OK; where the screen can't go on
 * without the network, OK or a cancel closes the screen.
 */
class DialogCancelHandler(
    private val cancelable: Boolean,
    private val finishOnClose: Boolean,
    private val activity: Activity
) : (AlertDialog.Builder) -> AlertDialog.Builder {
    override fun invoke(builder: AlertDialog.Builder): AlertDialog.Builder = builder
        .setTitle(R.string.srs_network_error_title)
        .setMessage(R.string.srs_network_error_message)
        .setCancelable(cancelable)
        .setOnCancelListener { if (finishOnClose) activity.finish() }
        .setPositiveButton(R.string.dialog_ok_button) { _, _ -> if (finishOnClose) activity.finish() }
}
