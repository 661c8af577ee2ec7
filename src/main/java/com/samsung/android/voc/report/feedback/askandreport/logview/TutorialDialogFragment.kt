/*
 * Full-screen tutorial dialog that shows one feedback category and a single button for capturing
 * logs, reading and driving capture state through an activity-scoped FeedbackViewModel. onCreate
 * obtains the view model. initView binds the views, fills the category icon and name from the
 * "type" argument, then calls showStateStart, which picks labels by whether extra log capture has
 * finished. Pressing the button runs startLogging, which closes the dialog, starts the log
 * helper's task and records an analytics event. showStateStart, startLogging and
 * reportAnalyzeEvent all read viewModel, so it must have been set in onCreate first.
 */
package com.samsung.android.voc.report.feedback.askandreport.logview

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.widget.V26Toolbar
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel
import com.umeng.analytics.MobclickAgent

class TutorialDialogFragment : FullScreenDialogFragment() {
    private lateinit var tvTipGrab: TextView
    private lateinit var btnGrab: AppCompatButton
    private lateinit var toolbar: V26Toolbar
    private lateinit var categoryName: TextView
    private lateinit var categoryIcon: ImageView
    private lateinit var stepText: TextView
    /**
     * Left unset if no activity was attached during onCreate, and reading an unset lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: FeedbackViewModel

    companion object {
        const val TAG = "TutorialDialogFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val act = activity
        if (act != null) {
            // Scoping to the activity rather than the fragment returns the same FeedbackViewModel
            // instance, with its logHelper and capture flag, to every caller that uses this
            // activity as owner.
            viewModel = ViewModelProvider(
                act,
                FeedbackViewModel.FeedbackViewModelFactory(BaseApplication.instance)
            ).get(
                FeedbackViewModel::class.java
            )
        }
    }

    override fun generateLayoutId(): Int {
        return R.layout.report_dialog_trace_tutorial
    }

    private fun showStateStart() {
        val act = activity
        if (act != null) {
            // A null value is not false, so it takes the capture-done branch below.
            if (viewModel.mIsExtraLogFinished.value == false) {
                tvTipGrab.text = act.getString(R.string.report_wait_to_capture)
                // The same string id feeds both the button and the step text, so the instruction
                // quotes the exact button label.
                val strId = R.string.report_start_to_capture
                btnGrab.text = act.getString(strId)
                stepText.text =
                    act.getString(R.string.report_click_action, act.getString(strId))
            } else {
                tvTipGrab.text = act.getString(R.string.report_capture_done)
                val strId = R.string.report_recapture
                btnGrab.text = act.getString(strId)
                stepText.text =
                    act.getString(R.string.report_click_action, act.getString(strId))
                MobclickAgent.onEvent(act, "aa")
            }
        }
    }

    override fun initView(viewRoot: View) {
        toolbar = viewRoot.findViewById(R.id.toolbar)
        toolbar.setContentInsetsAbsolute(0, 0)
        toolbar.setContentInsetStartWithNavigation(0)
        val act = activity
        toolbar.setTitle(act?.getString(R.string.report_tutorial_dialog_title))
        val upIcon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.actionbar_up_button,
            null
        )
        toolbar.navigationIcon = upIcon
        // The up arrow only closes the dialog through comeBack and never starts logging.
        toolbar.setNavigationOnClickListener { comeBack() }
        tvTipGrab = viewRoot.findViewById(R.id.tvTipGrab)
        stepText = viewRoot.findViewById(R.id.step1Text)
        btnGrab = viewRoot.findViewById(R.id.btnGrab)
        categoryName = viewRoot.findViewById(R.id.categoryName)
        categoryIcon = viewRoot.findViewById(R.id.categoryIcon)
        btnGrab.setOnClickListener { startLogging() }
        val bundle = arguments
        if (bundle != null) {
            var type: String? = null
            // The "type" value must be the exact name of a TutorialDialogType constant, because
            // valueOf throws IllegalArgumentException for any other string. Without a type, the
            // icon and name views are not set here.
            if (bundle.containsKey("type")) {
                type = bundle.getString("type")
            }
            if (type != null) {
                val iconUrl = TutorialDialogType.Companion.getIconUrl(
                    TutorialDialogType.valueOf(type)
                )
                // Example: for SILENT with a matching configured care category, Glide loads that
                // URL, and DiskCacheStrategy.DATA caches the downloaded source data. SLOW always
                // gets null and falls back to the bundled drawable.
                if (iconUrl != null) {
                    Glide.with(this).load(iconUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                        .into(categoryIcon)
                } else {
                    categoryIcon.setImageDrawable(
                        resources.getDrawable(TutorialDialogType.valueOf(type).iconRes)
                    )
                }
                categoryName.text = getString(
                    TutorialDialogType.valueOf(type).categoryNameRes
                )
            }
        }
        // Runs after the views above are bound, because it writes to tvTipGrab, btnGrab and
        // stepText.
        showStateStart()
    }

    private fun startLogging() {
        val act = activity
        // Ignores taps once the host activity is missing, finishing or destroyed.
        if (act == null || act.isFinishing || act.isDestroyed) {
            return
        }
        val logHelper = viewModel.logHelper
        // Nothing happens unless a log helper exists and reports permission as allowed for this
        // dialog. In that case the dialog is closed before the capture task starts.
        if (logHelper != null && logHelper.isPermissionAllow(dialog)) {
            comeBack()
            val lh = viewModel.logHelper
            if (lh != null) {
                lh.startTask()
            }
            // Logged after startTask, so it reads the finished flag as it stands at that moment.
            reportAnalyzeEvent()
        }
    }

    private fun reportAnalyzeEvent() {
        val activity = activity
        if (activity != null) {
            // True means a repeated capture. False or null count as a first capture.
            if (viewModel.mIsExtraLogFinished.value == true) {
                CommonAnalytics.onTraceLogCaptureFullLogAgainStart(activity)
            } else {
                CommonAnalytics.onTraceLogCaptureFullLogStart(activity)
            }
        }
    }
}
