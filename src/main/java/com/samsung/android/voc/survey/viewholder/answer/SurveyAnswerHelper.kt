/*
 * Holds the answer state for one survey question and notifies data-binding observers when it
 * changes. The type, min and max counts, and required flag are copied from the query at
 * construction. Selections are kept in answerList as maps with an "id" key and an optional "text"
 * or "score" key. The lookup methods scan that list linearly by id.
 */
package com.samsung.android.voc.survey.viewholder.answer

import androidx.databinding.BaseObservable

import com.samsung.android.voc.survey.model.SurveyQueryItemModel

class SurveyAnswerHelper(query: SurveyQueryItemModel) : BaseObservable() {
    private var queryType = query.type
    val minCount = query.minSelect
    val maxCount = query.maxSelect
    var subjectiveMessage: String = ""
    /**
     * -1 means no NPS point is chosen.
     */
    var npsPoint: Int = -1
    var answerComplete = false
    var opinionText: String = ""
    val isRequired: Boolean

    val answerList: ArrayList<Map<String, Any>>

    fun isSelected(id: Int): Boolean {
        var item: Map<String, Any>
        val iterator = answerList.iterator()
        while (iterator.hasNext()) {
            item = iterator.next()
            if (id == item["id"] as Int) return true
        }
        return false
    }

    fun getText(id: Int): String? {
        var answerItem: Map<String, Any>
        for (i in answerList.indices) {
            answerItem = answerList[i]
            // Returns "" when no entry for the id has a "text" key.
            if (answerItem.containsKey("id") && answerItem["id"] == id && answerItem.containsKey("text")) return answerItem["text"] as String?
        }
        return ""
    }

    fun getScore(id: Int): Int {
        for (i in answerList.indices) {
            val answerItem = answerList[i]
            // Returns -1 when no entry for the id has a "score" key.
            if (answerItem.containsKey("id") && answerItem["id"] == id && answerItem.containsKey("score")) return answerItem["score"] as Int
        }
        return -1
    }

    fun isClickable(id: Int): Boolean {
        // An item is clickable while the count is below maxCount, or when it is already selected
        // so it can be unselected. For example, with max 2 and two chosen, only those two stay
        // clickable.
        return answerList.size < maxCount || isSelected(id)
    }

    fun getAnswerMap(): List<Map<String, Any>> {
        // The returned list is new, but it holds the same map objects as answerList.
        val answerMapList: MutableList<Map<String, Any>> = ArrayList()
        for (answer in answerList) {
            answerMapList.add(answer)
        }
        return answerMapList
    }

    init {
        isRequired = query.required
        answerList = ArrayList()
    }
}
