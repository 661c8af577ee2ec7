/*
 * Binds one choice of a single- or multi-select survey question, which may carry an opinion text
 * field. It keeps the shared SurveyAnswerHelper's answerList, opinionText and answerComplete in
 * step with taps and typing. bind must run first, because it sets the lateinit answer, helper and
 * queryType. selectItem adds or removes this answer's map in answerList according to the question
 * type, and updateOpinion writes typed text into the matching map. Both then call
 * updateAnswerValid to recompute completion. Entries are maps keyed "id" and, for opinion answers,
 * "text".
 */
package com.samsung.android.voc.survey.viewholder.answer

import android.text.Editable
import android.text.TextUtils
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.survey.R
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerTextBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE

class SurveyAnswerTextViewHolder(private val binding: ItemSurveyAnswerTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Chooses between the single and multi selection rules in selectItem and in updateAnswerValid.
     */
    lateinit var queryType: SurveyQueryItemModel.QUERY_TYPE
    private var movedPointY = 0
    private var pointY = 0

    init {
        binding.viewHolder = this

        // Keeps the parent list from taking the touch while the focused opinion field can still scroll
        binding.opinion.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> pointY = event.y.toInt()
                MotionEvent.ACTION_MOVE -> movedPointY = event.y.toInt()
                MotionEvent.ACTION_UP -> movedPointY = event.y.toInt()
            }

            // Same direction check as the subjective field: down at y=200, move to y=150 gives 50,
            // so it tests whether the opinion text can scroll down.
            if(binding.opinion.hasFocus() && binding.opinion.canScrollVertically(pointY - movedPointY)) {
                pointY = event.y.toInt()
                v.parent.requestDisallowInterceptTouchEvent(true)
                if((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    return@setOnTouchListener true
                }
            }
            // Makes the next check a per-event delta. Returning false below keeps the field's own
            // touch handling.
            pointY = event.y.toInt()
            false
        }
    }

    lateinit var answer: SurveyAnswerItemModel
    lateinit var answerHelper: SurveyAnswerHelper

    /**
     * visible is applied directly to the divider, so it takes a View visibility constant.
     */
    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper, type: SurveyQueryItemModel.QUERY_TYPE, visible: Int) {
        answer = model
        this.answerHelper = answerHelper
        this.queryType = type

        binding.answer = model
        binding.answerHelper = answerHelper
        binding.queryType = type

        binding.divider.visibility = visible

        // Restores opinion text kept in the helper when the row is bound again, and refreshes the
        // counter.
        if(!TextUtils.isEmpty(answerHelper.opinionText)) {
            binding.opinion.setText(answerHelper.opinionText)
            updateOpinionLength(answerHelper.opinionText)
        }
    }

    fun updateOpinion(editable: Editable) {
        val text = editable.toString()

        val answerList = answerHelper.answerList
        // Only the first entry with this id gets the text. If this answer is not selected, no
        // entry exists and only opinionText changes.
        for(i in 0 until answerList.size) {
            if(answer.id == (answerList[i] as Map<*, *>)["id"] as Int) {
                (answerList[i] as MutableMap<String, Any>)["text"] = text
                break
            }
        }
        answerHelper.opinionText = text
        answerHelper.notifyChange()
        updateOpinionLength(text)
        // Revalidates, since an emptied opinion in a selected entry can make a required question
        // incomplete.
        updateAnswerValid()
    }

    private fun updateOpinionLength(opinion: String) {
        val length = if(TextUtils.isEmpty(opinion)) 0 else opinion.length
        binding.answerByte.text = binding.root.context.getString(R.string.survey_subjective_text_length_max, length, answer.maxLength)
    }

    fun selectItem() {
        // A tap on an unselected choice replaces any earlier choice. A tap on the selected one
        // keeps it selected.
        if(queryType == QUERY_TYPE.OBJECTIVE_SINGLE) {
            if(!isSelected()) {
                clearList()
                select()
            }
            UsabilityLogger.eventLog("SSV1", "ESV3")
        } else if(queryType == QUERY_TYPE.OBJECTIVE_MULTI) {
            // A new choice is added only while fewer than maxCount entries exist. With maxCount 3
            // and 3 selected, a fourth tap does nothing, while tapping a selected choice removes
            // it.
            if(getSelectedCount() < answerHelper.maxCount && !isSelected()) {
                select()
                if(answer.answerType == SurveyAnswerItemModel.ANSWER_TYPE.OPINION) {
                    // Moves focus to the opinion field so the user can type right away.
                    binding.opinion.requestFocus()
                }
            } else if(isSelected()) {
                unselect()
            }
            UsabilityLogger.eventLog("SSV1", "ESV4")
        }
        updateAnswerValid()
    }

    fun isSelected() : Boolean {
        return answerHelper.isSelected(answer.id)
    }

    /**
     * Opinion answers carry their current text, so validation can catch an empty one.
     */
    fun select() {
        val map = hashMapOf<String, Any>()
        map["id"] = answer.id
        if(answer.answerType == SurveyAnswerItemModel.ANSWER_TYPE.OPINION) {
            map["text"] = binding.opinion.text.toString()
        }
        // Adds without a duplicate check. selectItem calls this only when isSelected is false.
        answerHelper.answerList.add(map)
        answerHelper.notifyChange()
    }

    private fun unselect() {
        for(item in answerHelper.answerList) {
            if(answer.id == item["id"] as Int) {
                // The break right after removing ends the loop before the iterator runs again on
                // the changed list.
                answerHelper.answerList.remove(item)
                break
            }
        }
        answerHelper.notifyChange()
    }

    private fun getSelectedCount(): Int {
        // Every entry is one selected choice.
        return answerHelper.answerList.size
    }

    private fun clearList() {
        answerHelper.answerList.clear()
        answerHelper.notifyChange()
    }

    private fun updateAnswerValid() {
        var validAnswer = true
        // For a required question, any entry with an empty text makes the answer incomplete at
        // once.
        if(answerHelper.isRequired) {
            for(item in answerHelper.answerList) {
                if(item.containsKey("text") && TextUtils.isEmpty(item["text"] as String?)) {
                    validAnswer = false
                    answerHelper.answerComplete = validAnswer
                    answerHelper.notifyChange()
                    return
                }
            }
        }

        // Single-select needs exactly one entry. Otherwise the count must lie within minCount and
        // maxCount: with min 1 and max 3, 0 entries fail and 1 to 3 pass.
        validAnswer = if(queryType == QUERY_TYPE.OBJECTIVE_SINGLE) {
            answerHelper.answerList.size == 1
        } else {
            (answerHelper.minCount <= answerHelper.answerList.size && answerHelper.maxCount >= answerHelper.answerList.size)
        }

        answerHelper.answerComplete = validAnswer
        answerHelper.notifyChange()
    }
}
