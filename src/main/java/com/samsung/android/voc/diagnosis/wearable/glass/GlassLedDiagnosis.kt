/*
 * Runs the glass status-light check as a guided question flow. onPrepare either restores saved
 * outer and inner outcomes and shows the result, or shows a start button wired to the outer LED.
 * runLedTest updates the guide and animation and sends a JSON test request naming the LED
 * position. showQuestion then enables yes and no buttons, each carrying a LedClickListener for
 * that LED. outerPassed and innerPassed are the shared state: getDetailResult saves them,
 * onPrepare restores them, and showResult turns them into result rows and repair hints.
 */
package com.samsung.android.voc.diagnosis.wearable.glass

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import org.json.JSONObject
import unnamed.BaseDiagnosis
import unnamed.DeviceTestAction
import unnamed.DiagnosisDetailBinding
import unnamed.LedCallback
import unnamed.LedClickListener
import unnamed.ResultCallback
import unnamed.ResultItemBinding
import unnamed.ResultTextFormatter
import unnamed.TestCallbacks
import unnamed.qh3
import unnamed.qz8

class GlassLedDiagnosis @JvmOverloads constructor(context: Context) : BaseDiagnosis(context, DiagnosisType.GLASS_LED, WearableRequestTestType.GLASS_LED) {

    /**
     * Assigned in onCreateView; every UI method depends on it.
     */
    lateinit var binding: DiagnosisDetailBinding
    /**
     * Both outcomes start false, so an LED that was never answered counts as failed in the result
     * rows and the repair list.
     */
    var outerPassed = false
    var innerPassed = false
    var note = ""
    /**
     * Reset to OUTER by every onPrepare, so the start button always begins with the outer LED.
     */
    var ledType = LedType.OUTER

    /**
     * titleRes labels the result row for the LED, and command is the value sent as ledPosition.
     */
    enum class LedType(@get:StringRes val titleRes: Int, val command: String) {
        OUTER(R.string.diagnosis_glass_led_outer_result, "outer"), INNER(
            R.string.diagnosis_glass_led_inner_result,
            "inner"
        )
    }

    /**
     * Saves each outcome as "true" or "false". onPrepare reads these back with toBoolean.
     */
    override fun getDetailResult() {
        val results = HashMap<DiagnosisDetailResultType, String>()
        results[DiagnosisDetailResultType.GLASS_LED_OUTER] = outerPassed.toString()
        results[DiagnosisDetailResultType.GLASS_LED_INNER] = innerPassed.toString()
        setDetailResult(results)
    }

    override fun restoreState(bundle: Bundle?) {
        // do nothing
    }

    /**
     * Shows the guide and animation for the chosen LED, then asks the device to run the test with
     * {"ledPosition": command}. For example, INNER sends "inner".
     */
    fun runLedTest(type: LedType) {
        val context = context
        if (type == LedType.OUTER) {
            binding.guideText.let {
                it.text = context.getString(R.string.diagnosis_glass_led_outer)
                it.visibility = View.VISIBLE
            }
            binding.helpLayout.animationView.let {
                it.setAnimation(R.raw.diagnostics_help_glass_status_light_out)
                it.d()
            }
            binding.helpLayout.animationContainer.setVisibility(View.VISIBLE)
        } else {
            binding.guideText.let {
                it.text = context.getString(R.string.diagnosis_glass_led_inner)
                it.visibility = View.VISIBLE
            }
            binding.helpLayout.animationView.let {
                it.setAnimation(R.raw.diagnostics_help_glass_status_light_in)
                it.d()
            }
        }

        var obj = JSONObject()
        // If put throws, the message is logged and the request still goes out with whatever obj
        // holds.
        try {
            obj.put("ledPosition", type.command)
        } catch (tr: Exception) {
            Log.e("GlassLedDiagnosis", tr.message!!)
        }
        runTest(obj, TestCallbacks(this.request.testItem, LedCallback(this), LedCallback(this)), null)
    }

    /**
     * Hides progress and re-enables yes and no. Their listeners are replaced so the answer applies
     * to this type, with code 1 on yes and code 2 on no.
     */
    fun showQuestion(type: LedType) {
        progressView.hide()
        controls.yesBtn.setEnabled(true)
        controls.noBtn.setEnabled(true)
        if (type == LedType.OUTER) {
            binding.guideText.setText(R.string.diagnosis_glass_led_outer_question)
        } else {
            binding.guideText.setText(R.string.diagnosis_glass_led_inner_question)
        }
        controls.yesBtn.setOnClickListener(LedClickListener(this, type, 1))
        controls.noBtn.setOnClickListener(LedClickListener(this, type, 2))
    }

    /**
     * Hides the question buttons, shows the summary, appends one row per LED, then sets the result
     * and the repair hints.
     */
    fun showResult(boolResult: Boolean) {
        controls.yesBtn.setVisibility(View.GONE)
        controls.noBtn.setVisibility(View.GONE)
        showMessage(if (boolResult) R.string.normal else R.string.diagnosis_glass_led_fail)
        binding.helpLayout.animationContainer.setVisibility(View.GONE)
        binding.resultSummaryLayout.setVisibility(View.VISIBLE)
        binding.resultDetailLayout.setVisibility(View.VISIBLE)
        val context = context
        // Each call appends two rows to resultItemContainer; this method does not remove rows
        // added earlier.
        val itemBinding = DataBindingUtil.inflate<ResultItemBinding>(
            LayoutInflater.from(context),
            R.layout.listitem_diagnosis_result,
            binding.resultItemContainer,
            false
        )
        itemBinding.resultText.setText(
            ResultTextFormatter.format(
                context,
                context.resources.getString(LedType.OUTER.titleRes),
                outerPassed
            )
        )
        binding.resultItemContainer.addView(itemBinding.root)
        val itemBinding1 = DataBindingUtil.inflate<ResultItemBinding>(
            LayoutInflater.from(context),
            R.layout.listitem_diagnosis_result,
            binding.resultItemContainer,
            false
        )
        itemBinding1.resultText.setText(
            ResultTextFormatter.format(
                context,
                context.resources.getString(LedType.INNER.titleRes),
                innerPassed
            )
        )
        binding.resultItemContainer.addView(itemBinding1.root)
        controls.retryBtn.let { button ->
            showRetryButton(button)
        }

        // On failure, each LED that did not pass adds its own hint. For example, outer true and
        // inner false gives only GLASS_LED_INNER_FAIL, while a failure with both true leaves the
        // list empty.
        val repairTypeList = ArrayList<DiagnosisRepairType>()
        if (boolResult) {
            repairTypeList.add(DiagnosisRepairType.GLASS_LED_SUCCESS)
        } else {
            if (!outerPassed) {
                repairTypeList.add(DiagnosisRepairType.GLASS_LED_OUTER_FAIL)
            }
            if (!innerPassed) {
                repairTypeList.add(DiagnosisRepairType.GLASS_LED_INNER_FAIL)
            }
        }

        setResult(boolResult, repairTypeList)
        val functionList = ArrayList<DiagnosisFunctionType>()
        // On failure, the functionList object is passed to ResultCallback with the device action
        // before ERROR_REPORTS is appended below.
        if (!boolResult) {
            qz8.D(qh3.K(this.viewModel), null, null,
                DeviceTestAction(
                    viewModel.device,
                    ResultCallback(4, this, functionList, boolResult),
                    resultLogger, null, 17
                ), 3
            )
        }

        // ERROR_REPORTS is always added, so the function layout always lists at least that entry.
        functionList.add(DiagnosisFunctionType.ERROR_REPORTS)
        setupResultLayout(binding.resultFunctionLayout, functionList,
            if (boolResult) DiagnosisAppResultType.GLASS_LED_PASS_1 else DiagnosisAppResultType.GLASS_LED_FAIL_1
        )

        binding.resultFunctionLayout.root.setVisibility(View.VISIBLE)
    }

    override fun onCreateView(parent: ViewGroup, attachToRoot: Boolean): View {
        // Inflated unattached whatever attachToRoot says; the returned root is attached by the
        // caller.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_diagnosis_detail_common,
            parent,
            false
        )
        contentView = binding.contentLayout
        setupTitle(binding.commonTitleLayout)

        return binding.root
    }

    override fun onPrepare(bundle: Bundle?) {
        super.onPrepare(bundle)
        ledType = LedType.OUTER

        // On restore, no test runs. The nullable toBoolean turns a missing or non-"true" entry
        // into false, and showResult then renders the saved verdict.
        if (isRestored()) {
            val diagnosisDetailResultmap = detailResults()
            outerPassed = diagnosisDetailResultmap[DiagnosisDetailResultType.GLASS_LED_OUTER].toBoolean()
            innerPassed = diagnosisDetailResultmap[DiagnosisDetailResultType.GLASS_LED_INNER].toBoolean()
            Log.i("GlassLedDiagnosis", "diagnosisDetailResultmap : $outerPassed / $innerPassed ")
            showResult(passed)
            return
        }

        // The start button captures the type now, which is OUTER after the reset above, and its
        // listener uses code 0.
        val type = ledType
        binding.descriptionText.let {
            it.setText(R.string.diagnosis_glass_led_start)
            it.visibility = View.VISIBLE
        }
        controls.startBtn.let {
            it.setOnClickListener(
                LedClickListener(
                    this,
                    type,
                    0
                )
            )
            it.visibility = View.VISIBLE
        }
    }
}
