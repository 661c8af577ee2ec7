/*
 * Base screen for hardware diagnosis pages that sets up the toolbar layout and guards against
 * unsupported window modes. Subclasses call checkActivityStatus. It returns false in desktop mode
 * or multi-window and shows a dialog that closes the activity when it is confirmed or cancelled.
 * Back handling can be turned into a navigate-up action through an intent extra when the activity
 * implements BackButtonCallback.
 */
package com.samsung.android.voc.diagnosis.hardware.common

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import com.samsung.android.voc.common.constant.ui.BackButtonCallback
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

abstract class DiagnosisBaseActivity : BaseGethelpActivity() {

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            tag = "DiagnosisBaseActivity"
        }
    }

    /**
     * The dialog is only shown here. The activity finishes later, when the user taps OK or cancels
     * the dialog, so nothing stays on screen behind it.
     */
    private fun finishActivityAtDexMode() {
        val activity: Activity = this
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "finishActivityAtDesktopMode")
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.diagnosis_cant_use_diagnosis_at_desktop_mode)
        // Cancelling by back key or outside touch also finishes the activity, so the user cannot
        // dismiss the notice and keep using the screen.
        builder.setOnCancelListener { dialog ->
            dialog?.dismiss()
            activity.finish()
        }
        builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
            dialog?.dismiss()
            activity.finish()
        })
        val alertDialog = builder.create()
        alertDialog.window?.setGravity(Gravity.CENTER)
        alertDialog.show()
    }

    private fun finishActivityAtMultiWindow() {
        val activity: Activity = this
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "finishActivityAtMultiWindow")
        }
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.diagnosis_cant_use_diagnosis_at_multiwindow)
        builder.setOnCancelListener { dialog ->
            dialog?.dismiss()
            activity.finish()
        }
        builder.setPositiveButton(R.string.ok, DialogInterface.OnClickListener { dialog, _ ->
            dialog?.dismiss()
            activity.finish()
        })
        val alertDialog = builder.create()
        // Bottom gravity here, unlike the centred desktop-mode dialog.
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
    }

    /**
     * @return returns true when the diagnosis can be used normally.
     */
    protected fun checkActivityStatus(): Boolean {
        // Desktop mode is checked first, so when both conditions hold only the desktop-mode dialog
        // appears. A false result means the caller should stop its setup, because the dialog is
        // already showing.
        if (SecUtilityWrapper.isDexMode(this)) {
            finishActivityAtDexMode()
            return false
        }
        if (isMultiWindow()) {
            finishActivityAtMultiWindow()
            return false
        }
        return true
    }

    private fun Activity.isMultiWindow(): Boolean {
        return isInMultiWindowMode
    }

    override fun onBackPressed() {
        val self = this
        // A missing intent or extra gives null or false, and both fall through to the normal back
        // behaviour.
        val bFromNaviUp = intent?.getBooleanExtra("perform_back_button_as_navi_up", false)
        // The extra alone is not enough: the activity must also implement BackButtonCallback. The
        // callback runs first, then finish() replaces the default back handling.
        if (bFromNaviUp == true && self is BackButtonCallback) {
            self.onBackPressedForNaviUp()
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
