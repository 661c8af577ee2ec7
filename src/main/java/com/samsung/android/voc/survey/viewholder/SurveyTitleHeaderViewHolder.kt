package com.samsung.android.voc.survey.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.survey.databinding.ItemSurveyTitleHeaderBinding

/**
 * Binds the survey header row: the title goes through the binding variable, while the period
 * string is written straight to its TextView.
 */
class SurveyTitleHeaderViewHolder(private val binding: ItemSurveyTitleHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(title: String, period: String) {
        binding.titleTxt = title
        binding.surveyPeriod.text = period
    }
}
