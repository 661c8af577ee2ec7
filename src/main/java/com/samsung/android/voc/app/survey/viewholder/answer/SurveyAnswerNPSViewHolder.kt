/*
 * Handles an NPS row with a 0–10 radio scale, mapping button view ids to scores and back.
 * updateScore replaces answerList with one map of the answer id and score, then sets npsPoint and
 * answerComplete. getId turns a stored score back into its button id.
 */
package com.samsung.android.voc.app.survey.viewholder.answer

import android.widget.RadioGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerNpsBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

/**
 * ViewHolder for a [SurveyAnswerItemModel] RecyclerView list item.
 */
class SurveyAnswerNPSViewHolder(
    private val binding: ItemSurveyAnswerNpsBinding
) : RecyclerView.ViewHolder(binding.root) {
    lateinit var answerHelper: SurveyAnswerHelper
    lateinit var answer: SurveyAnswerItemModel

    /**
     * Pairs each radio button id with its score, and both lookups scan these constants in order.
     */
    private enum class NPS_POINT(val id: Int, val point: Int) {
        ZERO(R.id.nps_zero, 0), ONE(R.id.nps_one, 1), TWO(R.id.nps_two, 2),
        THREE(R.id.nps_three, 3), FOUR(R.id.nps_four, 4), FIVE(R.id.nps_five, 5),
        SIX(R.id.nps_six, 6), SEVEN(R.id.nps_seven, 7), EIGHT(R.id.nps_eight, 8),
        NINE(R.id.nps_nine, 9), TEN(R.id.nps_ten, 10);
    }

    init {
        binding.viewHolder = this
    }

    fun bind(model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper) {
        this.answer = model
        this.answerHelper = answerHelper
        binding.answer = model
        binding.answerHelper = answerHelper
    }


    /**
     * Returns -1 for any point outside 0–10, such as the -1 that updateScore stores when no button
     * matches.
     */
    fun getId(point: Int): Int {
        for (nps in NPS_POINT.values()) {
            if (nps.point == point) {
                return nps.id
            }
        }
        return -1
    }


    fun updateScore(radioGroup: RadioGroup, id: Int) {
        // Clearing comes first, so an id matching no button also leaves the list empty.
        answerHelper.answerList.clear()
        for (nps in NPS_POINT.values()) {
            if (nps.id == id) {
                answerHelper.npsPoint = nps.point
                answerHelper.answerComplete = true
                val attribute = HashMap<String, Any?>()
                attribute["id"] = answer.id
                // The score comes from npsPoint, which was assigned just above.
                attribute["score"] = answerHelper.npsPoint
                answerHelper.answerList.add(attribute)
                answerHelper.notifyChange()
                UsabilityLogger.eventLog("SSV1", "ESV9")
                // Returning here skips the reset below.
                return
            }
        }
        // An id matching no button, such as -1, resets the score to -1 and marks the answer
        // incomplete.
        answerHelper.npsPoint = -1
        answerHelper.answerComplete = false
        answerHelper.notifyChange()
        UsabilityLogger.eventLog("SSV1", "ESV9")
    }
}
