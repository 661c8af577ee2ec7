package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.R

/**
 * Asks the user to turn the system's web view on: "Settings" opens its app details in the system
 * settings; either button, or the dialog's dismissal, closes the screen that shows it.
 */
class EnableWebViewDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.enable_webview_message)
            .setPositiveButton(R.string.enable_webview_settings) { _, _ ->
                WebView.getCurrentWebViewPackage()?.let {
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + it.packageName)))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
