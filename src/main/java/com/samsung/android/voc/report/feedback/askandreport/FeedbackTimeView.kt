/*
 * Drives the last-failure-time section of a feedback form. A tap on the row opens a month-and-day
 * picker limited to the past 30 days, and the chosen string is written to viewModel.issueTime. An
 * observer on issueTime then swaps the time text and the tip view, so the picker never touches the
 * views directly. initTimeView must run once the fragment has a view lifecycle owner, because it
 * builds the picker and registers the observer. The IFeedbackView methods read the same issueTime
 * for report text, draft restore, change detection and the required check, and each of these first
 * checks isTimeSupport.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.extension.setGone
import com.samsung.android.voc.common.extension.setVisible
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.common.widget.datepicker.CustomMonthAndDayPicker
import com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedbackTimeView(
    private val fragment: BaseFragment,
    val viewModel: FeedbackViewModel,
    private val binding: ReportFeedbackPartTimeBinding
) : IFeedbackView {

    /**
     * Built in initDatePicker, and only when the fragment has a context.
     */
    private lateinit var monthAndDayPicker: CustomMonthAndDayPicker
    private lateinit var mCurrentDate: String

    init {
        binding.viewModel = viewModel
    }

    fun initTimeView() {
        initDatePicker()
        fragment.throttleClick(binding.rlErrorLastTime) {
            if (fragment.isActivityFinished) {
                return@throttleClick
            }
            // Reopens the picker at the time already chosen, or at the current time captured in
            // initDatePicker if none is set yet.
            viewModel.issueTime.value
                ?.let { monthAndDayPicker.show(it) }
                ?: monthAndDayPicker.show(mCurrentDate)
            hideKeyboard()
        }

        // A null value shows the tip and hides the time text; any other value is displayed and
        // hides the tip.
        viewModel.issueTime.observe(fragment.viewLifecycleOwner) {
            if (it != null) {
                binding.tvErrorLastTime.text = it
                binding.tvErrorLastTime.setVisible();
                binding.tvTip4.setGone();
            } else {
                binding.tvTip4.setVisible();
                binding.tvErrorLastTime.setGone();
            }
        }
    }


    private fun initDatePicker() {
        val calendar = Calendar.getInstance()
        // One format produces both range bounds, so the picker's window runs from 30 days before
        // now up to now.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        mCurrentDate = sdf.format(calendar.time) //当前日期
        calendar.add(Calendar.DATE, -30)
        val beforeOneMonthDate = sdf.format(calendar.time)
        fragment.context?.let {
            monthAndDayPicker = CustomMonthAndDayPicker(it, "请选择最近故障发生时间",
                CustomMonthAndDayPicker.ResultHandler { time ->
                    if (time.isNotEmpty()) {
                        viewModel.issueTime.value = time
                    }
                }, beforeOneMonthDate, mCurrentDate
            )
        }
    }

    private fun hideKeyboard() {
        fragment.activity?.apply {
            val inputManager =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                binding.root.windowToken, 0
            )
        }

    }

    override fun getContents(): String {
        return "最近故障时间: ${viewModel.issueTime.value} \n"
    }

    override fun loadDraft() {
        if (!viewModel.isTimeSupport()) {
            return
        }
        viewModel.issueTime.value = viewModel.draftIssueTime
    }

    override fun isDataChange(draftData: FeedbackDraftData?): Boolean {
        if (!viewModel.isTimeSupport()) {
            return false
        }
        val draftIssueTime = viewModel.draftIssueTime
        // With a draft time, a current time that is null or different counts as a change; with no
        // draft, only a non-null current time does.
        return draftIssueTime?.let {
            viewModel.issueTime.value == null || draftIssueTime != viewModel.issueTime.value
        } ?: (viewModel.issueTime.value != null)
    }

    override fun isSelected(): Boolean {
        if (!viewModel.isTimeSupport()) {
            return true
        }
        // When time is supported but unset, a toast asks the user to pick one and the check fails.
        if (viewModel.issueTime.value == null) {
            fragment.activity?.apply {
                SMToast.makeText(this,"请选择最近故障时间",Toast.LENGTH_SHORT).show()
                return false
            }
        }

        return true
    }

    override fun noNeedDraftDialog(draftData: FeedbackDraftData?): Boolean {
        return true
    }

    override fun noNeedSaveAlert(): Boolean {
        return true
    }
}
