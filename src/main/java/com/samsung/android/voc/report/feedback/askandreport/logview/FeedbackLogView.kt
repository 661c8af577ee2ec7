/*
 * Runs the extra-log capture section of a feedback form: it chooses a trace-log or silent-log
 * helper, stores it on the view model, and reacts to the helper's callbacks. While logging starts
 * or stops it toggles a progress view. Once capture has started it opens the home screen, and once
 * capture has stopped it shows a save dialog after a short delay. The LiveData mIsExtraLogFinished
 * is the shared state: callbacks and loadDraft write it, and the observer in initLogView turns it
 * into the "done" look of the button. Build the object with the three-argument constructor, then
 * call initLogView after the fragment's view exists, and call onDestroy when the view goes away.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.feedback.askandreport.AskAndReportFragment
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel
import com.samsung.android.voc.report.feedback.askandreport.IAskViewDelegate
import com.samsung.android.voc.report.feedback.askandreport.IFeedbackView
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftData
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftDataHelper
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import com.samsung.android.voc.report.log.SilentLog
import com.samsung.android.voc.report.util.LogGathering

@SuppressLint("WrongConstant")
class FeedbackLogView() : IFeedbackView {
    companion object

    /**
     * Main-thread handler, used only to delay the save dialog after logging stops.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var alphaAnimation: AlphaAnimation? = null
    /**
     * Holds the set started by flicker so that stopBlink can cancel it.
     */
    private var setAnimation: AnimationSet? = null

    /**
     * These are set only by the secondary constructor. If an instance is made with the no-argument
     * constructor, touching any of them throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FeedbackViewModel
    private lateinit var fragment: BaseFragment
    private lateinit var viewDelegate: IAskViewDelegate
    constructor(fragment: BaseFragment, viewModel: FeedbackViewModel, viewDelegate: IAskViewDelegate) : this() {
        this.viewModel = viewModel
        this.fragment = fragment
        this.viewDelegate = viewDelegate
    }

    /**
     * Receives progress events from whichever log helper initLogHelper creates. The progress view
     * is shown at each begin event and hidden at each done event.
     */
    private val iLogCallBack = object : LogGathering.ILogCallBack {
        override fun startLogBegin() {
            SCareLog.d("FeedbackLogView", "startLogBegin")
            viewModel.viewDelegate?.progress?.visibility = View.VISIBLE
        }

        override fun startLogDone() {
            SCareLog.d("FeedbackLogView", "startLogDone")
            viewModel.viewDelegate?.progress?.visibility = View.GONE
            showHomeScreen()
        }

        override fun stopLogBegin() {
            SCareLog.d("FeedbackLogView", "stopLogBegin")
            viewModel.viewDelegate?.progress?.visibility = View.VISIBLE
        }

        override fun stopLogDone() {
            SCareLog.d("FeedbackLogView", "stopLogDone")
            viewModel.viewDelegate?.progress?.visibility = View.GONE
            // Waits 300 ms on the main looper. showSaveAlert then opens the dialog only if
            // needSaveAlert is true at that moment.
            handler.postDelayed({
                showSaveAlert()
            }, 300)
        }

        override fun showFinishedAlert() {
            // Setting this to true fires the observer in initLogView. The pending save dialog is
            // then shown by the delayed stopLogDone post or by the next initLogView.
            viewModel.mIsExtraLogFinished.value = true
            viewModel.needSaveAlert = true;
            return
        }

        override fun showOverTimeAlert(message: String) {
            if (fragment.isActivityFinished)
                return

            // A timeout still counts as finished, but it shows its own message instead of the save
            // dialog.
            viewModel.mIsExtraLogFinished.value = true
            viewModel.needSaveAlert = false
            fragment.activity?.let {
                AlertDialog.Builder(it)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
        }
    }

    private val logViewOnClickListener: View.OnClickListener = View.OnClickListener {
        if (fragment.isActivityFinished) {
            return@OnClickListener
        }
        // A second capture cannot start while one is running; the user gets a toast instead.
        if (viewModel.logHelper?.isLogGathering() == true) {
            fragment.context?.let { context ->
                SMToast.makeText(
                    context,
                    R.string.report_is_tracing,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return@OnClickListener
        }
        hideSoftInput()
        fragment.activity?.run {
            reportAnalyzeEvent()
            TutorialDialogFragment().also {
                it.arguments = Bundle().apply {
                    // The "type" argument is left out when no helper exists, so the dialog gets an
                    // empty bundle.
                    viewModel.logHelper?.let { helper -> putString("type", helper.getType().toString()) }
                }
            }.show(supportFragmentManager, "TutorialDialogFragment")
        }
    }

    private fun hideSoftInput() {
        fragment.activity?.let {
            // Focus is cleared from the contact and body fields before the keyboard is hidden
            // through the root view's window token.
            viewModel.clearContactEditFocus()
            viewDelegate.editTextBody.clearFocus()
            (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                viewDelegate.binding.root.windowToken,
                0
            )
        }
    }

    private fun reportAnalyzeEvent() {
        fragment.activity?.let { activity ->
            if (viewModel.mIsExtraLogFinished.value == true) {
                CommonAnalytics.onTraceLogCaptureFullLogAgainStart(activity)
            } else {
                CommonAnalytics.onTraceLogCaptureFullLogStart(activity)
            }
        }
    }

    private fun initLogHelper() {
        // A helper already on the view model is reused, so calling this more than once does not
        // replace it.
        if (viewModel.logHelper != null)
            return

        // Trace log wins over silent log. If neither is supported, logHelper stays null and every
        // later `?.` call on it does nothing.
        if (viewModel.isTraceLogSupport) {
            fragment.activity?.let {
                viewModel.logHelper = TraceLogHelper(it, iLogCallBack)
            }
        }
        else if (viewModel.isSilentLogSupport) {
            viewModel.silentLogSupport.observe(fragment.viewLifecycleOwner, Observer {
                // When silent logging reports that it is unsupported, the view model falls back to
                // its default display block.
                if (!it)
                    viewModel.setDefaultDisplayBlock()
            })
            viewModel.logHelper = SilentLogHelper(fragment, silentIListener, iLogCallBack)
        }
        return
    }

    private val silentIListener = object : SilentLog.IListener {
        override fun silentLogSupportState(support: Boolean) {
            viewModel.silentLogSupport.value = support
        }
    }

    /**
     * Must run after the fragment's view is created, because both observers are tied to
     * viewLifecycleOwner.
     */
    fun initLogView() {
        initLogHelper()

        viewModel.logHelper?.run {
            viewDelegate.logBinding.logDescription.text = getDescription()
        }

        // Restores the state after the view is rebuilt: the button reads "recapture" if capture
        // has finished, and blinks otherwise.
        if (viewModel.mIsExtraLogFinished.value == true) {
            viewDelegate.logBinding.btnTraceLog.text = fragment.getString(R.string.report_recapture)
        } else {
            startBlink()
        }

        viewModel.mIsExtraLogFinished.observe(fragment.viewLifecycleOwner, Observer {
            // Only true is handled, so a later false does not undo the "done" styling.
            if (it) {
                viewDelegate.logBinding.apply {
                    vTraceLog.clearAnimation()
                    btnTraceLog.clearAnimation()
                    vTraceLog.setBackgroundResource(R.drawable.ripple_button_radius_25dp_solid_gray)
                    btnTraceLog.setTextColor(fragment.resources.getColor(R.color.text_color_common_1))
                    btnTraceLog.text = fragment.getString(R.string.report_recapture)
                    logState.text = fragment.getString(R.string.report_capture_done)
                }
                stopBlink()
                // A finished capture also ticks the include-log checkbox.
                if (!viewDelegate.logIncludeCheckBox.isChecked)
                    viewDelegate.logIncludeCheckBox.isChecked = true
            }
        })
        fragment.throttleClick(viewDelegate.logBinding.btnTraceLog, logViewOnClickListener)

        // Shows a save dialog that became pending while this view was not set up.
        if (viewModel.needSaveAlert)
            showSaveAlert()
    }

    /**
     * Sends the user to the launcher home screen. An exception from startActivity is caught and
     * printed, so it does not crash the app.
     */
    private fun showHomeScreen() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            fragment.activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showSaveAlert() {
        if (viewModel.needSaveAlert) {
            // The flag is cleared before the dialog is built, so one pending request produces at
            // most one dialog.
            viewModel.needSaveAlert = false
            fragment.activity?.let {activity ->
                if (!activity.isDestroyed && !activity.isFinishing) {
                    AlertDialog.Builder(activity)
                        .setMessage(R.string.report_trace_log_done)
                        .setPositiveButton(
                            R.string.ok
                        ) { _, _ -> CommonAnalytics.onTraceLogCaptureFullLogSaved(activity) }
                        .show()
                }
            }
        }
    }

    /**
     * Returns true when the caller may leave. While logging is in progress it asks for
     * confirmation and returns false.
     */
    fun exitLogView() : Boolean {
        if (viewModel.logHelper?.isLogGathering() == true) {
                showExitAlert()
                return false
        }
        return true

    }

    private fun showExitAlert() {
        fragment.activity?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.report_reproduce_lockup_discard)
                .setMessage(R.string.report_lockup_discard_description)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok) { _, _ ->
                    (fragment as AskAndReportFragment).exitComposerView()
                }
                .show()
        }
    }

    fun getLogState(): Boolean {
        // A null value counts as not finished.
        return viewModel.mIsExtraLogFinished.value == true
    }

    fun getLogType(): String {
        // With no helper, Kotlin's toString on null gives the string "null".
        return viewModel.logHelper?.getType().toString()
    }

    fun onDestroy() {
        stopBlink()
        viewModel.logHelper?.removeScreenCaptureTools()
    }

    override fun loadDraft() {
        // A true slowTypeData.logState in the draft takes priority. The cast throws if draftData
        // is a different FeedbackDraftData subtype.
        val schedule = (viewModel.draftData as ExpandFeedbackDraftData?)?.data?.slowTypeData?.logState ?: false
        if (schedule) {
            viewModel.mIsExtraLogFinished.value = schedule
            return
        }

        // With no draft or no draft data, the current value is left unchanged.
        if (viewModel.draftData == null || (viewModel.draftData as ExpandFeedbackDraftData).data == null)
            return

        // Otherwise the finished state is read per log type from the draft.
        viewModel.mIsExtraLogFinished.value = ExpandFeedbackDraftDataHelper.getLogState(viewModel.logHelper?.getType().toString(), viewModel.draftData as ExpandFeedbackDraftData)
    }

    override fun getContents(): String {
        return ""
    }

    override fun isDataChange(draftData: FeedbackDraftData?): Boolean {
        // When extra log is unsupported, or the draft is null, this part never reports a change.
        if (!viewModel.isExtraLogSupport.get())
            return false

        // Example: capture finished (true) but the draft stored false for this type, so this
        // returns true.
        return draftData?.let { viewModel.mIsExtraLogFinished.value != ExpandFeedbackDraftDataHelper.getLogState(viewModel.logHelper?.getType().toString(), it as ExpandFeedbackDraftData) }?:false
    }

    /**
     * Fixed answers: this view always counts as selected and never asks for a draft dialog or a
     * save alert.
     */
    override fun isSelected(): Boolean {
        return true
    }

    override fun noNeedDraftDialog(draftData: FeedbackDraftData?): Boolean {
        return true
    }

    override fun noNeedSaveAlert(): Boolean {
        return true
    }

    /**
     * Cancels and drops the stored animations. A second call does nothing because both references
     * are then null.
     */
    private fun stopBlink() {
        setAnimation?.run {
            cancel()
            setAnimation = null
        }
        alphaAnimation?.run {
            cancel()
            alphaAnimation = null
        }
    }

    private fun templateAnimate(animation: Animation) {
        animation.duration = 1000L
        animation.interpolator = LinearInterpolator()
        // -1 means repeat forever. Together with REVERSE, each cycle plays forward for 1 s and
        // then backward for 1 s.
        animation.repeatCount = -1
        animation.repeatMode = Animation.REVERSE
    }

    fun flicker(view: View) {
        val animation = AlphaAnimation(0.95f, 0.5f)
        templateAnimate(animation)

        // Scales to 98% width and 95% height around the view's centre; type 1 with a 0.5 pivot
        // means relative to itself.
        val scaleAnimation = ScaleAnimation(1.0f, 0.98f, 1.0f, 0.95f, 1, 0.5f, 1, 0.5f)
        templateAnimate(scaleAnimation)
        setAnimation = AnimationSet(true)
        setAnimation!!.addAnimation(animation)
        setAnimation!!.addAnimation(scaleAnimation)
        view.startAnimation(setAnimation)
    }

    private fun startBlink() {
        flicker(viewDelegate.logBinding.vTraceLog)
        // The button's own fade is not stored. It is stopped only by clearAnimation in the
        // finished observer.
        val animation = AlphaAnimation(1.0f, 0.8f)
        templateAnimate(animation)
        viewDelegate.logBinding.btnTraceLog.startAnimation(animation)
    }
}
