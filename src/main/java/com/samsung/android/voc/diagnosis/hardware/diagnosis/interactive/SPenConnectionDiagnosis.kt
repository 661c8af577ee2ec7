/*
 * Runs an interactive S Pen connection test as a diagnosis screen. While step is INIT, resuming
 * calls checkSpenAirAction. If air action is on, the screen enters INSERT_CHECK, which starts a
 * countdown and an insert check; either of these moves it to WAITING_START. Otherwise a dialog
 * either sends the user to Settings or ends the diagnosis. The start button calls startConnecting,
 * which turns the connection checker's emissions into showSuccess and its errors or a 10-second
 * timeout into showFailure. The shared step, timerDuration and result fields tie this together:
 * onPause cancels work, onResume restarts it, and saveState and restoreState carry step and
 * remaining time across recreation.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.samsung.android.voc.R
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.data.configmode.Config
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.BaseDiagnosis
import unnamed.BaseGlideModule
import unnamed.ChargerFeature
import unnamed.ConfigHelper
import unnamed.ConnectionResult
import unnamed.CountdownTimer
import unnamed.DataSource
import unnamed.DeviceFlags
import unnamed.DeviceTypeChecker
import unnamed.PermissionHelper
import unnamed.SPenConnectionBinding
import unnamed.SPenFeature

class SPenConnectionDiagnosis(context: Context) : BaseDiagnosis(context, DiagnosisType.S_PEN_CONNECTION) {
    lateinit var binding: SPenConnectionBinding
    /**
     * Supplies the insert and connection checkers that startConnectionCheck and startConnecting
     * wrap in Rx sources.
     */
    val dataSource: DataSource = DataSource(7)
    /**
     * onPause only clears this, so onResume can add new subscriptions; onDestroy disposes it for
     * good.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from disposables so updateStep can cancel just the countdown without touching a
     * running check.
     */
    var timerSubscription: Disposable? = null
    var timer: CountdownTimer? = null
    /**
     * Seconds left on the insert-check countdown, overwritten on every tick, so a countdown
     * rebuilt on resume or restore continues from the remaining time instead of 10.
     */
    var timerDuration: Long = 10L
    /**
     * Written only by showFailure, so it keeps its initial CONNECTION_FAIL when the test passes.
     */
    var result: ConnectionResult = ConnectionResult.CONNECTION_FAIL
    var step: DiagnosisStep = DiagnosisStep.INIT

    var alertDialog: AlertDialog? = null

    /**
     * Set by onPause so that onResume knows the running check was cancelled and must be restarted.
     */
    private var workPaused: Boolean = false

    /**
     * Ordinals are saved by saveState and read back by index in restoreState, so reordering or
     * inserting constants changes which step a saved bundle restores.
     */
    enum class DiagnosisStep {
        INIT,
        INSERT_CHECK,
        WAITING_START,
        CONNECTING,
        DONE
    }

    /**
     * Success and error of the insert check both lead to WAITING_START, and the emitted Boolean is
     * ignored. No scheduler is set, so checkInserted runs on the subscribing thread.
     */
    fun startConnectionCheck() {
        val single = Single.create<Boolean> { emitter -> dataSource.insertChecker.checkInserted(emitter) }
        disposables.add(single.subscribe({ updateStep(DiagnosisStep.WAITING_START) }, { updateStep(DiagnosisStep.WAITING_START) }))
    }

    fun startConnecting() {
        resultReporter.start(binding.progressLayout)
        updateStep(DiagnosisStep.CONNECTING)
        hideActionButtons()
        val observable = Observable.create<Boolean> { emitter -> dataSource.connectionChecker.checkConnection(emitter) }
        // onNext calls showSuccess without reading the emitted Boolean; any error, including no
        // item within 10 seconds, reports CONNECTION_FAIL.
        disposables.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(10L, TimeUnit.SECONDS).subscribe({ showSuccess() }, { showFailure(ConnectionResult.CONNECTION_FAIL) }))
    }

    /**
     * Called when a check starts and when a result is shown, so start and skip are no longer
     * offered from then on.
     */
    fun hideActionButtons() {
        contentBinding().buttonLayout().skipBtn.setVisibility(View.GONE)
        contentBinding().buttonLayout().startButton.setVisibility(View.GONE)
        binding.guideText.setVisibility(View.GONE)
        binding.guideView.setVisibility(View.GONE)
    }

    /**
     * Reads the system setting spen_air_action, which defaults to 0 when absent; only the value 1
     * lets the test proceed.
     */
    fun checkSpenAirAction() {
        if (Settings.System.getInt(BaseGlideModule.getInstance().context.contentResolver, "spen_air_action", 0) == 1) {
            updateStep(DiagnosisStep.INSERT_CHECK)
            // This Single succeeds at once and has no scheduler, so startConnectionCheck runs
            // synchronously right after the countdown is set up, yet stays tracked in disposables.
            val single = Single.create<Boolean> { emitter -> emitter.onSuccess(true) }
            disposables.add(single.subscribe { startConnectionCheck() })
            return
        }
        val activity = activity
        if (activity != null) {
            // The dialog is built once and reused; later calls only show it again if it is hidden,
            // so repeated resumes do not stack dialogs.
            if (alertDialog == null) {
                contentBinding()
                val builder = AlertDialog.Builder(activity)
                builder.setMessage(R.string.diagnosis_s_pen_connection_air_action_dialog_message)
                // Going to Settings leaves step at INIT, so the next onResume checks the setting
                // again and either proceeds or shows this dialog again.
                val dialog = builder.setPositiveButton(R.string.diagnosis_go_setting) { _, _ -> activity.startActivity(Intent(Settings.ACTION_SETTINGS)) }
                    .setNegativeButton(PermissionHelper.cancelText()) { _, _ -> completeDiagnosis() }.setCancelable(false).create()
                // The dialog is not cancelable, so back would not close it on its own; this
                // callback makes back act like the negative button.
                dialog.onBackPressedDispatcher.addCallback(lifecycleOwner(), object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        dialog.dismiss()
                        completeDiagnosis()
                    }
                })
                alertDialog = dialog
            }
            val alertDialog = alertDialog!!
            if (!alertDialog.isShowing) {
                val alertDialog2 = this.alertDialog!!
                alertDialog2.show()
            }
        }
    }

    /**
     * Every step change goes through here so that the binding and the countdown stay in sync.
     * Entering INSERT_CHECK replaces any running countdown, entering WAITING_START stops it, and
     * other steps leave it as it is.
     */
    fun updateStep(step: DiagnosisStep) {
        this.step = step
        binding.setStep(step)
        when (step) {
            DiagnosisStep.WAITING_START -> timerSubscription?.dispose()
            DiagnosisStep.INSERT_CHECK -> {
                val lifecycleOwner = lifecycleOwner()
                timerSubscription?.dispose()
                // If the countdown ends before the insert check reports, it moves to WAITING_START
                // by itself; whichever finishes second just sets WAITING_START again.
                val newTimer = CountdownTimer(timerDuration.toInt(), lifecycleOwner) { updateStep(DiagnosisStep.WAITING_START) }
                timer = newTimer
                timerSubscription = newTimer.start().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { timerDuration = it.toLong() }
            }
            else -> {}
        }
    }

    /**
     * The failure is reported before the UI changes; in auto mode the flow ends there, with no
     * result text or buttons.
     */
    fun showFailure(connectionResult: ConnectionResult) {
        updateStep(DiagnosisStep.DONE)
        result = connectionResult
        hideActionButtons()
        val DetailTypeArray: ArrayList<DiagnosisRepairType> = ArrayList()
        // Only CONNECTION_FAIL and MAGNETIC_DETECT add a repair type; any other ConnectionResult
        // reports failure with an empty list.
        if (connectionResult == ConnectionResult.CONNECTION_FAIL) {
            DetailTypeArray.add(DiagnosisRepairType.S_PEN_CONNECTION_CONNECTION_FAIL)
        } else if (connectionResult == ConnectionResult.MAGNETIC_DETECT) {
            DetailTypeArray.add(DiagnosisRepairType.S_PEN_CONNECTION_MAGNETIC_DETECT)
        }
        reportResult(false, DetailTypeArray)
        if (DeviceFlags.isAutoMode) {
            resultReporter.finish(this.binding.progressLayout)
            completeDiagnosis()
            return
        }
        showResultText(R.string.diagnosis_s_pen_connection_result_fail)
        resultReporter.stop()
        bindRetry(contentBinding().buttonLayout().retryBtn)
        bindRepair(contentBinding().buttonLayout().repairBtn, DetailTypeArray)
        binding.resultText.setVisibility(View.VISIBLE)
        var isSped: Boolean = false
        AtomicBoolean(false)
        val config = Config.ForceTabletDeviceForStringCheck
        // && binds tighter than ||, so the config string counts only when it is non-null and
        // equals true in any case; isTablet decides whenever it does not.
        val value = ConfigHelper.getString(config, "target", false, config)
        // Tablet wording when forced by config or on a tablet device
        if (value != null && value.lowercase(Locale.ROOT) == "true" || DeviceTypeChecker.isTablet()) {
            isSped = true
        }
        if (isSped) {
            binding.resultText.setText(connectionResult.tabletMessageRes)
        } else {
            binding.resultText.setText(connectionResult.messageRes)
        }
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE)
        // S Pen settings is offered only for connection failures; the other four entries appear
        // for every failure.
        val FunctionList: ArrayList<DiagnosisFunctionType> = ArrayList()
        if (connectionResult == ConnectionResult.CONNECTION_FAIL) {
            FunctionList.add(DiagnosisFunctionType.S_PEN_SETTINGS)
        }
        FunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
        FunctionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER)
        FunctionList.add(DiagnosisFunctionType.CALL_US)
        FunctionList.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
        setupFunctionButtons(binding.resultFunctionLayout, FunctionList, DetailTypeArray)
    }

    /**
     * Unlike showFailure, this stops resultReporter before the auto-mode exit, and it passes no
     * repair types to the function buttons.
     */
    fun showSuccess() {
        updateStep(DiagnosisStep.DONE)
        hideActionButtons()
        resultReporter.stop()
        val detailType: ArrayList<DiagnosisRepairType> = ArrayList()
        detailType.add(DiagnosisRepairType.S_PEN_CONNECTION_SUCCESS)
        reportResult(true, detailType)
        if (DeviceFlags.isAutoMode) {
            resultReporter.finish(binding.progressLayout)
            completeDiagnosis()
            return
        }
        showResultText(R.string.normal)
        bindRetry(contentBinding().buttonLayout().retryBtn)
        bindRepair(contentBinding().buttonLayout().repairBtn, detailType)
        val FunctionList: ArrayList<DiagnosisFunctionType> = ArrayList()
        FunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS)
        FunctionList.add(DiagnosisFunctionType.S_PEN_SETTINGS)
        FunctionList.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
        setupFunctionButtons(binding.resultFunctionLayout, FunctionList, null)
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE)
    }

    override fun isSkippable(): Boolean {
        return SPenFeature.isSupported()
    }

    /**
     * Outside auto mode this returns true and does nothing else; in auto mode it stops the
     * countdown, exits through exitWith into completeDiagnosis and returns false.
     */
    override fun handleBackPress(): Boolean {
        if (!DeviceFlags.isAutoMode) {
            return true
        }
        timer?.stopped = true
        exitWith { completeDiagnosis() }
        return false
    }

    /**
     * Only inflates and wires the views; no check starts here, which is left to onResume or
     * restoreState. The guide text uses the same tablet rule as showFailure.
     */
    override fun createView(container: ViewGroup): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_diagnosis_detail_s_pen_connection, container, false)
        titleView = binding.titleView
        setupTitle(binding.commonTitleLayout)
        var isSped: Boolean = false
        AtomicBoolean(false)
        val config = Config.ForceTabletDeviceForStringCheck
        val value = ConfigHelper.getString(config, "target", false, config)
        // Tablet wording when forced by config or on a tablet device
        if (value != null && value.lowercase(Locale.ROOT) == "true" || DeviceTypeChecker.isTablet()) {
            isSped = true
        }
        if (isSped) {
            binding.guideText.setText(R.string.diagnosis_s_pen_connection_guide_remove_s_pen_tablet)
        } else {
            binding.guideText.setText(R.string.diagnosis_s_pen_connection_guide_remove_s_pen)
        }
        contentBinding().buttonLayout().startButton.setOnClickListener { startConnecting() }
        // Only auto mode gets the base skip and start setup; outside it the start button still
        // works through the listener above.
        if (DeviceFlags.isAutoMode) {
            setupStartButtons(contentBinding().buttonLayout().skipBtn, contentBinding().buttonLayout().startButton)
            setupSkipButton(contentBinding().buttonLayout().skipBtn, null)
        }
        return binding.getRoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        timerSubscription?.dispose()
    }

    /**
     * A check cancelled by onPause starts again from scratch: CONNECTING resubscribes with a fresh
     * 10-second timeout, and INSERT_CHECK rebuilds the countdown from timerDuration. WAITING_START
     * has nothing pending, so it needs no action.
     */
    override fun onResume() {
        super.onResume()
        if (workPaused) {
            workPaused = false
            when (step) {
                DiagnosisStep.CONNECTING -> startConnecting()
                DiagnosisStep.INSERT_CHECK -> {
                    updateStep(DiagnosisStep.INSERT_CHECK)
                    startConnectionCheck()
                }
                else -> {}
            }
        }
        // While the step is still INIT, the air action check runs on each resume unless its dialog
        // is already showing or state is 1.
        if (state != 1 && step == DiagnosisStep.INIT) {
            val alertDialog = alertDialog
            if (alertDialog == null || !alertDialog.isShowing) {
                checkSpenAirAction()
            }
        }
    }

    /**
     * Remaining time is saved only if a countdown was ever created; otherwise restoreState falls
     * back to 10 seconds.
     */
    override fun saveState(outState: Bundle) {
        val timer = timer
        if (timer != null) {
            outState.putLong("Timer_remain_time", timer.remainTime)
        }
        outState.putInt("current_spen_connection_step", step.ordinal)
    }

    /**
     * A stored result takes priority over the saved step. A pass replays showSuccess and a failure
     * replays showFailure, so the result is reported again.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        if (hasSavedResult()) {
            if (isPassed()) {
                showSuccess()
                return
            }
            updateStep(DiagnosisStep.DONE)
            var SPenConnectionPopupEnum: ConnectionResult = ConnectionResult.CONNECTION_FAIL
            val value = DiagnosticsConfig.S_PEN_CONNECTION_ERROR
            // A config-mode override takes precedence over the stored result
            if (ChargerFeature.isConfigModeEnabled() && value.value != -10) {
                // Only 1 selects MAGNETIC_DETECT; any other value except -10 keeps
                // CONNECTION_FAIL.
                if (value.value == 1) {
                    SPenConnectionPopupEnum = ConnectionResult.MAGNETIC_DETECT
                }
            } else {
                // valueOf expects the name of a ConnectionResult constant; a missing entry leaves
                // CONNECTION_FAIL.
                val detail = detailResults()[DiagnosisDetailResultType.S_PEN_CONNECTION_ERROR] as String?
                if (detail != null) {
                    SPenConnectionPopupEnum = ConnectionResult.valueOf(detail)
                }
            }
            showFailure(SPenConnectionPopupEnum)
            return
        }
        // The saved ordinal indexes entries directly, so it must come from this class's saveState;
        // a missing key gives 0, which is INIT.
        val savedStep = if (savedInstanceState != null) {
            DiagnosisStep.entries[savedInstanceState.getInt("current_spen_connection_step", 0)]
        } else {
            DiagnosisStep.INIT
        }
        // Falls back to 10 seconds when either the bundle or the key is missing.
        timerDuration = savedInstanceState?.getLong("Timer_remain_time", 10L) ?: 10L
        when (savedStep) {
            DiagnosisStep.CONNECTING -> startConnecting()
            DiagnosisStep.WAITING_START -> {
                updateStep(DiagnosisStep.WAITING_START)
                // Shown here because no click path ran to reveal the start button again after
                // recreation.
                contentBinding().buttonLayout().startButton.setVisibility(View.VISIBLE)
            }
            else -> {
                updateStep(DiagnosisStep.INIT)
                checkSpenAirAction()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // clear rather than dispose, so onResume can add the restarted checks to the same
        // container.
        disposables.clear()
        timerSubscription?.dispose()
        workPaused = true
    }

    /**
     * Stores result under S_PEN_CONNECTION_ERROR, the key restoreState reads back when no
     * config-mode override applies.
     */
    override fun saveResultDetails() {
        val details: HashMap<DiagnosisDetailResultType, String> = HashMap()
        details[DiagnosisDetailResultType.S_PEN_CONNECTION_ERROR] = result.toString()
        saveResult(details)
    }
}
