/*
 * Runs a speaker check on a connected glasses device. A start button sends a play command naming a
 * speaker side, and when the device answers, whether it succeeds or fails, the user is asked to
 * confirm what they heard. Answering no shows a failure result whose title, message and repair
 * entries depend on the leftPassed and rightPassed flags. buildResultMap writes those flags into
 * the result map, and restoreState reads them back to redraw a stored result or else shows the
 * wear prompt and start button. createView must run first, because every screen update goes
 * through the lateinit binding.
 */
package com.samsung.android.voc.diagnosis.wearable.glass

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.CommandRequest
import unnamed.DiagnosisBase
import unnamed.ViewDiagnosisDetailCommonBinding
import java.util.ArrayList
import java.util.HashMap

class GlassSpeakerDiagnosis(context: Context) : DiagnosisBase(context, DiagnosisType.GLASS_SPEAKER, WearableRequestTestType.GLASS_SPEAKER) {
    private lateinit var binding: ViewDiagnosisDetailCommonBinding
    private var statusText = ""
    /**
     * Reset to LEFT on every restoreState; the device callbacks in playSpeaker read this field
     * rather than their own argument.
     */
    private var speakerType = SpeakerType.LEFT
    /**
     * Per-side outcomes that choose the fail title, message and repair entries; they are persisted
     * as "true" or "false" strings.
     */
    private var leftPassed = false
    private var rightPassed = false

    private var extraFlagL = false
    private var extraFlagM = false

    /**
     * The command string is the value sent under the speakerPosition key.
     */
    enum class SpeakerType(val command: String) {
        LEFT("left"),
        RIGHT("right")
    }

    /**
     * Shows the progress overlay with a side-specific label, then sends {"speakerPosition":
     * "left"} or "right" for the current test item.
     */
    private fun playSpeaker(type: SpeakerType) {
        progressHelper.show(getBinding().progressLayout)
        getBinding().progressLayout.progressText.setText(if (type == SpeakerType.LEFT) R.string.diagnosis_glass_speaker_left_speaker_play else R.string.diagnosis_glass_speaker_right_speaker_play)

        val content = JSONObject()

        try {
            content.put("speakerPosition", type.command)
        } catch (e: Exception) {
            Log.e("GlassSpeakerDiagnosis", e.message!!)
        }

        // The success and failure callbacks both lead to the confirm prompt, so a device error
        // still lets the user answer; both pass the speakerType field, not type.
        sendCommand(content, CommandRequest(requestTestType.testItem, { showConfirmDialog(speakerType) }, { showConfirmDialog(speakerType) }), null)
    }

    /**
     * Replaces the progress overlay with a heard-it question; yes sends the play command again for
     * the same side, which comes back here, and no ends the test as failed.
     */
    private fun showConfirmDialog(type: SpeakerType) {
        progressHelper.hide()
        getBinding().descriptionText.setText(context.getString(R.string.speaker_diagnosis_confirm_message))
        getBinding().descriptionText.visibility = View.VISIBLE
        // Whatever hideOrShowButtons does, both answer buttons are made visible right after it.
        hideOrShowButtons(buttonBinding.positiveButton, buttonBinding.negativeButton)
        buttonBinding.positiveButton.visibility = View.VISIBLE
        buttonBinding.negativeButton.visibility = View.VISIBLE

        buttonBinding.positiveButton.setOnClickListener {
            if(type == SpeakerType.LEFT) {
                playSpeaker(SpeakerType.LEFT)
            } else {
                playSpeaker(SpeakerType.RIGHT)
            }
        }

        buttonBinding.negativeButton.setOnClickListener {
            showResult(false)
        }
    }

    /**
     * Keys each side's flag as its Boolean string, which restoreState parses back with toBoolean.
     */
    override fun buildResultMap() {
        setResult(HashMap<DiagnosisDetailResultType, String>().apply {
            put(DiagnosisDetailResultType.GLASS_SPEAKER_LEFT, leftPassed.toString())
            put(DiagnosisDetailResultType.GLASS_SPEAKER_RIGHT, rightPassed.toString())
        })
    }

    private fun showResult(result : Boolean) {
        setTitle(if (result) R.string.normal else R.string.diagnosis_watch_speaker_issue_detected)
        getBinding().run {
            progressHelper.hide()
            resultDescriptionLayout.visibility = View.VISIBLE
            resultLayout.visibility = View.VISIBLE
        }

        // The title set above is overridden only when exactly one side failed. Example:
        // leftPassed=false, rightPassed=true picks the left title and left message; both false, or
        // both true with result false, gives the generic message and keeps the earlier title.
        var failMessage = ""
        if(!result) {
            failMessage = if(!leftPassed && rightPassed){
                setTitle(R.string.diagnosis_buds_speaker_issue_detected_left)
                context.getString(R.string.diagnosis_glass_speaker_fail_left)
            }else if(!rightPassed && leftPassed){
                setTitle(R.string.diagnosis_buds_speaker_issue_detected_right)
                context.getString(R.string.diagnosis_glass_speaker_fail_right)
            }else{
                context.getString(R.string.diagnosis_glass_speaker_fail)
            }
        }

        showRetry(buttonBinding.retryBtn)

        // A pass adds only the success entry; a fail adds one entry per failed side, so a fail
        // with both flags true leaves the list empty.
        setRepairList(result,  ArrayList<DiagnosisRepairType>().apply  {
            if(result){
                add(DiagnosisRepairType.GLASS_SPEAKER_SUCCESS)
            }else{
                if(!leftPassed) {
                    add(DiagnosisRepairType.GLASS_SPEAKER_LEFT_FAIL)
                }
                if(!rightPassed) {
                    add(DiagnosisRepairType.GLASS_SPEAKER_RIGHT_FAIL)
                }
            }
        })

        // ERROR_REPORTS is always added; on failure a coroutine in the device's viewModelScope
        // requests repair info and then calls showRepairFunctions with this same list object, the
        // one handed to setFunctionLayout, plus failMessage.
        setFunctionLayout(getBinding().resultFunctionLayout,  ArrayList<DiagnosisFunctionType>().apply  {
            if(!result) {
                val functionList = this
                // Values are copied into locals before launch, so the coroutine holds the
                // references taken here instead of reading them when it runs.
                val scope = device.viewModelScope
                val repo = repository
                val wearableDevice = device.wearableDevice
                val onRepairInfo = { showRepairFunctions(functionList, failMessage, result) }
                scope.launch {
                    repo.requestRepairInfo(wearableDevice, onRepairInfo)
                }
            }
            add(DiagnosisFunctionType.ERROR_REPORTS) }, if (result) DiagnosisAppResultType.GLASS_SPEAKER_PASS_1 else DiagnosisAppResultType.GLASS_SPEAKER_FAIL_1)
        getBinding().resultFunctionLayout.root.visibility = View.VISIBLE
    }

    /**
     * Inflates without attaching to parent, because the caller places the returned root itself.
     */
    override fun createView(parent: ViewGroup, historyView: Boolean): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_diagnosis_detail_common, parent, false)
        contentLayout = binding.contentLayout
        setTitleLayout(binding.commonTitleLayout)
        return binding.root
    }

    override fun onPrepare(intent: Bundle?) {}

    override fun restoreState(intent: Bundle?) {
        super.restoreState(intent)
        speakerType = SpeakerType.LEFT

        if (hasDetailResult()) {
            diagnosisDetailResultmap.run {
                // A missing key reads as null, and null.toBoolean() is false, so an absent side
                // counts as failed.
                leftPassed = this[DiagnosisDetailResultType.GLASS_SPEAKER_LEFT].toBoolean()
                rightPassed = this[DiagnosisDetailResultType.GLASS_SPEAKER_RIGHT].toBoolean()
                Log.i("GlassSpeakerDiagnosis", "diagnosisDetailResultmap : $leftPassed / $rightPassed")
                showResult(isPassed)
            }
        } else {
            // Captured after the reset above, so the start button plays the left speaker.
            val type = speakerType
            getBinding().descriptionText.setText(R.string.diagnosis_glass_wear_glasses)
            getBinding().descriptionText.visibility = View.VISIBLE
            buttonBinding.startButton.setOnClickListener { playSpeaker(type) }
            buttonBinding.startButton.visibility = View.VISIBLE
        }


    }

    private fun getBinding(): ViewDiagnosisDetailCommonBinding {
        return binding
    }

}
