/*
 * Renders the answer options of a single survey question in a RecyclerView. setQuery and
 * setAnswerHelper must both be set before binding, or rows are left unbound. getItemViewType picks
 * a layout from the question type, then the item type, column count and orientation, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder passes each answer item and
 * the shared helper to that holder. Neither setter triggers a notify call, so the caller must
 * refresh the list after changing them.
 */
package com.samsung.android.voc.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImage2ColumnBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImageHorizontalBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerImageVerticalBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerNpsBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerSubjectiveBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyAnswerTextBinding
import com.samsung.android.voc.survey.model.SurveyAnswerItemModel
import com.samsung.android.voc.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImage2ColumnViewHolder
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageHorizontalViewHolder
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerImageVerticalViewHolder
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerNPSViewHolder
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerSubjectiveViewHolder
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerTextViewHolder

class SurveyQueryAnswerListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var answerHelper: SurveyAnswerHelper? = null
    private var queryModel: SurveyQueryItemModel? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the text layout. getItemViewType never returns one,
        // though, because its own fallback is TYPE_SUBJECTIVE.
        return when (viewType) {
            // QUERY_TYPE.SUBJECTIVE
            TYPE_SUBJECTIVE -> {
                val binding = ItemSurveyAnswerSubjectiveBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerSubjectiveViewHolder(binding)
            }
            // QUERY_TYPE.NPS
            TYPE_NPS -> {
                val binding = ItemSurveyAnswerNpsBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerNPSViewHolder(binding)
            }
            // ITEM_TYPE.TEXT
            TYPE_OPTION_TEXT -> {
                val binding = ItemSurveyAnswerTextBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerTextViewHolder(binding)
            }
            // ITEM_TYPE.IMAGE
            TYPE_OPTION_IMAGE_VERTICAL -> {
                val binding = ItemSurveyAnswerImageVerticalBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerImageVerticalViewHolder(binding)
            }
            // ITEM_TYPE.IMAGE
            TYPE_OPTION_IMAGE_HORIZONTAL -> {
                val binding = ItemSurveyAnswerImageHorizontalBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerImageHorizontalViewHolder(binding)
            }
            // ITEM_TYPE.IMAGE
            TYPE_OPTION_IMAGE_2_COLUMN -> {
                val binding = ItemSurveyAnswerImage2ColumnBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerImage2ColumnViewHolder(binding)
            }
            else -> {
                val binding = ItemSurveyAnswerTextBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                SurveyAnswerTextViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // When either input is missing, the holder is left as created or recycled and shows no
        // data for this position.
        if (queryModel == null || answerHelper == null) {
            return
        }

        if (viewHolder is SurveyAnswerSubjectiveViewHolder) {
            viewHolder.bind(queryModel!!.answer.items[position], answerHelper!!)
        } else if (viewHolder is SurveyAnswerNPSViewHolder) {
            viewHolder.bind(queryModel!!.answer.items[position], answerHelper!!)
        } else if (viewHolder is SurveyAnswerTextViewHolder) {
            // Despite its name, this holds a visibility flag for the text holder: GONE for the
            // last item and VISIBLE for the others. For example, with 3 items, positions 0 and 1
            // get VISIBLE and position 2 gets GONE.
            val isLastQuery =
                if (queryModel!!.answer.items.size == position + 1) View.GONE else View.VISIBLE
            viewHolder.bind(
                queryModel!!.answer.items[position],
                answerHelper!!,
                queryModel!!.type,
                isLastQuery
            )
        } else if (viewHolder is SurveyAnswerImage2ColumnViewHolder) {
            // The image holders receive the query type but no last-item flag.
            viewHolder.bind(
                queryModel!!.answer.items[position],
                answerHelper!!,
                queryModel!!.type
            )
        } else if (viewHolder is SurveyAnswerImageVerticalViewHolder) {
            viewHolder.bind(
                queryModel!!.answer.items[position],
                answerHelper!!,
                queryModel!!.type
            )
        } else if (viewHolder is SurveyAnswerImageHorizontalViewHolder) {
            viewHolder.bind(
                queryModel!!.answer.items[position],
                answerHelper!!,
                queryModel!!.type
            )
        }
    }

    override fun getItemCount(): Int {
        // Returns zero when any link in queryModel, answer or items is null, so no bind or
        // view-type lookup runs.
        return if (queryModel == null || queryModel!!.answer == null || queryModel!!.answer.items == null)
            0
        else
            queryModel!!.answer.items.size
    }

    /**
     * Question type comes first: SUBJECTIVE and NPS questions use a single layout for every item.
     * Only the other question types look at each item's type.
     */
    override fun getItemViewType(position: Int): Int {
        if (queryModel == null) {
            return TYPE_SUBJECTIVE
        }

        if (queryModel!!.type === SurveyQueryItemModel.QUERY_TYPE.SUBJECTIVE) {
            return TYPE_SUBJECTIVE
        } else if (queryModel!!.type === SurveyQueryItemModel.QUERY_TYPE.NPS) {
            return TYPE_NPS
        } else if (queryModel!!.answer.items[position].itemType === SurveyAnswerItemModel.ITEM_TYPE.TEXT) {
            return TYPE_OPTION_TEXT
        } else if (queryModel!!.answer.items[position].itemType === SurveyAnswerItemModel.ITEM_TYPE.IMAGE) {
            // A two-column answer uses the 2-column image layout whatever the item's orientation.
            // Otherwise the orientation decides between vertical and horizontal.
            if (queryModel!!.answer.column == 2) {
                return TYPE_OPTION_IMAGE_2_COLUMN
            } else if (queryModel!!.answer.items[position].orientation === SurveyAnswerItemModel.ORIENTATION.VERTICAL) {
                return TYPE_OPTION_IMAGE_VERTICAL
            } else if (queryModel!!.answer.items[position].orientation === SurveyAnswerItemModel.ORIENTATION.HORIZONTAL) {
                return TYPE_OPTION_IMAGE_HORIZONTAL
            }
        }

        // An item type other than TEXT or IMAGE, or an image with an unrecognized orientation,
        // ends up as TYPE_SUBJECTIVE.
        return TYPE_SUBJECTIVE
    }

    fun setAnswerHelper(hlp: SurveyAnswerHelper?) {
        answerHelper = hlp
    }

    fun setQuery(query: SurveyQueryItemModel) {
        queryModel = query
    }

    companion object {
        /**
         * RecyclerView view type IDs. Only uniqueness matters here, because getItemViewType and
         * onCreateViewHolder must agree on them.
         */
        private const val TYPE_SUBJECTIVE = 0
        private const val TYPE_NPS = 1
        private const val TYPE_OPTION_TEXT = 2
        private const val TYPE_OPTION_IMAGE_VERTICAL = 3
        private const val TYPE_OPTION_IMAGE_HORIZONTAL = 4
        private const val TYPE_OPTION_IMAGE_2_COLUMN = 5
    }
}
