/*
 * Handles a free-text answer row. Each text change rewrites the character counter and replaces
 * answerList with one map of the id and text, then updates subjectiveMessage and answerComplete. A
 * touch listener compares finger positions so the focused text field can scroll its own content
 * inside the list. Gaining focus logs a usability event.
 */
package com.samsung.android.voc.app.survey.viewholder.answer

import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerSubjectiveBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyAnswerSubjectiveViewHolder(
    private val binding: ItemSurveyAnswerSubjectiveBinding
) : RecyclerView.ViewHolder(binding.root) {

    lateinit var answerHelper: SurveyAnswerHelper
    lateinit var answer: SurveyAnswerItemModel
    /**
     * pointY holds the y of the previous event and movedPointY the latest move or up y. Their
     * difference is the direction passed to canScrollVertically.
     */
    private var pointY = 0
    private var movedPointY = 0

    init {
        binding.viewHolder = this
        binding.subjectiveAnswer.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {

                    // 'ESV10' : Input subjective answer
                    UsabilityLogger.eventLog("SSV1", "ESV10")
                }
            }
        binding.subjectiveAnswer.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> pointY = event.y.toInt()
                    MotionEvent.ACTION_UP -> movedPointY = event.y.toInt()
                    MotionEvent.ACTION_MOVE -> movedPointY = event.y.toInt()
                }
                if (binding.subjectiveAnswer.hasFocus()) {
                    // Pressing at 300 and moving to 260 gives 40, which is positive, so this asks
                    // whether the text can scroll further down.
                    if (binding.subjectiveAnswer.canScrollVertically(pointY - movedPointY)) {
                        pointY = event.y.toInt()
                        // Stops the parent from taking over the gesture while the field can still
                        // scroll in that direction.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_SCROLL) {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                // Resetting to the current y makes the next difference measure only the latest
                // movement.
                pointY = event.y.toInt()
                // Returning false leaves the touch to the text field's own handling.
                return false
            }
        })
    }

    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper) {
        this.answer = model
        this.answerHelper = answerHelper
        binding.answer = model
        binding.answerHelper = answerHelper
    }

    /**
     * Update character number
     *
     * @param s edit text
     */
    fun updateTextLength(s: Editable) {
        // Text of length 0 yields 0 in both branches.
        val length = if (TextUtils.isEmpty(s.toString())) 0 else s.length
        // The counter shows the current length against answer.maxLength. Nothing here limits the
        // input.
        binding.answerByte.text = binding.root.context
            .getString(R.string.dqm_survey_answer_max_length, length, answer.maxLength)
        setSubjectiveMessage(answer.id, s.toString())
    }

    /**
     * Set subjective message
     *
     * @param id answer id
     * @param message Subjective message
     */
    fun setSubjectiveMessage(id: Int, message: String) {
        // The list always ends with exactly one entry, even when the text is empty. In that case
        // the entry holds an empty string and answerComplete becomes false.
        answerHelper.answerList.clear()
        val attribute = HashMap<String, Any?>()
        attribute["id"] = id
        attribute["text"] = message
        answerHelper.answerList.add(attribute)
        answerHelper.subjectiveMessage = message
        answerHelper.answerComplete = message.isNotEmpty()
        answerHelper.notifyChange()
    }
}
