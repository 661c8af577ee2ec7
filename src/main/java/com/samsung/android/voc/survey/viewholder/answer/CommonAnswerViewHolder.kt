/*
 * Base holder for one selectable answer choice in an objective question. bind must run first,
 * because it fills the lateinit fields that selectItem and the other helpers read. Selections live
 * in the shared SurveyAnswerHelper's answerList as maps keyed by "id". Every change calls
 * notifyChange so bound layouts refresh. After each tap, answerComplete is recomputed, and
 * subclasses log a usability event for either the single or the multi case.
 */
package com.samsung.android.voc.survey.viewholder.answer

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel.QUERY_TYPE

abstract class CommonAnswerViewHolder<B : ViewDataBinding>(private val binding: B) : RecyclerView.ViewHolder(binding.root) {
    lateinit var answer: SurveyAnswerItemModel
    lateinit var answerHelper: SurveyAnswerHelper
    lateinit var queryType: QUERY_TYPE

    /**
     * The model, helper and type are stored before the subclass binding runs, so the subclass can
     * rely on them being set.
     */
    fun bind(
        model: SurveyAnswerItemModel,
        answerHelper: SurveyAnswerHelper, type: QUERY_TYPE
    ) {
        answer = model
        this.answerHelper = answerHelper
        this.queryType = type

        binding(binding, model, answerHelper, type)
    }

    abstract fun binding(
        actualBinding: B, model: SurveyAnswerItemModel,
        answerHelper: SurveyAnswerHelper, type: QUERY_TYPE
    )


    fun selectItem() {
        when (queryType) {
            // Single choice: tapping an unselected item clears the list and then adds it, so at
            // most one entry remains. Tapping the already-selected item leaves it selected.
            QUERY_TYPE.OBJECTIVE_SINGLE -> {
                if (!isSelected()) {
                    clearList()
                    select()
                }
                objectiveSingleEvent()
            }
            QUERY_TYPE.OBJECTIVE_MULTI -> {
                // Multi choice toggles the item, but it adds only while the count is below
                // maxCount. For example, with maxCount 2 and two items chosen, tapping a third
                // item changes nothing.
                if (selectedCount < answerHelper!!.maxCount && !isSelected()) select() else if (isSelected()) unselect()
                objectiveMultiEvent()
            }
            else -> SCareLog.i(binding.toString(), "Unsupported query type " + queryType)
        }
        updateAnswerValid()
    }

    fun isSelected(): Boolean {
        return answerHelper!!.isSelected(answer.id)
    }

    fun select() {
        val item: MutableMap<String, Any> = HashMap()
        item["id"] = answer.id
        answerHelper.answerList.add(item)
        answerHelper!!.notifyChange()
    }

    private fun unselect() {
        val iterator = answerHelper.answerList.iterator()
        var item: Map<String, Any>
        while (iterator.hasNext()) {
            item = iterator.next()
            // The loop breaks right after the list removal, so the iterator is never advanced on a
            // list that was changed outside it.
            if (answer.id == item["id"] as Int) {
                answerHelper.answerList.remove(item)
                break
            }
        }
        answerHelper!!.notifyChange()
    }

    private val selectedCount: Int
        get() = answerHelper.answerList.size

    private fun clearList() {
        answerHelper.answerList.clear()
        answerHelper!!.notifyChange()
    }

    private fun updateAnswerValid() {
        if (queryType == QUERY_TYPE.OBJECTIVE_SINGLE) {
            // Single choice is complete with exactly one entry. Multi choice is complete when the
            // count lies within minCount..maxCount inclusive. For example, min 1 and max 3 with 2
            // chosen gives true.
            answerHelper!!.answerComplete = answerHelper.answerList.size == 1
        } else {
            answerHelper!!.answerComplete =
                answerHelper.minCount <= answerHelper.answerList.size &&
                        answerHelper.maxCount >= answerHelper.answerList.size
        }
    }

    abstract fun objectiveSingleEvent()
    abstract fun objectiveMultiEvent()
}
