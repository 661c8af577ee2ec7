/*
 * Answer holder for the two-column image layout. It copies the answer, helper and query type into
 * its own binding; this is the same object the base class passes in as actualBinding. Single and
 * multi taps log distinct usability event codes.
 */
package com.samsung.android.voc.survey.viewholder.answer

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImage2ColumnBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel

class SurveyAnswerImage2ColumnViewHolder(private val binding: ItemSurveyAnswerImage2ColumnBinding) : CommonAnswerViewHolder<ItemSurveyAnswerImage2ColumnBinding>(binding) {
    override fun binding(actualBinding: ItemSurveyAnswerImage2ColumnBinding, model: SurveyAnswerItemModel, answerHelper: SurveyAnswerHelper, type: SurveyQueryItemModel.QUERY_TYPE) {
        binding.answer = model
        binding.answerHelper = answerHelper
        binding.queryType = type
    }

    override fun objectiveSingleEvent() {
        UsabilityLogger.eventLog("SSV1", "ESV7")
    }

    override fun objectiveMultiEvent() {
        UsabilityLogger.eventLog("SSV1", "ESV8")
    }
    init {
        // Sets this holder as the layout's viewHolder variable so binding expressions can reach
        // its methods, such as selectItem.
        binding.viewHolder = this
    }
}
