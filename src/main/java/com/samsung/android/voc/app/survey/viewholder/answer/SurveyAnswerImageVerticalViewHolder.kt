/*
 * Handles one image answer row, recording taps into the shared SurveyAnswerHelper's answerList as
 * maps holding only the answer "id". A single-choice question swaps the whole list for the tapped
 * answer, while a multi-choice question toggles it within maxCount. Each change calls
 * notifyChange, and answerComplete is recomputed after every tap. bind must run before selectItem,
 * because the lateinit fields throw if they are read first.
 */
package com.samsung.android.voc.app.survey.viewholder.answer

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.app.databinding.ItemSurveyAnswerImageVerticalBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyAnswerImageVerticalViewHolder(
    private val binding: ItemSurveyAnswerImageVerticalBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    lateinit var queryType: QUERY_TYPE
    lateinit var answerHelper: SurveyAnswerHelper
    lateinit var answer: SurveyAnswerItemModel

    init {
        // Exposes this holder to the layout's binding variables, alongside the values set in bind.
        binding.viewHolder = this
    }

    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper, type: QUERY_TYPE) {
        this.answer = model
        this.answerHelper = answerHelper
        this.queryType = type
        binding.answer = model
        binding.answerHelper = answerHelper
        binding.queryType = type
    }

    fun selectItem() {
        if (queryType === QUERY_TYPE.OBJECTIVE_SINGLE) {
            // Tapping an already-selected single answer keeps it selected, but the event is still
            // logged.
            if (!isSelected) {
                clearList()
                select()
            }

            // 'ESV5' : Select single answer - image
            UsabilityLogger.eventLog("SSV1", "ESV5")
        } else if (queryType === QUERY_TYPE.OBJECTIVE_MULTI) {
            // With maxCount 3 and three answers chosen, an unselected tap does nothing and a
            // selected tap removes that answer. The event is logged either way.
            if (selectedCount < answerHelper.maxCount && !isSelected) {
                select()
            } else if (isSelected) {
                unselect()
            }

            // 'ESV6' : Select multiple answer - image
            UsabilityLogger.eventLog("SSV1", "ESV6")
        }
        // Query types other than single-choice fall into the min/max range check.
        updateAnswerValid()
    }

    val isSelected: Boolean
        get() = answerHelper.isSelected(answer.id)

    /**
     * No duplicate check happens here, so callers test isSelected first.
     */
    fun select() {
        val attribute = HashMap<String, Any>()
        attribute["id"] = answer.id
        answerHelper.answerList.add(attribute)
        answerHelper.notifyChange()
    }

    private fun unselect() {
        for (item in answerHelper.answerList) {
            // The cast throws if an entry's "id" is missing or not an Int. Breaking right after
            // remove ends iteration before the modified list is walked again.
            if (answer.id == item["id"] as Int) {
                answerHelper.answerList.remove(item)
                break
            }
        }
        answerHelper.notifyChange()
    }

    private val selectedCount: Int
        private get() = answerHelper.answerList.size

    private fun clearList() {
        answerHelper.answerList.clear()
        answerHelper.notifyChange()
    }

    private fun updateAnswerValid() {
        if (queryType === QUERY_TYPE.OBJECTIVE_SINGLE) {
            // Single-choice is complete only with exactly one entry. Multi-choice uses an
            // inclusive range: with min 1 and max 3, two entries are valid and zero are not.
            answerHelper.answerComplete = answerHelper.answerList.size == 1
        } else {
            var valid = false
            if (answerHelper.minCount <= answerHelper.answerList.size && answerHelper.maxCount >= answerHelper.answerList.size) {
                valid = true
            }
            answerHelper.answerComplete = valid
        }
    }
}
