/*
 * Shows a survey for one category as a dialog of radio-button questions and passes the answers to
 * a listener as one string. onCreate loads the survey; if none exists, the fragment dismisses
 * itself and onCreateDialog falls back to the default dialog. createSurveyView builds one radio
 * group per question and seeds answerList. The check listeners update answerList, and both they
 * and onStart read it to decide whether OK is enabled. OK sends the joined answers to onAnswer,
 * and Cancel calls onCancel.
 */
package com.samsung.android.voc.feedback.askandreport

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
import com.samsung.android.voc.R
import com.samsung.android.voc.feedback.FeedbackSurveyLoader
import com.samsung.android.voc.feedback.SurveyQuery

class FeedbackSurveyDialogFragment(private val surveyCategoryId: Int, private val listener: OnSurveyAnswered) : DialogFragment() {
    interface OnSurveyAnswered {
        fun onAnswer(answer: String)

        fun onCancel()
    }

    private lateinit var query: SurveyQuery
    /**
     * Keyed by queryId, and mutableMapOf keeps insertion order, so answers are reported in
     * question order. A repeated queryId replaces the earlier entry.
     */
    private val answerList: MutableMap<Int, Answer> = mutableMapOf()
    private lateinit var alertDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeedbackSurveyLoader.getSurvey(surveyCategoryId)?.run {
            query = this
        } ?: dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!::query.isInitialized) return super.onCreateDialog(savedInstanceState)
        return AlertDialog.Builder(requireContext())
                .setTitle(query.categoryTitle)
                .setView(createSurveyView())
                .setPositiveButton(R.string.ok) { _, _ ->
                    listener.onAnswer("".plus(query.categoryTitle).plus("\n\n")
                            .plus(answerList.values.joinToString(separator = "\n") { "".plus(it.query).plus("\n").plus(if (it.answer.isEmpty()) "" else it.answer.plus("\n")) })
                            .plus("\n")
                    )
                }
                .setNegativeButton(R.string.cancel) { _, _ -> listener.onCancel() }
                .create().apply {
                    // Kept so that onStart and the radio-group listeners can reach the OK button.
                    alertDialog = this
                }
    }

    override fun onStart() {
        super.onStart()
        // OK is enabled only while every question has an answer. Buttons exist only
        // once the dialog is shown, so this runs in onStart.
        if (!::alertDialog.isInitialized) return
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            isEnabled = answerList.isNotEmpty() && answerList.values.all { it.answer.isNotEmpty() }
        }
    }

    private fun createSurveyView(): View = LayoutInflater.from(requireContext()).run {
        inflate(R.layout.feedback_survey, null).apply {
            val container = findViewById<ViewGroup>(R.id.container)
            query.categoryQueries.forEach { question ->
                inflate(R.layout.feedback_survey_item, container, false).apply {
                    val categoryQuery = question
                    val group = findViewById<RadioGroup>(R.id.group)
                    // Every question starts with an empty answer, which keeps OK disabled until an
                    // option is chosen for it.
                    answerList[question.queryId] = Answer(question.title, "")
                    findViewById<TextView>(R.id.title).text = question.title
                    question.answer.forEach { surveyAnswer ->
                        (inflate(R.layout.feedback_survey_answer_item, group, false) as RadioButton).apply {
                            text = surveyAnswer.text
                            // The button id is the answer id, so the listener's checkedId finds
                            // this button within the group.
                            id = surveyAnswer.id
                        }.let { radioButton -> group.addView(radioButton) }
                    }
                    group.setOnCheckedChangeListener { _, checkedId ->
                        answerList[categoryQuery.queryId]?.run {
                            answer = group.findViewById<RadioButton>(checkedId).text.toString()
                        }

                        // OK becomes available once every question has an answer
                        if (answerList.isEmpty() or answerList.values.all { it.answer.isNotEmpty() }) {
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                                isEnabled = true
                            }
                        }
                    }
                }.also { view ->
                    container.addView(view)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun shouldShowSurveyDialog(surveyCategoryId: Int): Boolean {
            return FeedbackSurveyLoader.getSurvey(surveyCategoryId)?.run {
                categoryQueries.isEmpty().not()
            } ?: false
        }
    }
}
