/*
 * Holds the NPS scale answer, a 0–10 radio group, for one question. bind stores the answer and
 * helper on the holder and on the layout. The private enum maps each radio button id to its point
 * value. getId maps a stored point back to a button id, and updateScore turns a checked button id
 * into the helper's score entry and completion flag.
 */
package com.samsung.android.voc.survey.viewholder.answer

import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.survey.R
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerNpsBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel

class SurveyAnswerNPSViewHolder(private val binding: ItemSurveyAnswerNpsBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var answer: SurveyAnswerItemModel
    lateinit var answerHelper: SurveyAnswerHelper

    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper) {
        answer = model
        this.answerHelper = answerHelper
        binding.answer = model
        binding.answerHelper = answerHelper
    }

    /**
     * Each entry pairs a radio button id with its point value, covering points 0 through 10.
     */
    private enum class NPS_POINT(val resId: Int, val point: Int) {
        ZERO(R.id.point0, 0),
        ONE(R.id.point1, 1),
        TWO(R.id.point2, 2),
        THREE(R.id.point3, 3),
        FOUR(R.id.point4, 4),
        FIVE(R.id.point5, 5),
        SIX(R.id.point6, 6),
        SEVEN(R.id.point7, 7),
        EIGHT(R.id.point8, 8),
        NINE(R.id.point9, 9),
        TEN(R.id.point10, 10);
    }

    /**
     * Returns -1 for any point outside 0..10, including the helper's initial npsPoint of -1.
     */
    fun getId(point: Int): Int {
        for (npsPoint in NPS_POINT.values()) {
            if (npsPoint.point == point) {
                return npsPoint.resId
            }
        }
        return -1
    }

    fun updateScore(radioGroup: RadioGroup?, i: Int) {
        // The list is cleared first, so it holds at most one score entry after this call.
        answerHelper.answerList.clear()

        for (point in NPS_POINT.values()) {
            // For a matching id, the helper stores the point and marks the answer complete. It
            // then records {id, score} and returns. For example, the id R.id.point7 gives npsPoint
            // 7.
            if (point.resId == i) {
                answerHelper.npsPoint = point.point
                answerHelper.answerComplete = true

                val item: MutableMap<String, Any> = HashMap()
                item["id"] = answer.id
                item["score"] = answerHelper.npsPoint
                answerHelper.answerList.add(item)
                answerHelper.notifyChange()
                UsabilityLogger.eventLog("SSV1", "ESV9")
                return
            }
        }

        // No button id matched, such as the -1 that RadioGroup reports when the check is cleared.
        // The score is reset and the answer is marked incomplete.
        answerHelper.npsPoint = -1
        answerHelper.answerComplete = false
        answerHelper.notifyChange()
        UsabilityLogger.eventLog("SSV1", "ESV9")
    }

    init {
        binding.viewHolder = this
    }

}
