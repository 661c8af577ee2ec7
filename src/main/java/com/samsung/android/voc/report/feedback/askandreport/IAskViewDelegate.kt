/*
 * Declares the views and section bindings that the ask-and-report screen logic reaches through, so
 * callers depend on this interface instead of one generated binding class.
 * AskAndReportViewDelegate fulfils it by forwarding every property to a
 * ReportFragmentAskAndReportBinding, and it reads the binding on each access rather than caching
 * views. The nested section bindings (contact, log, frequency, category, the two time parts and
 * the head) let per-section helpers such as FeedbackTimeView receive only their own binding.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.samsung.android.voc.common.widget.RoundedScrollView
import com.samsung.android.voc.report.databinding.ReportAskPartContactBinding
import com.samsung.android.voc.report.databinding.ReportFeedbackNormalHeadBinding
import com.samsung.android.voc.report.databinding.ReportFeedbackPartCategoryBinding
import com.samsung.android.voc.report.databinding.ReportFeedbackPartFrequencyBinding
import com.samsung.android.voc.report.databinding.ReportFeedbackPartLogBinding
import com.samsung.android.voc.report.databinding.ReportFeedbackPartTimeBinding
import com.samsung.android.voc.report.databinding.ReportFragmentAskAndReportBinding

interface IAskViewDelegate {
    val root: View
    val binding: ViewDataBinding
    val contactBinding: ReportAskPartContactBinding
    val askAndReportScrollView: RoundedScrollView
    val askAndReportLayout: LinearLayout
    val editTextBody: EditText
    val attachCountAndSize: TextView
    val attachThumbnailList: LinearLayout
    val llPickAttach: LinearLayout
    val attachLayout: LinearLayout
    val deviceInfoToggleButton: ImageView
    val logTransferConfirmText: TextView
    val errorReportNoticeLayout: ConstraintLayout
    val logIncludeCheckBox: CheckBox
    val llBottomCheckBox : LinearLayout
    val descriptionTextLayout: LinearLayout
    val logBinding: ReportFeedbackPartLogBinding
    val frequencyBinding: ReportFeedbackPartFrequencyBinding
    val categoryBinding: ReportFeedbackPartCategoryBinding
    /**
     * Both time bindings are declared nullable so an implementation may lack them;
     * AskAndReportViewDelegate narrows both to non-null.
     */
    val time2Binding: ReportFeedbackPartTimeBinding?
    val timeBinding: ReportFeedbackPartTimeBinding?
    val progress: View
    val normalHeadBinding: ReportFeedbackNormalHeadBinding
    /**
     * Toggles whether the log info area is shown as opened; the implementation decides how that
     * state reaches the layout.
     */
    fun setIsLogInfoLayoutOpened(isCheck: Boolean)

    /**
     * The wrapped binding must already be inflated, because it is the only source for every
     * property below.
     */
    class AskAndReportViewDelegate(private val viewBinding: ReportFragmentAskAndReportBinding): IAskViewDelegate {
        override val root: View
            get() = viewBinding.root
        // Returns the same object as viewBinding, typed only as ViewDataBinding for callers that
        // need generic data-binding access.
        override val binding: ViewDataBinding
            get() = viewBinding

        override val contactBinding: ReportAskPartContactBinding
            get() =  viewBinding.partContact

        override val askAndReportScrollView: RoundedScrollView
            get() = viewBinding.askAndReportScrollView
        override val askAndReportLayout: LinearLayout
            get() = viewBinding.askAndReportLayout
        override val editTextBody: EditText
            get() = viewBinding.editTextBody
        override val attachCountAndSize: TextView
            get() = viewBinding.attachCountAndSize
        override val attachThumbnailList: LinearLayout
            get() = viewBinding.attachThumbnailList
        override val llPickAttach: LinearLayout
            get() = viewBinding.llPickAttach
        override val attachLayout: LinearLayout
            get() = viewBinding.attachLayout
        override val deviceInfoToggleButton: ImageView
            get() = viewBinding.deviceInfoToggleButton
        override val logTransferConfirmText: TextView
            get() = viewBinding.logTransferConfirmText
        override val errorReportNoticeLayout: ConstraintLayout
            get() = viewBinding.errorReportNoticeLayout
        override val logIncludeCheckBox: CheckBox
            get() = viewBinding.logIncludeCheckBox

        // The interface name differs from the layout id: this returns the
        // errorReportBottomCheckBoxLinearLayout view.
        override val llBottomCheckBox: LinearLayout
            get() = viewBinding.errorReportBottomCheckBoxLinearLayout
        override val descriptionTextLayout: LinearLayout
            get() = viewBinding.descriptionTextLayout

        override fun setIsLogInfoLayoutOpened(isCheck: Boolean) {
            // Sets the isLogInfoLayoutOpened layout variable, so the layout's own binding
            // expressions decide which views this flag opens or hides.
            viewBinding.isLogInfoLayoutOpened = isCheck
        }

        override val logBinding: ReportFeedbackPartLogBinding
            get() = viewBinding.partLog

        override val frequencyBinding: ReportFeedbackPartFrequencyBinding
            get() = viewBinding.partFrequency

        override val categoryBinding: ReportFeedbackPartCategoryBinding
            get() = viewBinding.partCategory

        override val progress: View
            get() = viewBinding.progressBar

        override val timeBinding: ReportFeedbackPartTimeBinding
            get() = viewBinding.partTime

        override val time2Binding: ReportFeedbackPartTimeBinding
            get() = viewBinding.partTime2

        override val normalHeadBinding: ReportFeedbackNormalHeadBinding
            get() = viewBinding.normalHead

        companion object
    }

}
