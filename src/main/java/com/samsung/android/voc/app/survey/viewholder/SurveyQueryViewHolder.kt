/*
 * Binds one survey question row: stores the query on the binding, sizes a grid for its answers,
 * attaches the given answer helper and adapter, then builds a numbered title. The grid width comes
 * from the answer column count, widened on tablets. The title is a formatted string with a
 * coloured marker for required questions.
 */
package com.samsung.android.voc.app.survey.viewholder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.app.databinding.ItemSurveyQueryBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper
import com.samsung.android.voc.common.util.Utility

class SurveyQueryViewHolder (private val binding: ItemSurveyQueryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(query: SurveyQueryItemModel, answerHelper: SurveyAnswerHelper?, adapter: RecyclerView.Adapter<*>?, position: Int) {
        binding.query = query

        // Tablets get an extra column; single-column vertical image answers use two columns there
        val span = query.answer.column.let {
            // With column 3 a tablet gets span 4 and a phone span 3.
            if (it > 1) {
                if (Utility.isTablet(binding.root.context)) it + 1 else it
            } else {
                // On a tablet the first answer item is read, so this path needs at least one item;
                // phones short-circuit before reading it.
                if (Utility.isTablet(binding.root.context) &&
                    (query.answer.items[0].itemType == SurveyAnswerItemModel.ITEM_TYPE.IMAGE) &&
                    (query.answer.items[0].orientation == SurveyAnswerItemModel.ORIENTATION.VERTICAL)
                ) 2 else 1
            }
        }

        binding.answers.let {
            // A new layout manager on each bind lets a recycled holder take the new span.
            it.layoutManager = GridLayoutManager(binding.root.context, span)
            binding.answerHelper = answerHelper
            it.adapter = adapter
        }
        setQueryTitle(position, query)
    }

    fun setQueryTitle(position: Int, query: SurveyQueryItemModel) {
        val spannableStringBuilder = SpannableStringBuilder()
        // The position and query title fill the survey_query_title format string.
        SpannableString(binding.root.context.getString(R.string.survey_query_title, position, query.title)).let {
            spannableStringBuilder.append(it)
        }
        if(query.required) {
            SpannableString(" * ").let {
                // The span covers indices 0 to 3, all three characters of " * ", so the spaces and
                // star get the colour.
                it.setSpan(ForegroundColorSpan(binding.root.resources.getColor(R.color.survey_required_star)), 0, 3, 0)
                spannableStringBuilder.append(it)
            }
        }
        // The SPANNABLE buffer type keeps the colour span when the text is set.
        binding.title.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }
}
