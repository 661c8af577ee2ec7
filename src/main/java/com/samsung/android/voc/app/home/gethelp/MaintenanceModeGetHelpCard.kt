/*
 * Drives the maintenance-mode get-help card by asking a system content provider whether repair
 * mode is supported and storing the answer in the binding. init casts the given binding, sets the
 * support flag, then installs a click listener on the description that asks the same provider for
 * a guide screen intent and starts it.
 */
package com.samsung.android.voc.app.home.gethelp

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ViewDataBinding
import com.samsung.android.voc.app.databinding.CardGethelpMaintenanceBinding
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ViewUtils
import com.samsung.android.voc.common.util.ui.LifecycleCallback

/**
 * init must be called before anything else; it reads and casts the binding, so a binding of
 * another type throws.
 */
class MaintenanceModeGetHelpCard : LifecycleCallback {
    private lateinit var binding: CardGethelpMaintenanceBinding
    fun init(binding: ViewDataBinding) {
        this.binding = binding as CardGethelpMaintenanceBinding
        isSupported()
        initLayout()
    }

    /**
     * The flag ends up false when the provider returns no bundle, has no result key, or the call
     * throws; errors are only logged.
     */
    private fun isSupported() {
        var result: Boolean? = null
        try {
            result = binding.root.context.contentResolver.call(
                Uri.parse("content://com.samsung.android.sm.dcapi"),
                "dc_repairmode_is_support_mode", null, null
            )?.getBoolean("result", false)
            SCareLog.d("MaintenanceModeGetHelpCard", "isSupported result : $result")
        } catch (e: Exception) {
            SCareLog.e("MaintenanceModeGetHelpCard", "isSupported error:$e")
        }
        binding.isSupported = result ?: false
    }

    private fun initLayout() {
        // On each click the provider is asked for the guide intent, which is started from the
        // activity hosting the clicked view; nothing happens if there is no intent or no activity.
        description.setOnClickListener { view: View ->
            var intent: Intent? = null
            try {
                intent = binding.root.context.contentResolver.call(
                    Uri.parse("content://com.samsung.android.sm.dcapi"),
                    "dc_repairmode_get_guide_screen_info",
                    null,
                    null
                )?.getParcelable("intent_from_dc")
                intent?.let { ViewUtils.findActivityFromView(view)?.startActivity(it) }
            } catch (e: Exception) {
                SCareLog.e("MaintenanceModeGetHelpCard", "guide screen error:$e")
            }
        }
    }

    /**
     * Reads through the lateinit binding, so using it before init throws.
     */
    val description: AppCompatTextView
        get() = binding.description

    companion object
}
