/*
 * Exposes the repository's diagnostics status and item count as LiveData and builds localized
 * description text from the status and the processed item count. It also handles the diagnosis
 * button: it opens the diagnosis gate activity and sends an analytics event whose label depends on
 * the current status.
 */
package com.samsung.android.voc.home.gethelp.diagnostics

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import unnamed.Analytics
import unnamed.DeviceInfoUtils
import unnamed.DiagnosticRepository
import unnamed.DiagnosticsLogger
import unnamed.combineLatest
import unnamed.findActivity

class GetHelpDiagnosticViewModel(private val application: Application, private val repository: DiagnosticRepository) : AndroidViewModel(application) {
    private val logger: DiagnosticsLogger by lazy(LazyThreadSafetyMode.NONE) {
        DiagnosticsLogger().apply {
            setTag("GetHelpDiagnosticViewModel")
        }
    }
    /**
     * Captured once at construction, while itemCount reads the repository again on every access.
     */
    val status: LiveData<DiagnosticsStatus> = repository.status
    val itemCount: LiveData<Int>
        get() = repository.itemCount
    /**
     * Emits false once when first observed, logging the value when debug logging is on.
     */
    val fakeRepositoryEnabled: LiveData<Boolean> = liveData {
        repository
        if (DiagnosticsLogger.isDebugEnabled()) {
            Log.d(logger.tag(),"${logger.prefix()}enable fake repository[${false}]")
        }
        emit(false)
    }
    /**
     * Each access builds a new combined LiveData. For example, PROCESS with a processed count of 3
     * picks the plural form for 3 and inserts 3.
     */
    val statusDescription: LiveData<String>
        get() = status.combineLatest(repository.processItemCount()) { state, itemCount ->
            val context = application.applicationContext
            when (state) {
                DiagnosticsStatus.PROCESS -> context.resources.getQuantityString(R.plurals.diagnostics_description_process, itemCount, itemCount)
                DiagnosticsStatus.RESULT -> context.getString(R.string.diagnostics_description_result)
                else -> {
                    // Every other status, INIT and RESET included, shows the initial text, with a
                    // tablet variant.
                    context.getString(if (DeviceInfoUtils.isTablet()) R.string.diagnostics_description_init_tablet else R.string.diagnostics_description_init)
                }
            }
        }

    fun onDiagnosisClick(v: View) {
        if (DiagnosticsLogger.isDebugEnabled()) {
            Log.d(logger.tag(),"${logger.prefix()}button click")
        }
        // If no activity can be found from the view, nothing happens, and no analytics event is
        // sent.
        v.findActivity()?.let {
            ActionUri.DIAGNOSIS_GATE_ACTIVITY.perform(
                it,
                Bundle().apply { putString("referer", "SGH1") }
            )
            // Read at click time: INIT, PROCESS and RESET give "Start". RESULT or a status not yet
            // set (null) gives "View results".
            val label = when (status.value) {
                DiagnosticsStatus.INIT, DiagnosticsStatus.PROCESS, DiagnosticsStatus.RESET -> {
                    "Start"
                }
                else -> {
                    "View results"
                }
            }
            Analytics.sendEvent("SGH1", "EGH7", label)
        }
    }

    /**
     * Only writes a debug log line; it changes no state.
     */
    fun logStatusChange() {
        if (DiagnosticsLogger.isDebugEnabled()) {
            Log.d(logger.tag(),"${logger.prefix()}button click status change")
        }
    }
}
