/*
 * Shows the answer choices of one survey question in a RecyclerView, with one of six row layouts
 * for each choice. getItemViewType picks a type code from the question type and from the choice's
 * item type, column count and orientation. onCreateViewHolder then inflates the matching binding
 * and holder. onBindViewHolder passes the choice and the shared answerHelper to that holder, and
 * most holders also get the question type. Both setQuery and answerHelper are lateinit, so both
 * must be set before the RecyclerView asks for a count or binds a row.
 */
package com.samsung.android.voc.app.survey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.app.databinding.ItemSurveyAnswerImage2ColumnBinding
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerImageHorizontalBinding
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerImageVerticalBinding
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerNpsBinding
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerSubjectiveBinding
import com.samsung.android.voc.app.databinding.ItemSurveyAnswerTextBinding
import com.samsung.android.voc.app.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerNPSViewHolder
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerTextViewHolder

class SurveyQueryAnswerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The question whose answer.items list backs every row, with position n mapped straight to
     * answer.items[n]; reading it before setQuery throws UninitializedPropertyAccessException.
     */
    private lateinit var query: SurveyQueryItemModel
    /**
     * Passed unchanged to every holder's bind, so it must be assigned before the first bind or
     * binding throws.
     */
    lateinit var answerHelper: SurveyAnswerHelper

    /**
     * These codes only need to be distinct and to agree between getItemViewType and
     * onCreateViewHolder; they are not list indexes.
     */
    companion object {
        private const val TYPE_SUBJECTIVE = 0
        private const val TYPE_NPS = 1
        private const val TYPE_TEXT = 2
        private const val TYPE_IMAGE_VERTICAL = 3
        private const val TYPE_IMAGE_HORIZONTAL = 4
        private const val TYPE_IMAGE_2_COLUMN = 5
    }

    /**
     * A code outside the six known ones falls back to the text row layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) : RecyclerView.ViewHolder{
        return when(viewType) {
            TYPE_SUBJECTIVE -> {
                val binding = ItemSurveyAnswerSubjectiveBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerSubjectiveViewHolder(binding)
            }
            TYPE_NPS -> {
                val binding = ItemSurveyAnswerNpsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerNPSViewHolder(binding)
            }
            TYPE_TEXT -> {
                val binding = ItemSurveyAnswerTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerTextViewHolder(binding)
            }
            TYPE_IMAGE_VERTICAL -> {
                val binding = ItemSurveyAnswerImageVerticalBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerImageVerticalViewHolder(binding)
            }
            TYPE_IMAGE_HORIZONTAL -> {
                val binding = ItemSurveyAnswerImageHorizontalBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerImageHorizontalViewHolder(binding)
            }
            TYPE_IMAGE_2_COLUMN -> {
                val binding = ItemSurveyAnswerImage2ColumnBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerImage2ColumnViewHolder(binding)
            }
            else -> {
                val binding = ItemSurveyAnswerTextBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyAnswerTextViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class rather than by view type, so each holder is bound with the
        // arguments its own class takes.
        when(viewHolder) {
            is SurveyAnswerSubjectiveViewHolder -> {
                viewHolder.bind(query.answer.items[position], answerHelper)
            }
            is SurveyAnswerNPSViewHolder -> {
                viewHolder.bind(query.answer.items[position], answerHelper)
            }
            is SurveyAnswerTextViewHolder -> {
                // the last item gets no bottom margin
                val marginBottom = if(query.answer.items.size == position + 1) 8 else 0
                // marginBottom is 8 only at the final position and 0 elsewhere: with three items,
                // positions 0 and 1 get 0 and position 2 gets 8. Text rows are the only ones given
                // a margin here.
                viewHolder.bind(query.answer.items[position], answerHelper, query.type, marginBottom)
            }
            is SurveyAnswerImage2ColumnViewHolder -> {
                // Image holders also get the question type, which is the same value for every row
                // of this adapter.
                viewHolder.bind(query.answer.items[position], answerHelper, query.type)
            }
            is SurveyAnswerImageVerticalViewHolder -> {
                viewHolder.bind(query.answer.items[position], answerHelper, query.type)
            }
            is SurveyAnswerImageHorizontalViewHolder -> {
                viewHolder.bind(query.answer.items[position], answerHelper, query.type)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Order matters here. A SUBJECTIVE or NPS question gives one row type to all of its items
        // whatever each item's own type is, and only other questions look at the item.
        return when {
            query.type == SurveyQueryItemModel.QUERY_TYPE.SUBJECTIVE -> TYPE_SUBJECTIVE
            query.type == SurveyQueryItemModel.QUERY_TYPE.NPS -> TYPE_NPS
            query.answer.items[position].itemType == SurveyAnswerItemModel.ITEM_TYPE.TEXT -> TYPE_TEXT
            query.answer.items[position].itemType == SurveyAnswerItemModel.ITEM_TYPE.IMAGE -> {
                when {
                    // A two-column answer wins over orientation, so an IMAGE item in a column-2
                    // answer uses the 2-column layout even when it has an orientation.
                    query.answer.column == 2 -> TYPE_IMAGE_2_COLUMN
                    query.answer.items[position].orientation == SurveyAnswerItemModel.ORIENTATION.VERTICAL -> TYPE_IMAGE_VERTICAL
                    query.answer.items[position].orientation == SurveyAnswerItemModel.ORIENTATION.HORIZONTAL -> TYPE_IMAGE_HORIZONTAL
                    else -> TYPE_SUBJECTIVE
                }
            }
            else -> TYPE_SUBJECTIVE
        }
    }

    override fun getItemCount(): Int {
        // There is one row per answer item, so an empty items list shows no rows.
        return query.answer.items.size
    }

    /**
     * Only stores the question and does not notify the RecyclerView, so rows already shown keep
     * their old data until the adapter is notified.
     */
    fun setQuery(query: SurveyQueryItemModel) {
        this.query = query
    }

}
