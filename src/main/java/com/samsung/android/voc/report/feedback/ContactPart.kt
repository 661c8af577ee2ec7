package com.samsung.android.voc.report.feedback

import android.view.View
import android.widget.Toast
import com.samsung.android.voc.common.base.BaseFragment
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.databinding.ReportAskPartContactBinding
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel
import com.samsung.android.voc.report.feedback.askandreport.IFeedbackView
import com.samsung.android.voc.report.feedback.askandreport.draft.ExpandFeedbackDraftData
import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData

/**
 * The composer's "contact me" section (report_ask_part_contact): a check box that opens a line for
 * the user's contact, which is kept in the draft and added to the feedback's text.
 */
class ContactPart @JvmOverloads constructor(
    private val binding: ReportAskPartContactBinding,
    private val fragment: BaseFragment?,
    private val viewModel: FeedbackViewModel? = null
) : IFeedbackView {

    /** The contact line entered, or null while none is entered. */
    var contactLine: String?
        get() = binding.etContact.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        set(value) {
            binding.etContact.setText(value)
            binding.cbContact.isChecked = !value.isNullOrEmpty()
        }

    /** The line added to the feedback's text: the contact, when the user asked to be contacted. */
    val contactDesc: String
        get() = if (binding.cbContact.isChecked && contactLine != null) "联系方式: $contactLine \n" else ""

    fun initContactView() {
        binding.clContact.visibility = if (binding.cbContact.isChecked) View.VISIBLE else View.GONE
        binding.cbContact.setOnCheckedChangeListener { _, checked ->
            binding.clContact.visibility = if (checked) View.VISIBLE else View.GONE
        }
        binding.ivContact.setOnClickListener { binding.etContact.setText("") }
    }

    fun existContactLine(): Boolean = contactLine != null

    /** True when the user asked to be contacted but entered no contact. */
    fun tipContactLine(): Boolean = binding.cbContact.isChecked && contactLine == null

    fun clearEditFocus() {
        binding.etContact.clearFocus()
    }

    override fun getContents(): String = contactDesc

    override fun loadDraft() {
        viewModel?.draftContact?.let { contactLine = it as String }
    }

    override fun isDataChange(draftData: FeedbackDraftData?): Boolean =
        (draftData as? ExpandFeedbackDraftData)?.data?.get("contactLine") != contactLine

    override fun isSelected(): Boolean {
        if (tipContactLine()) {
            fragment?.activity?.let { SMToast.makeText(it, "请输入联系方式", Toast.LENGTH_SHORT).show() }
            return false
        }
        return true
    }

    override fun noNeedDraftDialog(draftData: FeedbackDraftData?): Boolean = true

    override fun noNeedSaveAlert(): Boolean = contactLine == null
}
