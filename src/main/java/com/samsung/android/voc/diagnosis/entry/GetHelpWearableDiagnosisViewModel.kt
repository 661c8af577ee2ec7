/*
 * Turns a diagnostics status stream and item counts into LiveData for a wearable diagnosis screen:
 * the button label and enabled flag, the description text, a coloured result line, and the normal
 * and action-required counts. Each getter builds a new mapped or merged LiveData over the lateinit
 * status, notCheckedItemCount and repository fields. Those fields must therefore be set before any
 * getter runs. changeStatus has an effect only when the repository is a FakeDiagnosticsRepository.
 */
package com.samsung.android.voc.diagnosis.entry

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.voc.common.base.BaseAndroidViewModel
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.common.diagnostics.FakeDiagnosticsRepository
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class GetHelpWearableDiagnosisViewModel protected constructor() : BaseAndroidViewModel(null) {
    private val loggerLazy = lazy { Logger("GetHelpWearableDiagnosisViewModel") }
    private val logger get() = loggerLazy.value

    /**
     * Each pair is (label string resource, enabled flag), and both labels keep the button enabled.
     */
    private val buttonStartLazy = lazy {
        Pair(R.string.diagnosis_result_button_start, true)
    }

    private val buttonResultLazy = lazy {
        Pair(R.string.diagnosis_result_button_details, true)
    }

    private val buttonStart get() = buttonStartLazy.value
    private val buttonResult get() = buttonResultLazy.value
    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var status: LiveData<DiagnosticsStatus>
    private lateinit var notCheckedItemCount: MutableLiveData<Int>
    private lateinit var enableFakeRepository: LiveData<Boolean>

    private lateinit var repository: DiagnosticsRepository
    /**
     * Advances the fake repository to its next status; with any other repository the as? cast
     * yields null and the call only logs.
     */
    fun changeStatus() {
        val logger = logger
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "button click status change")
        (repository as? FakeDiagnosticsRepository)?.changeNextStatus()
    }

    /**
     * INIT, PROCESS and RESET show the start label; RESULT and any other status show the details
     * label.
     */
    fun getButtonState() = status.map {
        when (it) {
            DiagnosticsStatus.INIT -> buttonStart
            DiagnosticsStatus.PROCESS -> buttonStart
            DiagnosticsStatus.RESET -> buttonStart
            else -> buttonResult
        }
    }


    /**
     * notCheckedItemCount only triggers a recompute and its value is ignored; every status branch
     * picks the same tablet or phone string.
     */
    fun getDescription(): LiveData<String> = merge(status, notCheckedItemCount) { status, _ ->
        when (status) {
            DiagnosticsStatus.INIT -> application().getString(
                if (SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_connected_device_diagnostics_description_for_tablet
                else R.string.diagnosis_connected_device_diagnostics_description
            )

            DiagnosticsStatus.RESET -> application().getString(
                if (SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_connected_device_diagnostics_description_for_tablet
                else R.string.diagnosis_connected_device_diagnostics_description
            )

            else -> application().getString(
                if (SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_connected_device_diagnostics_description_for_tablet
                else R.string.diagnosis_connected_device_diagnostics_description
            )
        }
    }

    fun getDescriptionResultDescription(): LiveData<SpannableStringBuilder> {
        return merge(status, repository.itemCount) { status, pair ->
            val infoPair = when (status) {
                // pair.second is the action-required count: 0 gives the success text in the good
                // colour, and any other count gives the fail text in the need-action colour.
                // Outside RESULT, infoPair is null and an empty builder is emitted.
                DiagnosticsStatus.RESULT -> if (pair.second == 0)
                    Pair(R.string.diagnosis_result_success, R.color.diagnosis_state_good)
                else
                    Pair(
                        R.string.diagnosis_result_fail,
                        R.color.diagnosis_state_need_action
                    )

                else -> null
            }
            val sb = SpannableStringBuilder()
            infoPair?.let {
                val s = application().getString(R.string.diagnosis_result)
                // The placeholder index is taken from the unformatted template, so the span starts
                // where the inserted word begins; for example, a template "Result: %s" gives p =
                // 8.
                val p = s.indexOf("%s")
                val text = String.format(
                    s,
                    application().getString(it.first)
                )
                sb.append(text)
                // Colour the text from the placeholder position to the end
                sb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            application(),
                            it.second
                        )
                    ), p, sb.length, 0
                )
            }
            sb
        }
    }


    /**
     * The result section is shown while diagnostics run and after they finish; INIT, RESET and
     * other states hide it.
     */
    fun getDisplayResult() =
        status.map {
            when (it) {
                DiagnosticsStatus.RESULT -> true
                DiagnosticsStatus.PROCESS -> true
                else -> false
            }
        }


    /**
     * itemCount pairs are (normal count, action-required count), and these getters expose each one
     * as text or as a number.
     */
    fun getNormalCountDescription() = repository.itemCount.map { it.first.toString() }

    fun getActionRequiredCountDescription() = repository.itemCount.map { it.second.toString() }

    fun getActionRequiredCount() = repository.itemCount.map { it.second }

    fun getEnableFakeRepository():LiveData<Boolean>{
        return enableFakeRepository
    }

    override fun getViewModelTag(): String = "GetHelpWearableDiagnosisViewModel"

    companion object
}
