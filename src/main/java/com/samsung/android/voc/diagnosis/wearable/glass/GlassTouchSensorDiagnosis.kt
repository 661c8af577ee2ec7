/*
 * Runs a touch sensor check on glasses. A start button sends a touchSensorTestStart operation, and
 * device replies lead to a result only once touchCompleted is set. The outcome is a JSON array of
 * per-touch values in which every entry must be 1; it is stored as text under one result key and
 * parsed back on restore. showResult either stops with a wear-detection dialog or shows pass or
 * fail with repair and function entries. Both showResult and release cancel pollTimer, which
 * clears callbacks on handler, and restoreState resets all run state before choosing between a
 * stored result and the guide screen.
 */
package com.samsung.android.voc.diagnosis.wearable.glass

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.Cancellable
import unnamed.CommandRequest
import unnamed.DiagnosisBase
import unnamed.ViewDiagnosisDetailCommonBinding
import java.util.ArrayList
import java.util.HashMap

class GlassTouchSensorDiagnosis(context: Context) : DiagnosisBase(context, DiagnosisType.GLASS_TOUCH_SENSOR, WearableRequestTestType.GLASS_TOUCH_SENSOR) {
    private lateinit var binding: ViewDiagnosisDetailCommonBinding
    /**
     * Per-touch outcomes from the device; restoreState replaces this with the parsed stored array.
     */
    private var touchResults = JSONArray()
    private var statusText = ""
    private val timeoutMillis = 66L

    /**
     * The command string is sent as the operation value.
     */
    enum class TestType(val command: String) {
        TEST_START ("touchSensorTestStart"),
        TEST_STATUS ("touchSensorTestStatus")
    }

    private var touchCompleted = false
    private var wearDetected = false
    /**
     * Set in restoreState to a Cancellable that removes every pending callback and message on
     * handler; it is null before that and after release.
     */
    private var pollTimer: Cancellable? = null
    private val resultState = MutableStateFlow(emptyList<Int>())

    /**
     * Sends {"operation": command}; either callback shows the result only when touchCompleted is
     * true, and otherwise the reply is ignored and the screen stays as it is.
     */
    private fun sendTestCommand(type: TestType) {
        val content = JSONObject()
        try {
            content.put("operation", type.command)
        } catch (e: Exception) {
            Log.e("GlassTouchSensorDiagnosis", e.message!!)
        }

        sendCommand(content, CommandRequest(requestTestType.testItem, { if (touchCompleted) showResult(isAllPassed()) }, { if (touchCompleted) showResult(isAllPassed()) }), null)
    }

    /**
     * An empty array fails. Example: [1,1,1] passes; [1,0,1] returns false at index 1; [] returns
     * false without looping.
     */
    private  fun isAllPassed(): Boolean {
        if(touchResults.length() > 0) {
            for(i in 0 until touchResults.length()) {
                if(touchResults.getInt(i) != 1) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Stores the array as JSON text, e.g. "[1,1,0]", which restoreState parses back.
     */
    override fun buildResultMap() {
        setResult(HashMap<DiagnosisDetailResultType, String>().apply {
            put(DiagnosisDetailResultType.GLASS_TOUCH_SENSOR_ARRAY, touchResults.toString())
        })
    }

    /**
     * A detected wear state takes precedence over result: the test is marked finished, polling is
     * cancelled, and a non-cancelable dialog offers only OK, which calls finishWithWearDetected.
     */
    private fun showResult(result: Boolean) {
        if (wearDetected) {
            isFinished = true
            pollTimer?.cancel()
            AlertDialog.Builder(context)
                .setMessage(R.string.diagnosis_glass_touch_sensor_wear_detection)
                .setPositiveButton(R.string.ok) { _, _ -> finishWithWearDetected() }
                .setCancelable(false)
                .setOnCancelListener { finishWithWearDetected() }
                .show()
            return
        }
        setTitle(if (result) R.string.normal else R.string.diagnosis_watch_touch_not_recognized)
        getBinding().run {
            // Hides the progress, guide and test views and stops polling before the result layout
            // is shown.
            run {
                progressComposeView.visibility = View.GONE
                guideText.visibility = View.GONE
                testLayout.visibility = View.GONE
                pollTimer?.cancel()

            }
            resultLayout.visibility = View.VISIBLE
            // The help animation is stopped, not only hidden.
            helpLayout.helpAnimation.stop()
            helpLayout.animationContainer.visibility = View.GONE
        }

        showRetry(buttonBinding.retryBtn)

        // Exactly one repair entry is added, either success or fail.
        setRepairList(result, ArrayList<DiagnosisRepairType>().apply {
            if(result){
                add(DiagnosisRepairType.GLASS_TOUCH_SENSOR_SUCCESS)
            }else{
                add(DiagnosisRepairType.GLASS_TOUCH_SENSOR_FAIL)
            }
        })

        // ERROR_REPORTS is always added; on failure a coroutine in the device's viewModelScope
        // requests repair info and then passes this same list object to showRepairFunctions.
        setFunctionLayout(getBinding().resultFunctionLayout, ArrayList<DiagnosisFunctionType>().apply  {

            if(!result) {
                val functionList = this
                val scope = device.viewModelScope
                val repo = repository
                val wearableDevice = device.wearableDevice
                val onRepairInfo = { showRepairFunctions(functionList, result) }
                scope.launch {
                    repo.requestRepairInfo(wearableDevice, onRepairInfo)
                }
            }
            add(DiagnosisFunctionType.ERROR_REPORTS) }, if (result) DiagnosisAppResultType.GLASS_TOUCH_SENSOR_PASS_1 else DiagnosisAppResultType.GLASS_TOUCH_SENSOR_FAIL_1)
        getBinding().resultFunctionLayout.root.visibility = View.VISIBLE
    }

    /**
     * Inflates the shared detail layout unattached and sets up the Compose progress view, whose
     * composition is disposed when the view is detached from its window.
     */
    override fun createView(parent: ViewGroup, historyView: Boolean): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_diagnosis_detail_common, parent, false)
        contentLayout = getBinding().contentLayout
        setTitleLayout(getBinding().commonTitleLayout)
        getBinding().progressComposeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )
            setContent {
                ProgressContent(this@GlassTouchSensorDiagnosis)
            }
        }
        return getBinding().root
    }

    override fun onPrepare(intent: Bundle?) {}

    override fun restoreState(intent: Bundle?) {
        super.restoreState(intent)
        // Clears all run state first, so a retry or restore never sees the previous run's touches
        // or flags.
        statusText = ""
        // Removing index 0 once for each original element empties the same array object in place.
        repeat(touchResults.length()){
            touchResults.remove(0)
        }
        resultState.value = emptyList()
        getBinding().progressComposeView.visibility = View.GONE
        touchCompleted = false
        wearDetected = false
        if (hasDetailResult()) {
            val result = diagnosisDetailResultmap[DiagnosisDetailResultType.GLASS_TOUCH_SENSOR_ARRAY]
            // A null or malformed stored value leaves the array empty, since it was cleared above;
            // the result shown still comes from isPassed, not isAllPassed.
            try {
                touchResults = JSONArray(result)
            } catch (_: Exception) {}
            Log.i("GlassTouchSensorDiagnosis", "diagnosisDetailResultmap : ${touchResults}")

            showResult(isPassed)
        } else {
            getBinding().helpLayout.helpAnimation.setAnimation(R.raw.diagnostics_help_glass_touch_sensor)
            getBinding().helpLayout.animationContainer.visibility = View.VISIBLE
            getBinding().guideText.setText(R.string.diagnosis_glass_touch_sensor_guide)
            getBinding().guideText.visibility = View.VISIBLE
            buttonBinding.startButton.setOnClickListener {
                sendTestCommand(
                    TestType.TEST_START
                )
            }
            buttonBinding.startButton.visibility = View.VISIBLE
            // Polling is armed only on a fresh run, not when a stored result is shown.
            pollTimer = Cancellable { handler?.removeCallbacksAndMessages(null) }
        }
    }

    private fun getBinding(): ViewDiagnosisDetailCommonBinding {
        return binding
    }

    /**
     * Cancels polling and drops all queued callbacks on both handlers, so nothing posted earlier
     * runs after release.
     */
    override fun release() {
        super.release()
        pollTimer?.cancel()
        pollTimer = null

        handler?.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
    }

}
