/*
 * Runs a headphone microphone check as a screen that moves through fixed steps: the user is asked
 * to put on headphones, taps record, and finally confirms pass or fail. A TestStep value drives
 * everything: setTestStep redraws the view for each step and starts that step's side effects, and
 * advanceTestStep moves one step forward. Bluetooth SCO audio is handled by a ScoManager, capture
 * by a Recorder, and mic routing by a MicDirectionController whose outcome comes back through
 * onMicResult. The current step is saved and restored with instance state. Lifecycle callbacks
 * stop SCO on pause or stop, and release tears down the recorder, SCO manager and headset proxy.
 */
package com.samsung.android.voc.diagnosis.wearable.headphones

import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisPrePermission
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.BaseDiagnosis
import unnamed.BindingUtils
import unnamed.DetailCommonBinding
import unnamed.MicDiagnosisListener
import unnamed.MicDirectionController
import unnamed.Recorder
import unnamed.ScoManager
import unnamed.SpeakerUtils
import unnamed.acquireMicDirection
import unnamed.acquireSpeaker
import unnamed.isVolumeZero
import unnamed.logWithTag
import unnamed.retryAfterMicError

/**
 * Implements MicDiagnosisListener so that mic direction outcomes are delivered to onMicResult.
 */
class HeadphonesMicDiagnosis(context: Context) : BaseDiagnosis(context, DiagnosisType.HEADPHONES_MIC, WearableRequestTestType.HEADPHONES_MIC), MicDiagnosisListener {

    /**
     * Declared in the order advanceTestStep walks them. RESULT is terminal, and advancing from it
     * changes nothing.
     */
    enum class TestStep {
        CHECK_IN_EAR,
        PREPARE,
        RECORD,
        PLAY,
        CONFIRM,
        RESULT;
    }

    /**
     * Assigned only in createView, and setTestStep and showResult both use it, so createView must
     * run before restoreState.
     */
    lateinit var binding: DetailCommonBinding
    /**
     * Null until the first setTestStep call. While null, advanceTestStep does nothing and
     * saveState writes a null name.
     */
    var testStep: TestStep? = null
    var micDirectionController: MicDirectionController? = null
    var scoManager: ScoManager? = null
    var recorder: Recorder? = null
    var isMicReady: Boolean = false

    /**
     * acquireMicDirection gets a lambda that calls this method again, so it can retry later. The
     * direction change proceeds only when it returns true.
     */
    fun changeMicDirection() {
        if (acquireMicDirection(context, this) { changeMicDirection() }) {
            val controller = micDirectionController
            // Only start a new direction change when none is running
            if (controller != null && controller.job == null) {
                // The direction requested here is always "left".
                val micType = "left"
                val logger = controller.logger
                val tag = logger.tag
                logWithTag(logger.prefix, "changeMicDirection micType:$micType", tag)
                controller.micType = micType
                // The job is stored on the controller, so another tap while it is set is ignored
                // by the null check above.
                controller.job = controller.scope.launch(controller.dispatcher) {
                    controller.applyMicDirection()
                }
            }
        }
    }

    /**
     * The mic permission is always requested. On API 31 (Android S) and later the runtime
     * BLUETOOTH_CONNECT permission is added, and on older releases the legacy Bluetooth
     * permission.
     */
    init {
        permissions = ArrayList<DiagnosisPrePermission>().apply {
            add(DiagnosisPrePermission.MIC_PERMISSION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(DiagnosisPrePermission.BLUETOOTH_CONNECT_PERMISSION)
            } else {
                add(DiagnosisPrePermission.BLUETOOTH_PERMISSION)
            }
        }
    }

    /**
     * Inflates without attaching to parent, since the caller gets the root back. The positive and
     * negative buttons report pass and fail, and the record button starts the mic direction
     * change.
     */
    override fun createView(parent: ViewGroup, isInflated: Boolean): View? {
        binding = BindingUtils.inflate(
            LayoutInflater.from(context),
            R.layout.view_diagnosis_detail_common,
            parent,
            false
        )
        actionButtons.positiveButton.setOnClickListener { showResult(true) }
        actionButtons.negativeButton.setOnClickListener { showResult(false) }
        actionButtons.recordButton.setOnClickListener { changeMicDirection() }
        contentView = binding.contentLayout
        setupTitleLayout(binding.commonTitleLayout)
        setupButtons(actionButtons.positiveButton, actionButtons.negativeButton)
        return binding.root
    }

    override fun onInit() {}

    /**
     * With a saved result, the result screen is shown and the method returns before the Recorder
     * and ScoManager are created, so both stay null and the null-checked calls elsewhere skip
     * them. Otherwise the step is restored from the Bundle. If the key is missing, or was saved as
     * null, the chain yields null and the elvis falls back to CHECK_IN_EAR. An unknown name makes
     * TestStep.valueOf throw.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        if (hasSavedResult()) {
            showResult(savedResult)
            return
        }
        recorder = Recorder()
        scoManager = ScoManager(context).apply { connect() }
        savedInstanceState
            ?.containsKey("testStep")
            ?.takeIf { it }
            ?.let { savedInstanceState?.getString("testStep") }
            ?.let { name -> TestStep.valueOf(name) }
            ?.let { restoredStep ->
                setTestStep(
                    when (restoredStep) {
                        // RECORD and PLAY are restored as PREPARE, so an interrupted recording or
                        // playback is started again from the record button instead of resuming
                        // midway.
                        TestStep.RECORD, TestStep.PLAY -> TestStep.PREPARE
                        else -> restoredStep
                    }
                )
            }
            ?: setTestStep(TestStep.CHECK_IN_EAR)
        // Requests the mic direction one second after restore, whichever step was restored.
        handler.postDelayed({ changeMicDirection() }, 1000L)
    }

    override fun saveState(outState: Bundle) {
        // Stores only the step name, and null when no step has been set yet.
        outState.putString("testStep", testStep?.name)
    }

    override fun onResume() {
        super.onResume()
        // Reconnects the SCO manager that onPause and onStop disconnect.
        scoManager?.connect()
    }

    /**
     * The receiver is unregistered only when it is flagged as registered, and the flag is then
     * cleared, so onStop running after onPause does not unregister twice. Android throws for an
     * unregistered receiver.
     */
    override fun onPause() {
        scoManager?.let {
            if (it.receiverRegistered) {
                it.context.unregisterReceiver(it.receiver)
                it.receiverRegistered = false
            }
            scoManager!!.stopSco()
        }
        super.onPause()
    }

    override fun onStop() {
        scoManager?.let {
            if (it.receiverRegistered) {
                it.context.unregisterReceiver(it.receiver)
                it.receiverRegistered = false
            }
            scoManager!!.stopSco()
        }
        super.onStop()
    }

    /**
     * Stops and frees the recorder, then cancels the SCO manager's job and coroutine scope. It
     * drops the callback, unregisters the receiver if needed and closes the HEADSET profile proxy
     * when an adapter is available, before the base release runs.
     */
    override fun release() {
        recorder?.let {
            it.stopRecording()
            recorder!!.release()
        }
        scoManager?.let { manager ->
            manager.job?.cancel(null)
            manager.job = null
            manager.callback = null
            manager.scope.cancel(null)
            if (manager.receiverRegistered) {
                manager.context.unregisterReceiver(manager.receiver)
                manager.receiverRegistered = false
            }
            manager.adapterLazy.value?.closeProfileProxy(BluetoothProfile.HEADSET, manager.headsetProxy)
        }
        super.release()
    }

    /**
     * A non-zero result counts as failure: retryAfterMicError gets a lambda that requests the
     * direction again. On 0, only a PREPARE step advances, to RECORD, and any other step just logs
     * through the SCO manager. Exceptions from these steps are logged rather than thrown.
     */
    override fun onMicResult(result: Int, micType: String) {
        Log.i("HeadphonesMicDiagnosis", "onMicDirectionChanged micType:$micType, result:$result")
        if (result != 0) {
            retryAfterMicError(this) { changeMicDirection() }
            return
        }
        try {
            if (testStep == TestStep.PREPARE) {
                advanceTestStep()
            }
            scoManager?.execute {
                Log.i("HeadphonesMicDiagnosis", "mic direction applied micType:$micType")
            }
        } catch (e: Exception) {
            Log.e("HeadphonesMicDiagnosis", "onMicDirectionChanged", e)
        }
    }

    /**
     * Each check returns early on failure. acquireSpeaker and isVolumeZero get a lambda that calls
     * performPlay again, so they can resume it later. SCO is stopped before the recorder starts,
     * and the recorder's callback then advances the step, from PLAY to CONFIRM when it is still
     * PLAY.
     */
    fun performPlay() {
        Log.i("HeadphonesMicDiagnosis", "performPlay()")
        SpeakerUtils.prepare(context)
        // SpeakerUtils.prepare has already run before this null check, even when the recorder is
        // missing.
        val activeRecorder = recorder ?: run {
            Log.e("HeadphonesMicDiagnosis", "recorder is null!")
            return
        }
        val ok = acquireSpeaker(context, this) { performPlay() }
        if (!ok) {
            Log.e("HeadphonesMicDiagnosis", "performPlay() ignored; speaker is used by another app")
            return
        }
        if (isVolumeZero(this) { performPlay() }) {
            Log.e("HeadphonesMicDiagnosis", "performPlay() waiting; volume is zero")
            return
        }
        scoManager?.stopSco()
        activeRecorder.startRecording { advanceTestStep() }
    }

    /**
     * Moves exactly one step forward. RESULT and a null step are left unchanged.
     */
    fun advanceTestStep() {
        when (testStep) {
            TestStep.CHECK_IN_EAR -> setTestStep(TestStep.PREPARE)
            TestStep.PREPARE -> setTestStep(TestStep.RECORD)
            TestStep.RECORD -> setTestStep(TestStep.PLAY)
            TestStep.PLAY -> setTestStep(TestStep.CONFIRM)
            TestStep.CONFIRM -> setTestStep(TestStep.RESULT)
            else -> {}
        }
    }

    /**
     * Setting the current step again returns at once, so entering-step side effects such as
     * starting SCO or performPlay run only once per change.
     */
    fun setTestStep(testStep: TestStep) {
        if (this.testStep == testStep) {
            return
        }
        this.testStep = testStep
        when (testStep) {
            TestStep.CHECK_IN_EAR -> {
                binding.guideText.setText(R.string.diagnosis_headphones_put_on_your_headphones)
                binding.guideText.visibility = View.VISIBLE
                actionButtons.startButton.setOnClickListener { advanceTestStep() }
                actionButtons.startButton.visibility = View.VISIBLE
            }

            TestStep.PREPARE -> {
                statusController.reset()
                // SCO is started only when it is not already connected, and it runs through the
                // manager's execute.
                scoManager?.let { manager ->
                    if (!manager.scoConnected) {
                        val logger = manager.logger
                        Log.i(logger.tag, logger.prefix + "prepareSco")
                        manager.execute { manager.startSco() }
                    }
                }
                binding.helpAnimationLayout.lottieView.setAnimation(R.raw.diagnostics_help_buds_mic)
                binding.helpAnimationLayout.animationContainer.visibility = View.VISIBLE
                binding.helpAnimationLayout.lottieView.playAnimation()
                binding.descriptionText.apply {
                    setText(R.string.mic_diagnosis_common_description)
                    visibility = View.VISIBLE
                }
                actionButtons.recordButton.apply {
                    visibility = View.VISIBLE
                    text = this@HeadphonesMicDiagnosis.context.getString(R.string.record)
                    isEnabled = true
                }
                actionButtons.positiveButton.visibility = View.GONE
                actionButtons.negativeButton.visibility = View.GONE
            }

            TestStep.RECORD -> {
                // The buds animation is cancelled and hidden before the glass mic animation is
                // loaded and shown.
                binding.helpAnimationLayout.lottieView.cancelAnimation()
                binding.helpAnimationLayout.animationContainer.visibility = View.GONE
                binding.helpAnimationLayout.lottieView.setAnimation(R.raw.diagnostics_help_glass_mic)
                binding.helpAnimationLayout.animationContainer.visibility = View.VISIBLE
                binding.helpAnimationLayout.lottieView.playAnimation()
                binding.descriptionText.apply {
                    setText(R.string.diagnosis_headphones_mic_speak_now)
                    visibility = View.VISIBLE
                }
                actionButtons.recordButton.apply {
                    visibility = View.GONE
                    isEnabled = false
                }
            }

            TestStep.PLAY -> {
                binding.descriptionText.visibility = View.GONE
                actionButtons.recordButton.apply {
                    visibility = View.GONE
                    isEnabled = false
                }
                binding.statusLayout.statusText.text = context.resources.getString(R.string.playing)
                statusController.showPlaybackState(binding.statusLayout)
                // Entering PLAY starts playback directly, so any caller that sets PLAY triggers
                // performPlay.
                performPlay()
            }

            TestStep.CONFIRM -> {
                statusController.reset()
                binding.descriptionText.apply {
                    setText(R.string.mic_diagnosis_confirm_message)
                    visibility = View.VISIBLE
                }
                actionButtons.positiveButton.visibility = View.VISIBLE
                actionButtons.negativeButton.visibility = View.VISIBLE
            }

            TestStep.RESULT -> {
                statusController.reset()
                binding.descriptionText.visibility = View.GONE
                actionButtons.positiveButton.visibility = View.GONE
                actionButtons.negativeButton.visibility = View.GONE
            }
        }
        Log.i("HeadphonesMicDiagnosis", "setTestStep: $testStep")
    }

    /**
     * RESULT is set first so its branch hides the confirm buttons and description before the
     * result views appear. This also runs from restoreState for a saved result, so binding must
     * already exist. A pass offers the pass FAQ and error reports. A fail offers the fail FAQ,
     * call us, text chat and error reports.
     */
    fun showResult(isPass: Boolean) {
        val titleRid = if (isPass) R.string.normal else R.string.diagnosis_buds_mic_issues_detected
        setTestStep(TestStep.RESULT)
        val repairTypes = ArrayList<DiagnosisRepairType>()
        if (isPass) {
            repairTypes.add(DiagnosisRepairType.HEADPHONES_MIC_SUCCESS)
        } else {
            repairTypes.add(DiagnosisRepairType.HEADPHONES_MIC_FAIL)
            // The fail description text is set only on fail, and the visibility line below hides
            // it on pass.
            binding.failDescriptionText.setText(R.string.diagnosis_headphones_mic_fail)
        }
        binding.resultHeader.visibility = View.VISIBLE
        binding.resultSummary.visibility = View.VISIBLE
        binding.failDescriptionText.visibility = if (isPass) View.GONE else View.VISIBLE
        setupRepairButton(actionButtons.repairBtn, repairTypes)
        setupRetryButton(actionButtons.retryBtn)
        setupRepairInfo(isPass, repairTypes)
        setResultTitle(titleRid)
        val actions = ArrayList<DiagnosisFunctionType>()
        if (isPass) {
            actions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS)
        } else {
            actions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
            actions.add(DiagnosisFunctionType.CALL_US)
            actions.add(DiagnosisFunctionType.TEXT_CHAT)
        }
        actions.add(DiagnosisFunctionType.ERROR_REPORTS)
        setupResultFunctions(
            binding.resultFunctionLayout,
            actions,
            if (isPass) DiagnosisAppResultType.HEADPHONES_MIC_PASS_1 else DiagnosisAppResultType.HEADPHONES_MIC_FAIL_1
        )
        binding.resultFunctionLayout.root.visibility = View.VISIBLE
    }

    companion object {
        /**
         * One minute, which is 60,000 ms.
         */
        val TIMEOUT_MILLIS: Long = TimeUnit.MINUTES.toMillis(1L)
        /**
         * Matches the 0 that onMicResult treats as success.
         */
        const val RESULT_SUCCESS = 0
    }
}
