/*
 * Runs the glass camera-button check. onPrepare either rebuilds a stored result or starts a
 * countdown, shows the press guide and animation, and launches the device test, directly or
 * through a delayed retry when a bundle is given. showResult takes a pass or fail flag, swaps the
 * guide for the result views, records the outcome with repair hints and builds the result layout.
 * The results map is the shared state: getDetailResult serializes it and onPrepare reads it back
 * on restore. release stops the timer and any pending handler work.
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
import com.samsung.android.voc.R
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import com.samsung.android.voc.diagnosis.wearable.command.WearableRequestTestType
import unnamed.BaseDiagnosis
import unnamed.ButtonCallback
import unnamed.ButtonTimer
import unnamed.DeviceTestAction
import unnamed.DiagnosisDetailBinding
import unnamed.ResultCallback
import unnamed.RetryRunnable
import unnamed.TestCallbacks
import unnamed.ViewUtils
import unnamed.qh3
import unnamed.qz8

/**
 * The class is open, but its lifecycle overrides are final, so a subclass cannot change how the
 * test is prepared, shown or released.
 */
open class GlassButtonDiagnosis @JvmOverloads constructor(context: Context) : BaseDiagnosis(context, DiagnosisType.GLASS_BUTTON, WearableRequestTestType.GLASS_BUTTON) {
    /**
     * Holds the reading for each button. A missing key or a null value means no press was
     * recorded, which getDetailResult saves as an empty string.
     */
    val results = LinkedHashMap<ButtonType, Boolean?>()
    /**
     * Started in onPrepare. It is nullable so that showResult and release can cancel it whether or
     * not it was ever started.
     */
    var timer: ButtonTimer? = null
    /**
     * Assigned in onCreateView, and every other method reads it, so they must only run after the
     * view is created.
     */
    lateinit var binding: DiagnosisDetailBinding

    enum class ButtonType {
        CAMERA
    }

    /**
     * Builds the saved detail map from results, one entry per ButtonType. For example, CAMERA true
     * is stored as "true", and no reading is stored as "". onPrepare parses this value back when
     * the run is restored.
     */
    final override fun getDetailResult() {
        val result = HashMap<DiagnosisDetailResultType, String>()
        for (buttonType in ButtonType.entries) {
            when(buttonType) {
                ButtonType.CAMERA -> {
                    result[DiagnosisDetailResultType.GLASS_BUTTON_CAMERA] = results[ButtonType.CAMERA]?.toString() ?: ""
                }
            }
        }

        setDetailResult(result)
    }

    /**
     * On restore, state comes back through detailResults in onPrepare rather than through this
     * bundle.
     */
    final override fun restoreState(bundle: Bundle?) {
        // do nothing
    }

    /**
     * Switches the screen from the guide to the result and records the outcome. onPrepare also
     * calls it directly on restore.
     */
    fun showResult(boolResult: Boolean) {
        showMessage(if (boolResult) R.string.normal else R.string.diagnosis_glass_button_press_not_detected)
        binding.helpLayout.animationContainer.setVisibility(View.GONE)
        binding.guideText.setVisibility(View.GONE)
        progressView.hide()
        binding.resultSummaryLayout.setVisibility(View.VISIBLE)
        binding.resultDetailLayout.setVisibility(View.VISIBLE)
        binding.timerCountDown.setVisibility(View.GONE)
        // Cancelling here stops the countdown once a result is on screen.
        timer?.let { button ->
            button.cancel()
        }

        getControls().retryBtn.let { button ->
            showRetryButton(button)
        }

        val repairTypeList = ArrayList<DiagnosisRepairType>()
        if (boolResult) {
            repairTypeList.add(DiagnosisRepairType.GLASS_BUTTON_SUCCESS)
        } else {
            // A failure adds GLASS_BUTTON_FAIL only when a CAMERA entry exists and is not true.
            // With an empty map, the repair list stays empty.
            results.onEach { (key, value) ->
                if (key == ButtonType.CAMERA && value != true) {
                    repairTypeList.add(DiagnosisRepairType.GLASS_BUTTON_FAIL)
                }
            }
        }

        setResult(boolResult, repairTypeList)
        val functions = ArrayList<DiagnosisFunctionType>()
        // On failure, the functions list object itself is handed to ResultCallback together with
        // the device action, and ERROR_REPORTS is appended to the same list below.
        if (!boolResult) {
            qz8.D(qh3.K(
                this.viewModel), null, null,
                DeviceTestAction(
                    viewModel.device,
                    ResultCallback(1, this, functions, boolResult),
                    resultLogger, null, 17
                ), 3
            )
        }

        // ERROR_REPORTS is always appended, so the layout lists at least that function.
        functions.add(DiagnosisFunctionType.ERROR_REPORTS)
        setupResultLayout(binding.resultFunctionLayout, functions,
            if (boolResult) DiagnosisAppResultType.GLASS_BUTTONS_PASS_1 else DiagnosisAppResultType.GLASS_BUTTONS_FAIL_1
        )

        binding.resultFunctionLayout.root.setVisibility(View.VISIBLE)
    }

    final override fun onCreateView(parent: ViewGroup, attachToRoot: Boolean): View {
        // Inflated unattached whatever attachToRoot says; the caller attaches the returned root.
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

    final override fun onPrepare(bundle: Bundle?) {
        super.onPrepare(bundle)
        // Clearing first keeps a reading from an earlier run out of this one.
        results.clear()

        // Restored runs skip the test. A non-empty stored string is parsed with toBoolean, where
        // only "true" in any case gives true. So "" leaves no entry, and "false" stores false.
        if (isRestored()) {
            val diagnosisDetailResultmap = detailResults()[DiagnosisDetailResultType.GLASS_BUTTON_CAMERA]
            if(!TextUtils.isEmpty(diagnosisDetailResultmap)) {
                results.put(ButtonType.CAMERA, diagnosisDetailResultmap.toBoolean())
            }
            Log.i("GlassButtonDiagnosis", "diagnosisDetailResultmap : $diagnosisDetailResultmap")
            showResult(passed)
            return
        }

        timer = ButtonTimer(this, 5)
        timer?.start()
        binding.timerCountDown.let {
            ViewUtils.setTopMargin(context.resources.getDimensionPixelSize(R.dimen.diagnosis_view_glass_button_timer_top), it)
            it.setVisibility(View.VISIBLE)
        }

        binding.guideText.let {
            ViewUtils.setTopMargin(context.resources.getDimensionPixelSize(R.dimen.diagnosis_view_glass_button_guide_top), it)
            it.setText(R.string.diagnosis_glass_button)
            it.setVisibility(View.VISIBLE)
        }
        binding.helpLayout.animationView.setAnimation(R.raw.diagnostics_help_glass_button)
        binding.helpLayout.animationContainer.setVisibility(View.VISIBLE)

        // With a saved bundle, the test restarts through RetryRunnable posted on uiHandler after
        // 1000 ms. Otherwise it runs at once, with a ButtonCallback in both callback slots.
        if (bundle != null) {
            uiHandler.postDelayed(
                RetryRunnable(
                    this,
                    12
                ), 1000
            )
        } else {
            runTest(
                null,
                TestCallbacks(
                    request.testItem,
                    ButtonCallback(this),
                    ButtonCallback(this)
                ),
                null
            )
        }
    }

    /**
     * Clearing both handlers drops a pending delayed RetryRunnable, so it cannot run after
     * release. The timer is also cancelled and dropped.
     */
    final override fun release() {
        super.release()
        timer?.cancel()
        timer = null
        handler?.removeCallbacksAndMessages(null)
        uiHandler.removeCallbacksAndMessages(null)
    }
}
