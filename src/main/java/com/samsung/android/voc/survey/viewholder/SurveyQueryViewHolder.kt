/*
 * Binds one survey question row: it stores the question model on the layout binding, picks a grid
 * column count for the nested answer list, and attaches the shared answer helper and answer
 * adapter. It then builds the title text. The column count comes from the question's own column
 * value, adjusted by whether the device is a tablet. The title is the question number and text,
 * with a colored star added when the question is required.
 */
package com.samsung.android.voc.survey.viewholder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.survey.R
import com.samsung.android.voc.survey.databinding.ItemSurveyQueryBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper

class SurveyQueryViewHolder(private val binding: ItemSurveyQueryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(query: SurveyQueryItemModel, answerHelper: SurveyAnswerHelper?, adapter: RecyclerView.Adapter<*>?, position: Int) {
        binding.query = query
        var column: Int = query.answer.column
            // Worked cases: column 0 or 1 on a phone gives 1. Column 1 on a tablet gives 2 only
            // when the first answer item is a vertical image, and 1 otherwise. Column 3 on a
            // tablet gives 4. The first item is read only on tablets, so there it needs at least
            // one answer item.
            column = when {
                column <= 1 -> {
                    if (Utility.isTablet(binding.root.context) &&
                            query.answer.items[0].itemType == SurveyAnswerItemModel.ITEM_TYPE.IMAGE &&
                            query.answer.items[0].orientation == SurveyAnswerItemModel.ORIENTATION.VERTICAL
                    )
                        2
                    else
                        1
                }
                Utility.isTablet(binding.root.context) -> column +1
                else -> column
            }
        // A new GridLayoutManager is created on every bind, so a recycled holder picks up the new
        // question's column count.
        binding.answers.layoutManager = GridLayoutManager(binding.root.context, column)
        binding.answerHelper = answerHelper
        binding.answers.adapter = adapter

        setQueryTitle(position, query)
    }

    fun setQueryTitle(position: Int, query: SurveyQueryItemModel) {
        val sp = SpannableStringBuilder()
        // The string resource is formatted with the position exactly as the caller passes it, so
        // any 0- or 1-based numbering is set by the caller.
        val q = SpannableString(binding.root.context.getString(R.string.survey_query_title, position, query.title))
        sp.append(q)
        if (query.required) {
            val star = SpannableString(" * ")
            val c = binding.root.resources.getColor(R.color.survey_required_star)
            // The span covers all three characters of " * ", so the spaces and the star take the
            // required color.
            star.setSpan(ForegroundColorSpan(c),
                    0, " * ".length, 0)
            sp.append(star)
        }
        binding.title.setText(sp, TextView.BufferType.SPANNABLE)
    }
}
