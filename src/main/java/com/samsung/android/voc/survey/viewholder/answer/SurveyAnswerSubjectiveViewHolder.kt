/*
 * Binds one free-text survey answer and writes the typed text into the shared SurveyAnswerHelper.
 * bind stores the model and helper and hands them to the layout binding. updateTextLength
 * refreshes the length counter and passes the text to setSubjectiveMessage, which updates the
 * helper's answer list, message and completion flag. bind must run before either method, since
 * both read the lateinit fields it sets.
 */
package com.samsung.android.voc.survey.viewholder.answer

import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.survey.R
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerSubjectiveBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel

class SurveyAnswerSubjectiveViewHolder(private val binding: ItemSurveyAnswerSubjectiveBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Y of the latest MOVE or UP event, compared with pointY to get the scroll direction.
     */
    private var movedPointY = 0
    /**
     * Y of the previous event, set on DOWN and again after every event.
     */
    private var pointY = 0

    init {
        // Gives layout expressions access to this holder's public methods.
        binding.viewHolder = this

        binding.subjectiveAnswer.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // Logs a usability event each time the field gains focus.
                    UsabilityLogger.eventLog("SSV1", "ESV10")
                }
            }
        // Keeps the parent list from taking the touch while the focused text field can still scroll
        binding.subjectiveAnswer.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> pointY = event.y.toInt()
                MotionEvent.ACTION_MOVE -> movedPointY = event.y.toInt()
                MotionEvent.ACTION_UP -> movedPointY = event.y.toInt()
            }
            // The sign gives the direction: down at y=200, move to y=150 gives 50, so it checks
            // whether the text can still scroll down.
            if (binding.subjectiveAnswer.hasFocus() && binding.subjectiveAnswer.canScrollVertically(pointY - movedPointY)) {
                pointY = event.y.toInt()
                // Asks the parent not to intercept for the rest of this gesture, so the drag
                // scrolls the text instead of the list.
                v.parent.requestDisallowInterceptTouchEvent(true)
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
            // Resetting to the current y makes the next check a per-event delta rather than the
            // distance from the down point.
            pointY = event.y.toInt()
            // Returning false lets the field still handle the touch itself.
            false
        }
    }

    lateinit var answer: SurveyAnswerItemModel
    lateinit var answerHelper: SurveyAnswerHelper
    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper) {
        answer = model
        this.answerHelper = answerHelper

        binding.answer = model
        binding.answerHelper = answerHelper
    }
    fun updateTextLength(s: Editable) {
        // An empty text counts as 0.
        val length = if(TextUtils.isEmpty(s.toString())) 0 else s.length
        // Fills the formatted counter with the typed length and answer.maxLength.
        binding.answerByte.text = binding.root.context.getString(R.string.survey_subjective_text_length_max, length, answer.maxLength)

        setSubjectiveMessage(answer.id, s.toString())
    }
    fun setSubjectiveMessage(id: Int, message: String) {
        // Clearing first leaves exactly one entry, the latest text for this id.
        answerHelper.answerList.clear()
        val answerMap = hashMapOf<String, Any>()
        answerMap["id"] = id
        answerMap["text"] = message
        answerHelper.answerList.add(answerMap)

        answerHelper.subjectiveMessage = message

        // Empty text marks the answer incomplete. Any non-empty text, even spaces, completes it.
        answerHelper.answerComplete = message.isNotEmpty()
        // Called after all helper fields are set, so observers see them together.
        answerHelper.notifyChange()
    }
}
