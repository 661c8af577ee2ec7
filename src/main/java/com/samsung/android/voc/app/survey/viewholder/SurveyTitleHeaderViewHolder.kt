/*
 * Shows a survey header: the title goes through a data-binding variable, the period straight to
 * its text view.
 */
package com.samsung.android.voc.app.survey.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.app.databinding.ItemSurveyTitleHeaderBinding

class SurveyTitleHeaderViewHolder (private val binding: ItemSurveyTitleHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String, period: String) {
        binding.titleTxt = title
        binding.surveyPeriod.text = period
    }
}
