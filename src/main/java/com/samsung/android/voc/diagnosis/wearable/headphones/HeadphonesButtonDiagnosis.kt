/*
 * Runs an interactive headphone button test that steps through the volume up, volume down and
 * function buttons in enum order. For each button it shows a prompt, starts the countdown timer
 * and sends a REQUEST_TEST command carrying that button's selection string. onButtonResult records
 * pass or fail, cancels the timer and pending handler messages, then moves on to the next button.
 * After the last button it marks the run finished and builds the result screen with per-button
 * rows, repair types and follow-up functions. onRestoreState either rebuilds that screen from
 * saved results or starts a fresh run, and onRelease stops the timer and queued callbacks.
 */
package com.samsung.android.voc.diagnosis.wearable.headphones

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableApiType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import org.json.JSONObject
import unnamed.BindingInflater
import unnamed.ButtonResponseCallback
import unnamed.DiagnosisDetailBase
import unnamed.DiagnosisTextUtils
import unnamed.GlassButtonTimer
import unnamed.JsonRequestBuilder
import unnamed.ListitemDiagnosisResultBinding
import unnamed.StartTestRunnable
import unnamed.ViewDiagnosisDetailCommonBinding
import unnamed.ViewLayoutUtils
import unnamed.appendValueFormat

class HeadphonesButtonDiagnosis constructor(context: Context) :
    DiagnosisDetailBase(
        context,
        DiagnosisType.HEADPHONES_BUTTONS, WearableRequestTestType.HEADPHONES_BUTTONS
    ) {
    /**
     * Assigned only in createView, so any method touching the views before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDiagnosisDetailCommonBinding

    /**
     * Declaration order is the test order, because onButtonResult advances by ordinal + 1.
     * selection goes into the request JSON, detailType keys the saved results, and failType is
     * reported when that button's result is false.
     */
    enum class ButtonType(
        val selection: String,
        val buttonString: Int,
        val detailType: DiagnosisDetailResultType,
        val failType: DiagnosisRepairType
    ) {
        VOLUME_UP(
            "up",
            R.string.button_test_result_volume_up,
            DiagnosisDetailResultType.HEADPHONES_BUTTON_UP,
            DiagnosisRepairType.HEADPHONES_BUTTONS_UP_FAIL
        ),
        VOLUME_DOWN(
            "down",
            R.string.button_test_result_volume_down,
            DiagnosisDetailResultType.HEADPHONES_BUTTON_DOWN,
            DiagnosisRepairType.HEADPHONES_BUTTONS_DOWN_FAIL
        ),
        FUNCTION(
            "function",
            R.string.diagnosis_headphones_buttons_function,
            DiagnosisDetailResultType.HEADPHONES_BUTTON_FUNCTION,
            DiagnosisRepairType.HEADPHONES_BUTTONS_FUNCTION_FAIL
        );
    }

    /**
     * Only the result for this button is accepted; it starts at VOLUME_UP and is reset on every
     * restore.
     */
    private var currentButton = ButtonType.VOLUME_UP
    /**
     * Null until onRestoreState starts a fresh run, and nulled again in onRelease, so every use is
     * null-checked.
     */
    var countDownTimer: GlassButtonTimer? = null
    /**
     * Once true, both onButtonResult and requestTest return early, so late responses change
     * nothing.
     */
    private var finished = false

    /**
     * A missing key means the button has not been tested yet; LinkedHashMap keeps entries in the
     * order they were recorded.
     */
    private val results: MutableMap<ButtonType?, Boolean?> = LinkedHashMap()

    /**
     * Writes an entry for every ButtonType, using an empty string for untested buttons. For
     * example, if only VOLUME_UP passed, the map is UP="true", DOWN="", FUNCTION="".
     * onRestoreState skips the empty strings, so those buttons come back as untested.
     */
    override fun collectResults() {
        val resultMap = HashMap<DiagnosisDetailResultType, String>()
        for (buttonType in ButtonType.values()) {
            resultMap[buttonType.detailType] = results[buttonType]?.toString() ?: ""
        }
        sendResults(resultMap)
    }

    /**
     * Always acts on currentButton, so the guard in requestTest lets the request through unless
     * the run has finished.
     */
    fun showCurrentButton() {
        val buttonType = currentButton
        binding.guideText.text = context.getString(R.string.button_test_press_button,
            context.getString(buttonType.buttonString))
        if (countDownTimer != null) {
            countDownTimer!!.start()
        }
        requestTest(buttonType)
    }

    /**
     * Drops stale responses: anything for a button other than currentButton, or anything arriving
     * after finishing. Cancelling the timer and clearing the handler before recording keeps queued
     * work for this button from running after its result is stored.
     */
    fun onButtonResult(button: ButtonType?, pass: Boolean) {
        if (finished || button != currentButton) {
            return
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        handler?.removeCallbacksAndMessages(null)
        results[button] = pass
        updateResultView()
        // For example, VOLUME_DOWN (ordinal 1) advances to FUNCTION (ordinal 2), while FUNCTION
        // gives getOrNull(3) == null, which ends the run.
        val nextButton =
            ButtonType.values().getOrNull(button!!.ordinal + 1)
        if (nextButton != null) {
            currentButton = nextButton
            showCurrentButton()
        } else {
            finished = true
            // Passes only if all three results are exactly true; a false or missing entry fails
            // the run.
            var passed = true
            for (buttonType in ButtonType.values()) {
                if (results[buttonType] != true) {
                    passed = false
                    break
                }
            }
            showResult(passed)
        }
    }

    fun requestTest(button: ButtonType) {
        if (finished || button != currentButton) {
            return
        }

        // prepareTest runs before each request, and the payload wraps {"selection": "up"} (or
        // "down"/"function") with the command's test item.
        prepareTest()
        val selection = button.selection
        val selectionObj = JSONObject().put("selection", selection)
        val payload =
            JsonRequestBuilder.makeJsonRequestTestItem(requestCommand.testItem,
                selectionObj)
        sendRequest(WearableApiType.REQUEST_TEST, payload,
            ButtonResponseCallback(this, button, selection, 5))
    }

    /**
     * Also used after a restore, so it relies only on the results map and the passed flag, not on
     * timer or progress state.
     */
    fun showResult(passed: Boolean) {
        setTitle(if (passed) R.string.normal else R.string.diagnosis_glass_button_press_not_detected)
        binding.guideLayout.guideImage.visibility = View.GONE
        binding.guideText.visibility = View.GONE
        viewHelper.refresh()
        binding.resultGroup.visibility = View.VISIBLE
        binding.actionGroup.visibility = View.VISIBLE
        binding.timerCountDown.visibility = View.GONE

        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        val retryBtn = resultButtons.retryBtn
        setupRetryButton(retryBtn)

        binding.resultContainer.removeAllViews()
        val results = results
        for (buttonType in ButtonType.values()) {
            // Untested buttons get no row.
            if (results[buttonType] == null) {
                continue
            }
            val resultBinding = BindingInflater.inflate(
                LayoutInflater.from(context), R.layout.listitem_diagnosis_result,
                binding.resultContainer, false) as ListitemDiagnosisResultBinding
            // The button name is passed as both format arguments.
            val addButtonText = context.getString(R.string.button_test_add_button,
                context.getString(buttonType.buttonString),
                context.getString(buttonType.buttonString))
            // Only the text before the first ':' is used as the result label
            val label = addButtonText.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            // The label gets " : %s" appended and is formatted using this button's pass flag.
            resultBinding.resultText.text = DiagnosisTextUtils.formatResultText(context,
                label.appendValueFormat(" : %s"),
                results[buttonType] == true)
            binding.resultContainer.addView(resultBinding.root)
        }


        // On a pass, only HEADPHONES_BUTTONS_SUCCESS is listed. On a failure, the failType of each
        // button whose result is explicitly false is listed, and untested buttons are not.
        val failTypes: MutableList<DiagnosisRepairType> = ArrayList()
        if (passed) {
            failTypes.add(DiagnosisRepairType.HEADPHONES_BUTTONS_SUCCESS) //버튼 테스트 완료. 결과화면 표시!
        } else {
            for (buttonType in ButtonType.values()) {
                if (results[buttonType] == false) {
                    failTypes.add(buttonType.failType)
                }
            }
        }
        setupResultDetails(passed, failTypes)

        binding.noticeText.setText(R.string.diagnosis_watch_button_fail_notice)
        // The notice is shown only when the run failed.
        binding.noticeText.visibility = if (passed) View.GONE else View.VISIBLE
        val repairBtn = resultButtons.repairBtn
        setupRepairButton(repairBtn, failTypes)
        // A failure adds the fail FAQ and three contact options, and ERROR_REPORTS is appended
        // last in both cases.
        val types: MutableList<DiagnosisFunctionType> = ArrayList()
        if (passed) {
            types.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS)
        } else {
            types.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
            types.add(DiagnosisFunctionType.CALL_US)
            types.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER)
            types.add(DiagnosisFunctionType.TEXT_CHAT)
        }
        types.add(DiagnosisFunctionType.ERROR_REPORTS)

        setupFunctions(
            binding.resultFunctionLayout,
            types,
            if (passed) DiagnosisAppResultType.HEADPHONES_BUTTONS_PASS_1 else DiagnosisAppResultType.HEADPHONES_BUTTONS_FAIL_1
        )
        binding.resultFunctionLayout.root.visibility = View.VISIBLE
    }

    /**
     * Must run before onRestoreState, because that method and everything it calls read binding.
     */
    override fun createView(parent: ViewGroup, animate: Boolean): View {
        val binding = BindingInflater.inflate(
            LayoutInflater.from(context), R.layout.view_diagnosis_detail_common, parent, false) as ViewDiagnosisDetailCommonBinding
        this.binding = binding
        titleView = binding.titleText
        setupTitle(binding.commonTitleLayout)
        return this.binding.root
    }

    /**
     * Stores nothing here, and onRestoreState relies on the base class's saved results instead.
     */
    override fun onSaveState(savedState: Bundle?) {}

    override fun onRestoreState(savedState: Bundle?) {
        super.onRestoreState(savedState)

        // Clears progress before deciding, so a restore never continues half-finished results.
        results.clear()
        currentButton = ButtonType.VOLUME_UP
        finished = false
        if (hasSavedResults()) {
            val resultMap = savedResults
            for (buttonType in ButtonType.values()) {
                val dataString = resultMap[buttonType.detailType]
                if (dataString != null && dataString.length > 0) {
                    // toBoolean yields true only for "true" (ignoring case), so any other
                    // non-empty string counts as a failure.
                    results[buttonType] = dataString.toBoolean()
                }
            }
            // Shows the result right away using the base isPassed value, without rerunning the
            // test.
            showResult(isPassed)
        } else {
            countDownTimer = GlassButtonTimer(this, 9)
            ViewLayoutUtils.setTopMargin(
                context.resources.getDimensionPixelSize(R.dimen.diagnosis_view_glass_button_timer_top),
                binding.timerCountDown)
            binding.timerCountDown.visibility = View.VISIBLE
            ViewLayoutUtils.setTopMargin(
                context.resources.getDimensionPixelSize(R.dimen.diagnosis_view_glass_button_guide_top),
                binding.guideText)
            binding.guideText.visibility = View.VISIBLE
            binding.guideLayout.guideImage.visibility = View.GONE

            // When a saved state is present, the start is posted on uiHandler after 1000 ms;
            // otherwise the first button is prompted immediately.
            if (savedState != null) {
                uiHandler.postDelayed(StartTestRunnable(this, 16), 1000)
            } else {
                showCurrentButton()
            }
        }
    }

    /**
     * finished is set first so that responses arriving during teardown are ignored by the guards.
     * Then the timer is cancelled and dropped, and pending work on both handlers is removed.
     */
    override fun onRelease() {
        finished = true
        super.onRelease()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
        handler?.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
    }
}
