/*
 * Blocks diagnosis while the device is in desktop mode or a multi-window or any-screen state, and
 * shows a dialog whose cancel and OK buttons finish the activity. checkDiagnosisAvailable runs the
 * checks and returns false after showing the dialog. On API 30 and up, a ContentObserver is
 * registered in onCreate and unregistered in onDestroy. It re-reads the any-screen setting on each
 * change, so a change while the screen is open also shows the block dialog. The desktop dialog is
 * kept in a field so onDestroy can dismiss it.
 */
package com.samsung.android.voc.diagnosis.common

import android.app.AlertDialog
import android.content.Context
import android.database.ContentObserver
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.UserHandle
import android.provider.Settings
import android.view.Gravity
import com.samsung.android.app.SemMultiWindowManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ContextUtil
import unnamed.DeviceUtil
import unnamed.DialogParams
import unnamed.LogPrinter
import unnamed.Logger

abstract class DiagnosisBaseActivity : BaseActivity() {

    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger("DiagnosisBaseActivity")
    }

    // Watches the "any_screen_running" setting
    private val screenStateObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        // Callbacks are posted to the main looper, so the dialog is built on the UI thread. Only a
        // change that leaves the setting at 1 shows it.
        override fun onChange(selfChange: Boolean) {
            if (isAnyScreenRunning()) {
                showMultiWindowBlockDialog(this@DiagnosisBaseActivity)
            }
        }
    }
    /**
     * Kept so onDestroy can dismiss the desktop-mode dialog. Each failed desktop check replaces
     * it.
     */
    private var desktopDialog: AlertDialog? = null

    fun checkDiagnosisAvailable(): Boolean {
        val isFullScreenActive = AtomicBoolean()
        // Builds whose ro.build.characteristics contains "desktop" skip both checks and always get
        // true.
        if (!DeviceUtil.getSystemProperty("ro.build.characteristics", "").contains("desktop")) {
            // Check if at desktop mode
            if (DeviceUtil.isDesktopMode(this)) {
                val log = logger
                if (Logger.isDebugEnabled) {
                    val prefix = log.prefix
                    LogPrinter.debug(log.tag, "finishActivityAtDesktopMode", prefix)
                }
                // Canceling or pressing OK finishes the activity, so diagnosis cannot go on in
                // desktop mode.
                val builder = AlertDialog.Builder(this)
                    .setMessage(R.string.cant_use_diagnosis_at_desktop_mode)
                    .setOnCancelListener { finish() }
                    .setPositiveButton(R.string.ok) { _, _ -> finish() }
                desktopDialog = builder.create()
                desktopDialog?.window?.setGravity(Gravity.CENTER)
                desktopDialog?.show()
                return false
            }
            // Check if at multi window mode
            if (isInMultiWindowMode || isAnyScreenRunning() || SemMultiWindowManager().mode != 0) {
                // Any one of these blocks diagnosis: the framework multi-window flag, the
                // any-screen setting, or a SemMultiWindowManager mode other than 0.
                showMultiWindowBlockDialog(this@DiagnosisBaseActivity)
                return false
            }
        }

        return true
    }

    fun showMultiWindowBlockDialog(context: Context?) {
        // A context that resolves to no Activity returns without a dialog. The dialog's cancel and
        // OK finish the resolved activity, while the finishing and destroyed guard tests this one.
        val activity = ContextUtil.findActivity(context) ?: return
        val log = logger
        if (Logger.isDebugEnabled) {
            val prefix = log.prefix
            LogPrinter.debug(log.tag, "finishActivityAtMultiWindow", prefix)
        }
        if (!isFinishing && !isDestroyed) {
            val params = DialogParams(this, "finishActivityAtMultiWindow")
            params.onCancel = { activity.finish() }
            params.onPositiveClick = { activity.finish() }
            AlertDialogBuilder(params)
        }
    }

    fun isAnyScreenRunning(): Boolean {
        // True only on API 30 and up when the per-user setting reads exactly 1. An unset setting
        // reads as the default 0, which gives false.
        return if (Build.VERSION.SDK_INT < 30 || Settings.System.semGetIntForUser(
                contentResolver,
                "any_screen_running",
                0,
                UserHandle.semGetMyUserId()
            ) != 1
        ) {
            false
        } else {
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        initToolbar(-1)
        // Registering Any ScreenRunning status listener
        try {
            // A failed registration is logged and swallowed, so the activity still opens but gets
            // no live updates.
            if (Build.VERSION.SDK_INT >= 30) {
                val uri = Settings.System.getUriFor("any_screen_running")
                // notifyForDescendants is false, so only this exact setting URI triggers onChange.
                contentResolver.registerContentObserver(uri, false, screenStateObserver)
            }
        } catch (e: Exception) {
            val log = logger
            val prefix = log.prefix
            LogPrinter.error(log.tag, e.toString(), prefix)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Unregistering Any ScreenRunning status listener
            if (Build.VERSION.SDK_INT >= 30) {
                // Uses the same API 30 guard as the registration in onCreate.
                contentResolver.unregisterContentObserver(screenStateObserver)
            }
        } catch (e: Exception) {
            val log = logger
            val prefix = log.prefix
            LogPrinter.error(log.tag, e.toString(), prefix)
        }
        // Dismissing the dialog and dropping the reference keeps it from outliving the destroyed
        // activity.
        desktopDialog?.dismiss()
        desktopDialog = null
    }
}
