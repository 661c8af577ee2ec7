/*
 * Answer holder for the vertical image layout. It writes the answer, helper and type to its own
 * binding, which is the same object as actualBinding. It logs the same single and multi event
 * codes as the horizontal image holder.
 */
package com.samsung.android.voc.survey.viewholder.answer

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImageVerticalBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel

class SurveyAnswerImageVerticalViewHolder(private val binding: ItemSurveyAnswerImageVerticalBinding) : CommonAnswerViewHolder<ItemSurveyAnswerImageVerticalBinding>(binding) {
    override fun binding(actualBinding: ItemSurveyAnswerImageVerticalBinding, model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper, type: SurveyQueryItemModel.QUERY_TYPE) {
        binding.answer = model
        binding.answerHelper = answerHelper
        binding.queryType = type
    }

    override fun objectiveSingleEvent() {
        UsabilityLogger.eventLog("SSV1", "ESV5")
    }

    override fun objectiveMultiEvent() {
        UsabilityLogger.eventLog("SSV1", "ESV6")
    }

    init {
        // Sets this holder as the layout's viewHolder variable so binding expressions can call its
        // methods.
        binding.viewHolder = this
    }
}
