/*
 * Handles taps on an image answer in a horizontal row and stores the choice in the
 * SurveyAnswerHelper that every answer of the question shares. The lateinit fields filled by bind
 * are read in selectItem, so bind has to be called first. A single-choice tap swaps out the
 * previous choice, and a multi-choice tap adds or removes this answer, limited by maxCount. Each
 * tap ends by setting answerComplete from how many entries the shared list holds.
 */
package com.samsung.android.voc.app.survey.viewholder.answer

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerImageHorizontalBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel.QUERY_TYPE
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class SurveyAnswerImageHorizontalViewHolder internal constructor(private val binding: ItemSurveyAnswerImageHorizontalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var queryType: QUERY_TYPE
    lateinit var answer: SurveyAnswerItemModel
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
        // Passes this holder to the layout binding so the layout's expressions can use its
        // members.
        binding.viewHolder = this
    }

    fun selectItem() {
        when (queryType) {
            QUERY_TYPE.OBJECTIVE_SINGLE -> {
                // Re-tapping the current choice changes nothing, and a different choice clears the
                // list before adding, so the list holds exactly one entry.
                if (!isSelected) {
                    clearList()
                    select()
                }
                UsabilityLogger.eventLog("SSV1", "ESV5")
            }
            QUERY_TYPE.OBJECTIVE_MULTI -> {
                // If the list already has maxCount entries, only unselecting is possible. For
                // example, with maxCount 2 and two entries, a third tap is ignored unless that
                // answer is already chosen.
                val isValidToSelect = getSelectedCount() < answerHelper.maxCount
                if (isValidToSelect && !isSelected) {
                    select()
                } else if (isSelected) {
                    unselect()
                }
                UsabilityLogger.eventLog("SSV1", "ESV6")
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
        // notifyChange makes bound views re-read the helper, so the other answers update their
        // selected state too.
        answerHelper.notifyChange()
    }

    private fun unselect() {
        for (map in answerHelper.answerList) {
            // Breaks after the first match, so the loop does not continue over a list it has just
            // modified.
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
            // With minCount 2 and maxCount 4, one entry leaves the answer incomplete, and three
            // entries complete it.
            answerHelper.answerComplete = answerHelper.minCount <= answerHelper.answerList.size && answerHelper.maxCount >= answerHelper.answerList.size
        }
    }
}
