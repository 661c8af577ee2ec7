/*
 * Turns the diagnostics repository's status and counts into LiveData for the get-help screen:
 * button label and flag, description texts, image, result visibility and counts. Most getters map
 * the shared status LiveData alone or combine it with one repository stream through the merge
 * extension, and each call builds a new LiveData. buttonClick opens the diagnosis gate and logs a
 * usability event labelled from the current status. changeStatus only has an effect when the
 * repository is a FakeDiagnosticsRepository, and enableFakeRepository emits false.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.hardware.DiagnosticsRepository
import com.samsung.android.voc.diagnosis.hardware.util.convertToTimeString
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class GetHelpDiagnosticViewModel(
    private val activity: Activity,
    val repository: DiagnosticsRepository
) : AndroidViewModel(activity.application) {

    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { tag = "GetHelpDiagnosticViewModel" }
    }

    private val context: Context = activity.applicationContext
    private val status: LiveData<DiagnosticsStatus> = repository.status

    /**
     * Button states as (string resource, flag) pairs: the flag is true only for the start state
     * and false for the results state, and getButtonState picks between them.
     */
    private val buttonStart by lazy(LazyThreadSafetyMode.NONE) { Pair(R.string.diagnosis_view_tests, true) }
    private val buttonResult by lazy(LazyThreadSafetyMode.NONE) { Pair(R.string.diagnosis_view_results, false) }

    fun getButtonState(): LiveData<Pair<Int, Boolean>> {
        return status.map { status ->
            when (status) {
                // PROCESS keeps the start button, so the results button appears only for RESULT or
                // any status not listed here.
                DiagnosticsStatus.INIT,
                DiagnosticsStatus.PROCESS,
                DiagnosticsStatus.RESET -> buttonStart
                else -> buttonResult
            }
        }
    }

    fun getDescription(): LiveData<String> {
        return status.merge(repository.notCheckedItemCount) { state, hitCount ->
            when (state) {
                // hitCount both selects the plural form and fills the format argument, so a count
                // of 3 yields the matching plural text with 3 inserted.
                DiagnosticsStatus.PROCESS -> context.resources.getQuantityString(R.plurals.diagnosis_description_process, hitCount, hitCount)
                DiagnosticsStatus.RESULT -> context.getString(R.string.diagnosis_description_result)
                else -> {
                    if (SecUtilityWrapper.isTabletDevice()) {
                        context.getString(R.string.diagnosis_description_init_tablet)
                    } else {
                        context.getString(R.string.diagnosis_description_init)
                    }
                }
            }
        }
    }

    fun getDescriptionLastChecked(): LiveData<String?> {
        return status.merge(repository.lastChecked) { state, lastTimeInMillis ->
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "descriptionLastChecked [$state]")
            }
            // The last-checked text exists only while processing or once results are in; every
            // other status gives null so the view can hide it.
            when (state) {
                DiagnosticsStatus.PROCESS,
                DiagnosticsStatus.RESULT,
                -> {
                    context.getString(R.string.diagnosis_description_last_checked).format(lastTimeInMillis.convertToTimeString())
                }
                else -> null
            }
        }
    }

    fun getOverSevenDaysDescription(): LiveData<String?> {
        return status.merge(repository.lastChecked) { state, lastTimeInMillis ->
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "descriptionLastChecked [$state]")
            }
            // Uses the same status rule and time formatting as getDescriptionLastChecked, but with
            // the over-seven-days string; the log label is shared with that method.
            when (state) {
                DiagnosticsStatus.PROCESS,
                DiagnosticsStatus.RESULT,
                -> {
                    context.getString(R.string.diagnosis_over_seven_days_hit).format(lastTimeInMillis.convertToTimeString())
                }
                else -> null
            }
        }
    }

    fun getDescriptionResultDescription(): LiveData<SpannableStringBuilder> {
        return status.merge(repository.itemCount) { status, item ->
            val result = when (status) {
                // item.second is the action-required count, so (10, 0) gives the success text in
                // the good colour and (10, 2) gives the fail text in the need-action colour.
                DiagnosticsStatus.RESULT ->
                    Pair(
                        if (item.second == 0) R.string.diagnosis_result_success else R.string.diagnosis_result_fail,
                        if (item.second == 0) R.color.diagnosis_state_good else R.color.diagnosis_state_need_action)
                else -> null
            }
            // Outside RESULT an empty builder is emitted rather than null.
            val spannable = SpannableStringBuilder()
            if (result != null) {
                val rawString = context.getString(R.string.diagnosis_result)
                // Text before the placeholder is unchanged by format, so this index is where the
                // inserted result starts; with "Result: %s" and "Good" the span covers indexes 8
                // to 12, colouring only the result and any text after it.
                val placeHolderIndex = rawString.indexOf("%s")
                val resultString = rawString.format(context.getString(result.first))
                spannable.append(resultString)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, result.second)),
                    placeHolderIndex,
                    spannable.length,
                    0
                )
            }
            spannable
        }
    }

    fun getDescriptionImg(): LiveData<Int?> {
        return status.map { status ->
            when (status) {
                DiagnosticsStatus.INIT,
                DiagnosticsStatus.RESET -> R.drawable.diagnosis_get_help_main_image_01
                else -> null
            }
        }
    }

    // Results are shown while diagnosing and after it has finished
    fun getDisplayResult(): LiveData<Boolean> {
        return status.map { status ->
            when (status) {
                DiagnosticsStatus.PROCESS,
                DiagnosticsStatus.RESULT-> true
                else -> false
            }
        }
    }

    fun getNormalCountDescription(): LiveData<String> {
        // Reads the first element of the itemCount pair as text, while the action-required getters
        // read the second.
        return repository.itemCount.map { it.first.toString() }
    }

    fun getActionRequiredCountDescription(): LiveData<String> {
        return repository.itemCount.map { it.second.toString() }
    }

    /**
     * Numeric form of getActionRequiredCountDescription for callers that need the count rather
     * than text.
     */
    fun getActionRequiredCount() = repository.itemCount.map { it.second }

    fun buttonClick(v: View) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "button click")
        }
        activity?.let {
            // The toast comes before routing to the diagnosis gate link.
            ToastUtil.showLandscapeToast(it)
            LinkCenter.route(it, "voc://view/diagnosisGate", null)

            // Read at click time; if status has no value yet, the else branch logs "View results",
            // and PROCESS logs "Start" to match the button shown.
            val label = when (status.value) {
                DiagnosticsStatus.INIT,
                DiagnosticsStatus.PROCESS,
                DiagnosticsStatus.RESET -> "Start"
                DiagnosticsStatus.RESULT -> "View results"
                else -> "View results"
            }

            UsabilityLogger.eventLog("SGH1", "EGH7", label)
        }
    }

    fun changeStatus() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "button click status change")
        }
        (repository as? FakeDiagnosticsRepository)?.changeNextStatus()
    }

    /**
     * The liveData builder runs when first observed and emits the fixed false value once.
     */
    val enableFakeRepository: LiveData<Boolean> = liveData {
        val isEnable = false
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "enable fake repository[$isEnable]")
        }
        emit(isEnable)
    }
}
