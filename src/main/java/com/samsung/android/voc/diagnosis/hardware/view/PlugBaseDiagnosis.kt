/*
 * Runs a check that waits for something to be plugged in, with a countdown the user can skip or
 * pause. onCreateDetailView inflates the binding and must come before onStart, which resets the
 * plugged and finished flags, builds a pausable timer shown in timerCountDown, starts it and then
 * restores saved flags. Subclasses report the outcome through updateResult, which stops the timer
 * and either moves to the next test in one-stop mode or shows the result and failure guide. If the
 * countdown ends outside one-stop mode, timeoutLayout lets the user fail the test or go back to
 * the main screen.
 */
package com.samsung.android.voc.diagnosis.hardware.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailPlugBinding
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType

open class PlugBaseDiagnosis(
    context: Context,
    title: String,
    iconResId: Int,
    type: DiagnosisType,
    private val pluggedKey: String,
    private val finishedKey: String
) : DiagnosisBase(context, title, iconResId, type) {
    protected lateinit var mPlugBinding: DiagnosisViewDiagnosisDetailPlugBinding
    /**
     * Both flags are written to the state bundle under pluggedKey and finishedKey; _isFinished
     * also keeps startTimer from starting the countdown.
     */
    @JvmField protected var _isPluggedIn = false
    @JvmField protected var _isFinished = false
    private var countDownTimer: DiagnosisPausableCountDownTimer? = null

    override fun onSaveInstanceStateDetail(outState: Bundle) {
        outState.putBoolean(pluggedKey, _isPluggedIn)
        outState.putBoolean(finishedKey, _isFinished)
    }

    override fun saveDiagnosisResultDetail() {
    }

    /**
     * Outside one-stop mode it returns true at once; otherwise it pauses the timer while the
     * skip/stop dialog is shown, the dialog callback resumes it, and false is returned.
     */
    override fun onBackPressed(): Boolean {
        if (DiagnosisOneStop.startOneStopDiagnosis.not()) {
            return true
        }
        countDownTimer?.pauseTimer()
        showSkipStopDialog {
            countDownTimer?.resumeTimer()
        }
        return false
    }

    override fun onCreateDetailView(parent: ViewGroup): View {
        mPlugBinding =
            DiagnosisViewDiagnosisDetailPlugBinding.inflate(LayoutInflater.from(_context), parent, false)
        initLayout()

        return mPlugBinding.root
    }

    override fun onStart(savedInstanceState: Bundle?) {
        super.onStart(savedInstanceState)
        init()

        countDownTimer = object : DiagnosisPausableCountDownTimer() {
            // Each timer the pausable wrapper creates is a CableEventCountDownTimer writing to
            // timerCountDown, so the timeout handling at the end of this class applies to it.
            override fun createTimer(time: Int): DiagnosisEventCountDownTimer {
                return CableEventCountDownTimer(
                    time, mPlugBinding.timerCountDown
                )
            }
        }
        startTimer()
        savedInstanceState?.let {
            _isPluggedIn = it.getBoolean(pluggedKey, false)
            _isFinished = it.getBoolean(finishedKey, false)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps onFinish, and with it timeoutLayout, from running while the screen
        // is stopped.
        cancelTimer()
    }

    private fun startTimer() {
        if (_isFinished.not() && countDownTimer != null) {
            countDownTimer?.start()
            mPlugBinding.timerCountDown.visibility = View.VISIBLE
            showSkipButtonClickPausableTimer(mPlugBinding.skipBtn, countDownTimer)
        }
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Open so subclasses can reset their own state as well; onStart calls it before the timer is
     * built.
     */
    protected open fun init() {
        _isFinished = false
        _isPluggedIn = false
    }


    fun initLayout() {
        with(mPlugBinding) {
            setResultView(elementStatusText)

            resultFunctionLayout.failGuideLayout.visibility = View.GONE
            settingMessage.visibility = View.GONE
            goToSetting.visibility = View.GONE

            // The checking view stays visible only in one-stop mode.
            if (DiagnosisOneStop.startOneStopDiagnosis.not()) {
                checking.visibility = View.GONE
            }
            plugTextView.visibility = View.VISIBLE
        }
    }

    protected open fun updateResult(success: Boolean) {
        updateTestResultMessage(if (success) R.string.normal else R.string.diagnosis_need_to_inspection_btn)

        with(mPlugBinding) {
            skipBtn.visibility = View.GONE
            confirmButtonLayout.visibility = View.GONE
            // Marking finished stops startTimer from restarting the countdown, and the flag is
            // saved with the instance state.
            _isFinished = true

            cancelTimer()

            timerCountDown.visibility = View.GONE
            skipBtn.visibility = View.GONE

            // In one-stop mode no result layout is shown and goNextTest moves on; otherwise a
            // failure reveals the fail guide and a success keeps it hidden.
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                plugTextView.visibility = View.GONE
                goNextTest()
            } else {
                checking.visibility = View.GONE
                plugTextView.visibility = View.GONE

                if (success) {
                    resultFunctionLayout.failGuideLayout.visibility = View.GONE
                    confirmButtonLayout.visibility = View.GONE
                } else {
                    resultFunctionLayout.failGuideLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    protected open fun timeoutFail() {
        updateResult(success = false)
    }

    protected open fun timeoutLayout() {
        with(mPlugBinding) {
            timerCountDown.visibility = View.GONE
            confirmButtonLayout.visibility = View.VISIBLE

            // Confirming the timeout records a failure through timeoutFail, which subclasses may
            // override.
            positiveButton.setOnClickListener {
                confirmButtonLayout.visibility = View.GONE
                timeoutFail()
            }

            negativeButton.setOnClickListener {
                confirmButtonLayout.visibility = View.GONE
                backToMain()
            }
        }
    }

    inner class CableEventCountDownTimer(time: Int, textView: TextView) :
        DiagnosisEventCountDownTimer(time, textView) {
        override fun onFinish() {
            // Only one-stop mode uses the base timeout handling; a standalone check asks the user
            // through timeoutLayout instead.
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                super.onFinish()
            } else {
                timeoutLayout()
            }
        }
    }
}
