/*
 * Records taps on an image answer laid out in two columns into a SurveyAnswerHelper that is shared
 * by all answers of one question. bind must run before selectItem, because selectItem reads the
 * lateinit fields that bind sets. For a single-choice question a tap replaces any earlier choice,
 * and for a multi-choice question it toggles the choice within maxCount. After every tap,
 * answerComplete is recomputed from the size of the shared list.
 */
package com.samsung.android.voc.app.survey.viewholder.answer

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerImage2ColumnBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyAnswerImage2ColumnViewHolder internal constructor(private val binding: ItemSurveyAnswerImage2ColumnBinding) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var answer: SurveyAnswerItemModel
    lateinit var queryType: QUERY_TYPE
    lateinit var answerHelper: SurveyAnswerHelper

    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper, type: QUERY_TYPE) {
        this.answer = model
        this.answerHelper = answerHelper
        this.queryType = type

        binding.answer = model
        binding.answerHelper = answerHelper
        binding.queryType = type
    }

    init {
        // Gives the layout binding a reference to this holder, so the layout's expressions can
        // reach its members.
        binding.viewHolder = this
    }

    fun selectItem() {
        when (queryType) {
            QUERY_TYPE.OBJECTIVE_SINGLE -> {
                // A tap on the answer that is already chosen keeps it chosen, while a new choice
                // first empties the list so that only one entry remains.
                if (!isSelected) {
                    clearList()
                    select()
                }
                UsabilityLogger.eventLog("SSV1", "ESV7")
            }
            QUERY_TYPE.OBJECTIVE_MULTI -> {
                // With maxCount 3 and three entries, a fourth answer can't be added, but a tap on
                // a selected answer still removes it through the else branch.
                val isValidToSelect = getSelectedCount() < answerHelper.maxCount
                if (isValidToSelect && !isSelected) {
                    select()
                } else if (isSelected) {
                    unselect()
                }
                UsabilityLogger.eventLog("SSV1", "ESV8")
            }
            else -> {
            }
        }
        updateAnswerValid()
    }

    val isSelected: Boolean
        get() = answerHelper.isSelected(answer.id)

    fun select() {
        val selectedMap = HashMap<String, Any>()
        selectedMap["id"] = answer.id
        answerHelper.answerList.add(selectedMap)
        // Tells observers of the helper to refresh, so bound views re-evaluate selection for every
        // answer of the question.
        answerHelper.notifyChange()
    }

    private fun unselect() {
        for (map in answerHelper.answerList) {
            // Removes only the first entry with this id and stops iterating right away, so the
            // list is never changed while the loop keeps going.
            if (answer.id == map["id"] as Int) {
                answerHelper.answerList.remove(map)
                break
            }
        }
        answerHelper.notifyChange()
    }

    private fun getSelectedCount() : Int {
        return answerHelper.answerList.size
    }

    private fun clearList() {
        answerHelper.answerList.clear()
        answerHelper.notifyChange()
    }

    // 전체 답변에 대해 사용자 조건이 충족되었을 경우 true로 설정됨
    private fun updateAnswerValid() {
        if (queryType == QUERY_TYPE.OBJECTIVE_SINGLE) {
            answerHelper.answerComplete = answerHelper.answerList.size == 1
        } else {
            // With minCount 1 and maxCount 3, an empty list gives false and two entries give true.
            answerHelper.answerComplete = answerHelper.minCount <= answerHelper.answerList.size && answerHelper.maxCount >= answerHelper.answerList.size
        }
    }
}
