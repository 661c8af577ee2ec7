/*
 * Runs a two-sided headphone speaker check as a small state machine and reports whether the user
 * heard each side. The flow is CHECK_IN_EAR, then PLAY and CONFIRM for the left side, then PLAY
 * and CONFIRM for the right side, then RESULT. advanceStep picks the next step from currentStep
 * and speakerType, and setTestStep draws the screen for that step. The positive confirm button
 * marks the side under test as heard in leftSuccess or rightSuccess, which reportResults and
 * showResult read. restoreState must run after createView because it touches binding; it either
 * redraws a stored result or resumes the saved step.
 */
package com.samsung.android.voc.diagnosis.wearable.headphones

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import kotlinx.coroutines.launch
import unnamed.AudioUtils
import unnamed.DiagnosisDetailBase
import unnamed.DiagnosisListener
import unnamed.DiagnosisUtils
import unnamed.Logger
import unnamed.SpeakerPlayer
import unnamed.ViewDiagnosisDetailCommonBinding
import java.util.concurrent.TimeUnit

class HeadphonesSpeakerDiagnosis(context: Context) :
    DiagnosisDetailBase(
        context,
        DiagnosisType.HEADPHONES_SPEAKER,
        WearableRequestTestType.HEADPHONES_SPEAKER
    ), DiagnosisListener {
    enum class TestStep {
        CHECK_IN_EAR, PLAY, CONFIRM, RESULT
    }

    enum class SpeakerType {
        LEFT, RIGHT
    }

    private lateinit var binding: ViewDiagnosisDetailCommonBinding
    /**
     * performPlay returns without playing while this is null.
     */
    private var player: SpeakerPlayer?=null
    private var initialized = false
    /**
     * Null until restoreState sets the first step. saveState stores it by name, so a null step
     * saves a null string and is restored as CHECK_IN_EAR.
     */
    private var currentStep: TestStep? = null
    private var speakerType = SpeakerType.LEFT
    /**
     * Each flag stays false unless the positive button is tapped while that side is being
     * confirmed; a negative tap leaves it false.
     */
    private var leftSuccess = false
    private var rightSuccess = false

    /**
     * Each side is stored as the string "true" or "false", which restoreState reads back with
     * parseBoolean when a result exists.
     */
    override fun reportResults() {
        val results: MutableMap<DiagnosisDetailResultType, String?> =
            HashMap()
        results[DiagnosisDetailResultType.HEADPHONES_SPEAKER_LEFT] = leftSuccess.toString()
        results[DiagnosisDetailResultType.HEADPHONES_SPEAKER_RIGHT] = rightSuccess.toString()
        sendResults(results)
    }

    override fun createView(parent: ViewGroup?, start: Boolean): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_diagnosis_detail_common, parent, false
        )
        contentLayout = binding.contentLayout

        bindTitle(binding.commonTitleLayout)

        return binding.root
    }

    /**
     * Moves the flow one step. After confirming LEFT it switches to RIGHT and plays again, and
     * after confirming RIGHT it shows the result. RESULT and a null step fall to the empty branch
     * and change nothing.
     */
    private fun advanceStep() {
        when (currentStep) {
            TestStep.CHECK_IN_EAR -> setTestStep(TestStep.PLAY)
            TestStep.PLAY -> setTestStep(TestStep.CONFIRM)
            // Example: at CONFIRM with LEFT, RIGHT is set first, so the PLAY step that follows
            // shows the right label and plays the right channel.
            TestStep.CONFIRM -> if (speakerType == SpeakerType.LEFT) {
                updateSpeakerType(SpeakerType.RIGHT)
                setTestStep(TestStep.PLAY)
            } else {
                setTestStep(TestStep.RESULT)
            }

            else -> {}
        }
    }

    /**
     * Also swaps the footer animation to match the side. Call it before setTestStep(PLAY), because
     * PLAY reads speakerType.
     */
    private fun updateSpeakerType(speakerType: SpeakerType) {
        this.speakerType = speakerType
        binding.footer.animationView
            .setAnimation(
                if (speakerType == SpeakerType.LEFT)
                    R.raw.diagnostics_help_buds_speaker_left
                else
                    R.raw.diagnostics_help_buds_speaker_right
            )
    }

    private fun setTestStep(step: TestStep) {
        val currentStep = currentStep
        // Returning on an unchanged step keeps the RESULT branch from recursing: that branch calls
        // showResult, which calls setTestStep(RESULT) again and stops here.
        if (currentStep == step) return
        this.currentStep = step
        when (step) {
            TestStep.CHECK_IN_EAR -> {
                binding.contentText.setText(R.string.diagnosis_headphones_put_on_your_headphones)
                binding.contentText.visibility = View.VISIBLE
                // Tapping start calls advanceStep, which from this step moves to PLAY.
                footer.startBtn.setOnClickListener { v: View? -> advanceStep() }
                footer.startBtn.visibility = View.VISIBLE
            }
            TestStep.PLAY -> {
                if (speakerType == SpeakerType.LEFT) {
                    binding.labelLayout.contentLabel.setText(
                        context.resources.getString(
                            R.string.diagnosis_glass_speaker_left_speaker_play
                        )
                    )
                } else {
                    binding.labelLayout.contentLabel.setText(
                        context.resources.getString(
                            R.string.diagnosis_glass_speaker_right_speaker_play
                        )
                    )
                }
                // performPlay can return early without producing sound, but the step still stays
                // PLAY.
                performPlay()
            }
            TestStep.CONFIRM -> {
                progress.dismiss()
                binding.contentText.setText(
                    context.resources.getString(
                        R.string.speaker_diagnosis_confirm_message
                    )
                )
                binding.contentText.visibility = View.VISIBLE
                // A positive answer records success for whichever side is under test and then
                // advances; a negative answer only advances, so that side stays false.
                footer.positiveButton.setOnClickListener { v: View? ->
                    if (speakerType == SpeakerType.LEFT) leftSuccess = true else rightSuccess = true
                    advanceStep()
                }
                footer.negativeButton.setOnClickListener { v: View? -> advanceStep() }
                bindConfirmButtons(footer.positiveButton, footer.negativeButton)
                footer.positiveButton.visibility = View.VISIBLE
                footer.negativeButton.visibility = View.VISIBLE
            }
            TestStep.RESULT -> {
                progress.dismiss()
                footer.positiveButton.visibility = View.GONE
                footer.negativeButton.visibility = View.GONE
                // The overall result passes only when both sides were confirmed.
                showResult(leftSuccess && rightSuccess)
            }
        }
        Log.i("HeadphonesSpeakerDiagnosis", "setTestStep: " + this.currentStep)
    }

    /**
     * Picks one of four outcomes from the two flags. Example: leftSuccess true and rightSuccess
     * false skips the first three branches and reports a right-side issue with
     * HEADPHONES_SPEAKER_RIGHT_FAIL.
     */
    private fun showResult(result: Boolean) {
        setTestStep(TestStep.RESULT)
        val repair: MutableList<DiagnosisRepairType> = ArrayList()
        bindRetry(footer.retryBtn)
        if (leftSuccess && rightSuccess) {
            setResultTitle(R.string.normal)
            repair.add(DiagnosisRepairType.HEADPHONES_SPEAKER_SUCCESS)
        } else if (!leftSuccess && !rightSuccess) {
            setResultTitle(R.string.diagnosis_buds_speaker_issues_detected)
            repair.add(DiagnosisRepairType.HEADPHONES_SPEAKER_BOTH_FAIL)
            binding.detailText.setText(R.string.diagnosis_headphones_speaker_both)
        } else if (!leftSuccess) {
            setResultTitle(R.string.diagnosis_buds_speaker_issue_detected_left)
            repair.add(DiagnosisRepairType.HEADPHONES_SPEAKER_LEFT_FAIL)
            binding.detailText.setText(R.string.diagnosis_headphones_speaker_left)
        } else {
            setResultTitle(R.string.diagnosis_buds_speaker_issue_detected_right)
            repair.add(DiagnosisRepairType.HEADPHONES_SPEAKER_RIGHT_FAIL)
            binding.detailText.setText(R.string.diagnosis_headphones_speaker_right)
        }
        binding.resultIcon.visibility = View.VISIBLE
        // The detail text explains a failure, so it is hidden on a pass.
        binding.detailText.visibility = if (result) View.GONE else View.VISIBLE
        bindRepairInfo(result, repair)
        bindRepairButton(footer.repairBtn, repair)
        // A pass offers only the pass FAQ; a failure adds the fail FAQ, call and chat entries.
        // Error reports are added in both cases.
        val buttons: MutableList<DiagnosisFunctionType> = ArrayList()
        if (result) {
            buttons.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS)
        } else {
            buttons.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
            buttons.add(DiagnosisFunctionType.CALL_US)
            buttons.add(DiagnosisFunctionType.TEXT_CHAT)
        }
        buttons.add(DiagnosisFunctionType.ERROR_REPORTS)
        bindFunctions(
            binding.resultFunctionLayout, buttons, if (result) DiagnosisAppResultType.HEADPHONES_SPEAKER_PASS_1 else DiagnosisAppResultType.HEADPHONES_SPEAKER_FAIL_1
        )

        binding.resultFunctionLayout.root.visibility = View.VISIBLE
    }

    /**
     * Requests playback of the current side. It stops early when the speaker check says the
     * speaker is unavailable, when no player is set, or when the volume is zero, and logs the
     * reason for every case except the missing player.
     */
    private fun performPlay() {
        Log.i("HeadphonesSpeakerDiagnosis", "performPlay()")
        DiagnosisUtils.prepare(context)

        if (!AudioUtils.isSpeakerAvailable(
                context,
                this
            ) { Log.e("HeadphonesSpeakerDiagnosis", "performPlay() ignored; speaker is used by another app") }
        ) {
            Log.e("HeadphonesSpeakerDiagnosis", "performPlay() ignored; speaker is used by another app")
            return
        }

        val player = player ?: return

        if (AudioUtils.isVolumeZero(
                this
            ) { Log.e("HeadphonesSpeakerDiagnosis", "performPlay() waiting; volume is zero") }
        ) {
            Log.e("HeadphonesSpeakerDiagnosis", "performPlay() waiting; volume is zero")
            return
        }

        // The channel is passed to SpeakerPlayer.play as the string "left" or "right".
        val speakerChannel = if (speakerType == SpeakerType.LEFT) "left" else "right"

        // Start playback on the selected channel unless a playback is already running
        if (!player.isPlaying) {
            val logger = player.logger
            if (Logger.isDebug) {
                Log.d(logger.tag, logger.prefix() + "requestPlay speakerType:$speakerChannel")
            }
            // isPlaying is set before the job is launched, so a second performPlay call made in
            // the meantime skips the launch.
            player.isPlaying = true
            player.playJob = player.scope.launch(player.dispatcher) { player.play(speakerChannel) }
        }
    }

    /**
     * Every value is stored as a string; the booleans go through toString, and restoreState reads
     * them back with toBoolean.
     */
    override fun saveState(bundle: Bundle) {
        bundle.putString("testStep", currentStep?.name)
        bundle.putString("speakerType", speakerType.name)
        bundle.putString("isLeftSuccess", leftSuccess.toString())
        bundle.putString("isRightSuccess", rightSuccess.toString())
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A stored result takes priority: the flags come from the result map, and the result
        // screen is drawn without replaying the steps.
        if (hasResult()) {
            val resultMap: MutableMap<DiagnosisDetailResultType, String?> = resultMap()
            leftSuccess = java.lang.Boolean.parseBoolean(resultMap[DiagnosisDetailResultType.HEADPHONES_SPEAKER_LEFT])
            rightSuccess = java.lang.Boolean.parseBoolean(resultMap[DiagnosisDetailResultType.HEADPHONES_SPEAKER_RIGHT])
            showResult(leftSuccess && rightSuccess)
        } else {
            // Without a stored result, the bundle is read key by key. A missing flag keeps its
            // current value, a missing side defaults to LEFT, and a missing or null step defaults
            // to CHECK_IN_EAR.
            if (bundle != null && bundle.containsKey("isLeftSuccess")) {
                leftSuccess = bundle.getString("isLeftSuccess").toBoolean()
            }
            if (bundle != null && bundle.containsKey("isRightSuccess")) {
                rightSuccess = bundle.getString("isRightSuccess").toBoolean()
            }
            if (bundle != null && bundle.containsKey("speakerType")) {
                // The side is set before the step because setting PLAY reads speakerType for its
                // label and channel.
                updateSpeakerType(SpeakerType.valueOf(bundle.getString("speakerType")!!))
            } else {
                updateSpeakerType(SpeakerType.LEFT)
            }
            if (bundle != null && bundle.containsKey("testStep")) {
                val step = bundle.getString("testStep")
                if (step != null) {
                    setTestStep(TestStep.valueOf(step))
                } else {
                    setTestStep(TestStep.CHECK_IN_EAR)
                }
            } else {
                setTestStep(TestStep.CHECK_IN_EAR)
            }
            // Unless the user's answer is awaited, moves one step on after 1000 ms. For example, a
            // fresh start at CHECK_IN_EAR reaches PLAY without a tap on the start button.
            if (currentStep != TestStep.CONFIRM) {
                handler.postDelayed(Runnable { this.advanceStep() }, 1000)
            }
        }
    }

    companion object {
        private val ONE_MINUTE_MILLIS: Long = TimeUnit.MINUTES.toMillis(1)
        private const val DEFAULT_INDEX = 0
    }
}
