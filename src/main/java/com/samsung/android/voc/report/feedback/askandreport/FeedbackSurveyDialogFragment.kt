/*
 * Shows a survey as an AlertDialog with one radio group per category query and a submit button
 * that starts disabled. onCreateDialog builds the view and buttons, and onStart, which runs after
 * the dialog exists, disables submit. Each radio group's listener then records the chosen text in
 * answerList and enables submit when every stored answer is non-empty. Cancel is reported to the
 * OnSurveyAnswered listener, while submit has no callback of its own.
 */
package com.samsung.android.voc.report.feedback.askandreport

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.feedback.SurveyCategoryQuery
import com.samsung.android.voc.report.feedback.SurveyQuery
import java.util.LinkedHashMap

class FeedbackSurveyDialogFragment(query: SurveyQuery, private val listener: OnSurveyAnswered) : DialogFragment() {
    private var query: SurveyQuery? = query
    /**
     * Keyed by query id; LinkedHashMap keeps the entries in insertion order.
     */
    private val answerList: MutableMap<Int, Answer> = LinkedHashMap()
    private lateinit var alertDialog: AlertDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext()).apply {
            setView(createSurveyView())
            // The empty handler leaves AlertDialog's default dismissal as the only effect of
            // pressing submit.
            setPositiveButton(R.string.report_retail_voc_submit_button) { _, _ -> }
            setNegativeButton(R.string.report_cancel_button) { _, _ -> listener.onCancel() }
        }.create().also { alertDialog = it }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's buttons only exist after super.onStart has shown it, which is why this is
        // not done in onCreateDialog.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
    }

    @SuppressLint("InflateParams")
    private fun createSurveyView(): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.report_feedback_survey, null)
        val container = view.findViewById<ViewGroup>(R.id.container)
        // A null query or null data yields no category views.
        val categoryQueries: List<SurveyCategoryQuery> = query?.data ?: emptyList()
        for (categoryQuery in categoryQueries) {
            val categoryView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.report_retail_voc_survey_category, container, false)
            val title = categoryView.findViewById<TextView>(R.id.title)
            title.text = categoryQuery.category
            val radioGroup = categoryView.findViewById<RadioGroup>(R.id.radioGroup)
            radioGroup.setOnCheckedChangeListener { _: RadioGroup, id: Int ->
                val answer = answerList[categoryQuery.queryId]
                if (answer != null) {
                    answer.answer = radioGroup.findViewById<RadioButton>(id).text.toString()
                }
                // The submit button is enabled only once every question has an answer
                val valid = answerList.values.all { v -> v.answer.isNotEmpty() }
                if (!valid) {
                    return@setOnCheckedChangeListener
                }
                // Once enabled, submit is not disabled again by this listener.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
            }
            container.addView(categoryView)
        }
        return view
    }

    /**
     * Only cancellation is reported through this listener.
     */
    interface OnSurveyAnswered {
        fun onCancel()
    }
}
