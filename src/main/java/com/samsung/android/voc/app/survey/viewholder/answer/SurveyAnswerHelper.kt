package com.samsung.android.voc.app.survey.viewholder.answer

import androidx.databinding.BaseObservable
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel

/**
 *
 * @property minCount 최소 선택 개수
 * @property maxCount 최대 선택 개수
 * @property answerList 사용자가 선택한 답변의 리스트, 예) answerList[{{"id" : id, "text" : openEndedAnswerText}}, {"id" : id, "score" : NPSscore}, {"id" : id}]
 * @property answerComplete 필수 조건을 채워서 제출이 가능한지 여부
 */
class SurveyAnswerHelper(query: SurveyQueryItemModel) : BaseObservable() {
    /**
     * Each entry needs an Int "id". An entry without one makes the cast in isSelected throw.
     */
    private var queryType = query.type
    val minCount: Int = query.minSelect
    val maxCount: Int = query.maxSelect
    var opinionText: String = ""
    val isRequired: Boolean = query.required
    var subjectiveMessage: String = ""
    var npsPoint: Int = -1
    val answerList: ArrayList<Map<String, Any>> = ArrayList()
    var answerComplete: Boolean = false

    /**
     * 객관식 문항의 답변 대상일 때 선택한 답변인지 아닌지 확인함
     */
    fun isSelected(id: Int): Boolean {
        for (map in answerList) {
            if (id == map["id"] as Int) {
                return true
            }
        }
        return false
    }

    /**
     * 주관식 문항의 답변 대상일 때 사용자가 작성한 답을 가져옴
     */
    fun getText(id: Int): String? {
        for (map in answerList) {
            if (map.containsKey("id") && map["id"] == id) {
                if (map.containsKey("text")) {
                    return map["text"] as String?
                }
            }
        }
        // Returns an empty string, not null, when no entry for this id holds text.
        return ""
    }

    fun getScore(id: Int): Int {
        for (map in answerList) {
            if (map.containsKey("id") && map["id"] == id) {
                if (map.containsKey("score")) {
                    return map["score"] as Int
                }
            }
        }
        // -1 means no score is stored, the same as the npsPoint default.
        return -1
    }

    fun isClickable(id: Int): Boolean {
        // Once maxCount answers are chosen, only chosen items stay clickable, so they can still be
        // deselected.
        return answerList.size < maxCount || isSelected(id)
    }

    fun getAnswerMap(): List<Map<String, Any>> {
        // Returns a new list, so callers can't resize answerList. The entry maps themselves are
        // shared.
        val ret: MutableList<Map<String, Any>> = ArrayList()
        for (item in answerList) {
            ret.add(item)
        }
        return ret
    }
}
