/*
 * Runs a four-microphone check on a glass wearable and shows the outcome as pass/fail rows with
 * repair hints. loadResults either restores per-mic booleans saved under the GLASS_MIC detail keys
 * and renders them at once, or resets to MIC_1 and waits on a start button. From there
 * MicClickListener drives the steps: showMicProgress sends a test request naming one mic, and
 * showConfirmDialog puts up positive and negative buttons for that same mic. micResults is the
 * state these steps share: showResult draws it in insertion order, collectResults writes it back
 * out as strings, and loadResults is the only shown code that fills it.
 */
package com.samsung.android.voc.diagnosis.wearable.glass

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.BaseWearableDiagnosis
import unnamed.DiagnosisResultTextUtil
import unnamed.ListitemDiagnosisResultBinding
import unnamed.MicClickListener
import unnamed.MicTestResultListener
import unnamed.TestResultCallback
import unnamed.ViewDiagnosisDetailCommonBinding

class GlassMicDiagnosis(context: Context) : BaseWearableDiagnosis(context, DiagnosisType.GLASS_MIC, WearableRequestTestType.GLASS_MIC) {
    lateinit var binding: ViewDiagnosisDetailCommonBinding


    var retryPending: Boolean = false
    var resultReady: Boolean = false


    var statusText: String = ""

    /**
     * Each mic pairs the title string of its result row with the command text sent as micNum, so
     * MIC_3 sends "3".
     */
    enum class MicType(val titleRes: Int, val command: String) {
        MIC_1(R.string.diagnosis_glass_mic1_result, "1"),
        MIC_2(R.string.diagnosis_glass_mic2_result, "2"),
        MIC_3(R.string.diagnosis_glass_mic3_result, "3"),
        MIC_4(R.string.diagnosis_glass_mic4_result, "4"),
    }

    /**
     * Reset to MIC_1 on every loadResults, and the start button is bound to the value read at that
     * moment.
     */
    var currentMicType = MicType.MIC_1

    /**
     * LinkedHashMap keeps insertion order, which sets the order of both the result rows and the
     * failure repair types. A mic with no entry gets no row and no repair type.
     */
    val micResults = LinkedHashMap<MicType, Boolean>() // mic type, result

    override fun createView(parent: ViewGroup, importantForAccessibility: Boolean): View {
        // attachToRoot is false, so the root is not added to parent here; it is handed back to the
        // caller.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_diagnosis_detail_common, parent, false as Boolean)
        contentView = binding.contentLayout
        setupTitleLayout(binding.commonTitleLayout)
        return binding.root
    }

    override fun loadResults(bundle: Bundle) {
        super.loadResults(bundle)
        currentMicType = MicType.MIC_1
        // Cleared first so that entries from an earlier run cannot survive into this one.
        micResults.clear()
        if (hasSavedResult()) {
            val map = savedResults()
            val first = map[DiagnosisDetailResultType.GLASS_MIC_MIC_1]
            val second = map[DiagnosisDetailResultType.GLASS_MIC_MIC_2]
            val third = map[DiagnosisDetailResultType.GLASS_MIC_MIC_3]
            val forth = map[DiagnosisDetailResultType.GLASS_MIC_MIC_4]
            // Saved values are text, and a null or empty one means that mic was not recorded, so
            // it is skipped. toBoolean() gives true only for "true" in any letter case, so any
            // other non-empty text is read as a fail.
            if (!TextUtils.isEmpty(first)) {
                micResults[MicType.MIC_1] = first.toBoolean()
            }
            if (!TextUtils.isEmpty(second)) {
                micResults[MicType.MIC_2] = second.toBoolean()
            }
            if (!TextUtils.isEmpty(third)) {
                micResults[MicType.MIC_3] = third.toBoolean()
            }
            if (!TextUtils.isEmpty(forth)) {
                micResults[MicType.MIC_4] = forth.toBoolean()
            }

            Log.i("GlassMicDiagnosis", "diagnosisDetailResultmap : " + first + " / " + second + " / " + third + " / " + forth)
            // A restored run goes straight to the result screen, and the return keeps the start
            // button from being set up.
            showResult(isPass())
            return
        }

        val micType = currentMicType
        binding.guideText.setText(R.string.diagnosis_glass_mic_guide_first)
        binding.guideText.setVisibility(View.VISIBLE)
        // With nothing saved, the start tap passes code 0 to the listener, together with the mic
        // type captured above.
        actionButtons.startButton.setOnClickListener(MicClickListener(this, micType, 0))
        actionButtons.startButton.setVisibility(View.VISIBLE)
    }

    /**
     * Left empty because this class does its setup in loadResults.
     */
    override fun onPrepare(bundle: Bundle) {
    }

    fun showMicProgress(micType: MicType) {
        // The progress text is picked per mic, so MIC_2 shows the mic2 progress string.
        val descRes = when (micType) {
            MicType.MIC_1 -> context.getString(R.string.diagnosis_glass_mic_progress_mic1)
            MicType.MIC_2 -> context.getString(R.string.diagnosis_glass_mic_progress_mic2)
            MicType.MIC_3 -> context.getString(R.string.diagnosis_glass_mic_progress_mic3)
            MicType.MIC_4 -> context.getString(R.string.diagnosis_glass_mic_progress_mic4)
        }
        binding.progressText.setText(descRes)
        binding.progressText.setVisibility(View.VISIBLE)
        binding.helpAnimationLayout.animationView.setAnimation(R.raw.diagnostics_help_glass_mic)
        binding.helpAnimationLayout.animationContainer.setVisibility(View.VISIBLE)
        binding.helpAnimationLayout.animationView.d()

        // The request payload names the mic by its command, giving {"micNum":"2"} for MIC_2.
        val micByte = JSONObject().also {
            try {
                it.put("micNum", micType.command)
            } catch (e: Exception) {
                Log.e("GlassMicDiagnosis", e.message!!)
            }
        }

        // Two separate MicTestResultListener instances fill the callback's two listener slots, and
        // the last argument is null.
        requestTest(micByte, TestResultCallback(testInfo.testItem, MicTestResultListener(this), MicTestResultListener(this)), null)
    }

    fun showConfirmDialog(micType: MicType) {
        binding.helpAnimationLayout.animationView.a()
        binding.helpAnimationLayout.animationContainer.setVisibility(View.GONE)
        binding.progressText.setVisibility(View.GONE)
        binding.guideText.setText(context.getString(R.string.mic_diagnosis_confirm_message))
        binding.guideText.setVisibility(View.VISIBLE)

        // The buttons are bound before they are shown. Positive passes code 2 and negative passes
        // code 1, both with the same mic, so the listener gets a different code for each answer.
        bindButtons(actionButtons.positiveButton, actionButtons.negativeButton)

        actionButtons.positiveButton.setVisibility(View.VISIBLE)
        actionButtons.negativeButton.setVisibility(View.VISIBLE)

        actionButtons.positiveButton.setOnClickListener(MicClickListener(this, micType, 2))
        actionButtons.negativeButton.setOnClickListener(MicClickListener(this, micType, 1))
    }

    /**
     * isPass only picks the title, the fail guide, the repair types and the result code; the rows
     * always come from micResults.
     */
    fun showResult(isPass: Boolean) {
        setTitle(if (isPass) R.string.normal else R.string.diagnosis_watch_mic_issue_detected)
        binding.resultLayout.setVisibility(View.VISIBLE)
        binding.resultHeader.setVisibility(View.VISIBLE)
        binding.progressText.setVisibility(View.GONE)
        binding.helpAnimationLayout.animationContainer.setVisibility(View.GONE)
        binding.failGuideLayout.setVisibility(if (isPass) View.GONE else View.VISIBLE)
        // Adds one row per entry in map order. For example, {MIC_1=true, MIC_2=false} gives two
        // rows, each titled from its titleRes and marked with its boolean by
        // DiagnosisResultTextUtil.
        micResults.forEach {
            val micType = it.key
            val result = it.value
            val view = DataBindingUtil.inflate<ListitemDiagnosisResultBinding>(LayoutInflater.from(context), R.layout.listitem_diagnosis_result, binding.resultListLayout, false as Boolean)
            view.titleText.setText(DiagnosisResultTextUtil.getResultText(context, context.resources.getString(micType.titleRes), result))
            view.descriptionText.setVisibility(View.GONE)
            view.arrowIcon.setVisibility(View.GONE)
            binding.resultListLayout.addView(view.root)
        }

        bindRetryButton(actionButtons.retryBtn)

        val repairTypes = ArrayList<DiagnosisRepairType>()
        if (isPass) {
            repairTypes.add(DiagnosisRepairType.GLASS_MIC_SUCCESS)
        } else {
            // Each false entry adds its own fail type, so {MIC_1=true, MIC_2=false, MIC_4=false}
            // yields MIC_2_FAIL and then MIC_4_FAIL. If isPass is false but no entry is false, the
            // list stays empty.
            for ((key, value) in micResults) {
                if (key == MicType.MIC_1 && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_MIC_1_FAIL)
                }
                if (key == MicType.MIC_2 && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_MIC_2_FAIL)
                }
                if (key == MicType.MIC_3 && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_MIC_3_FAIL)
                }
                if (key == MicType.MIC_4 && !value) {
                    repairTypes.add(DiagnosisRepairType.GLASS_MIC_4_FAIL)
                }
            }
        }
        showRepairTypes(isPass, repairTypes)

        val functions = ArrayList<DiagnosisFunctionType>()
        // On failure only, a coroutine in the host fragment's lifecycle scope asks for a
        // recommended function. Each function it delivers is appended to the same list that is
        // handed to showFunctions.
        if (!isPass) {
            val scope = hostFragment.lifecycleScope
            val functionDispatcher = dispatcher
            val device = hostFragment.wearableDevice
            val onFunctionLoaded: (DiagnosisFunctionType) -> Unit = { functions.add(it) }
            scope.launch {
                getRecommendedFunctionIfNotPremium(device, onFunctionLoaded, functionDispatcher)
            }
        }
        // ERROR_REPORTS is appended whether the run passed or failed.
        functions.add(DiagnosisFunctionType.ERROR_REPORTS)
        val functionLayout = binding.resultFunctionLayout
        showFunctions(functionLayout, functions, if (isPass) DiagnosisAppResultType.GLASS_MIC_PASS_1 else DiagnosisAppResultType.GLASS_MIC_FAIL_1)
        binding.resultFunctionLayout.root.setVisibility(View.VISIBLE)
    }

    override fun collectResults() {
        val resultMap: HashMap<DiagnosisDetailResultType, String> = HashMap()

        // Writes a key for every mic and uses an empty string for a mic with no entry, which
        // loadResults skips. So {MIC_1=true} saves "true", "", "", "" and restores only MIC_1.
        for (value in MicType.entries) {
            when(value) {
                MicType.MIC_1 -> resultMap[DiagnosisDetailResultType.GLASS_MIC_MIC_1] = if (micResults[MicType.MIC_1] != null) micResults[MicType.MIC_1].toString() else ""
                MicType.MIC_2 -> resultMap[DiagnosisDetailResultType.GLASS_MIC_MIC_2] = if (micResults[MicType.MIC_2] != null) micResults[MicType.MIC_2].toString() else ""
                MicType.MIC_3 -> resultMap[DiagnosisDetailResultType.GLASS_MIC_MIC_3] = if (micResults[MicType.MIC_3] != null) micResults[MicType.MIC_3].toString() else ""
                MicType.MIC_4 -> resultMap[DiagnosisDetailResultType.GLASS_MIC_MIC_4] = if (micResults[MicType.MIC_4] != null) micResults[MicType.MIC_4].toString() else ""
            }
        }

        setResults(resultMap)
    }

}
