/*
 * Renders one survey page as a title header row followed by one row per query, reading from a
 * survey model and a view model that must both be set through setSurveyItem and setViewModel
 * before the RecyclerView asks for items, because both are lateinit and getItemCount already reads
 * them. The view model's isPrivacyPage flag picks whether rows come from privacyQueries or
 * queries, and which helper map supplies each row's SurveyAnswerHelper. Each query row gets its
 * own new SurveyQueryAnswerListAdapter built from its query and helper.
 */
package com.samsung.android.voc.survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.survey.databinding.ItemSurveyQueryBinding
import com.samsung.android.voc.survey.databinding.ItemSurveyTitleHeaderBinding
import com.samsung.android.voc.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.survey.model.SurveyQueryListModel
import com.samsung.android.voc.survey.viewholder.SurveyQueryViewHolder
import com.samsung.android.voc.survey.viewholder.SurveyTitleHeaderViewHolder
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SurveyQueryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var viewModel: SurveyQueryListViewModel
    private lateinit var survey: SurveyQueryListModel

    /**
     * Position 0 is always the header; this matches the +1 header slot added in getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_HEAD else VIEW_TYPE_QUERY
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEAD) {
            val binding = ItemSurveyTitleHeaderBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            SurveyTitleHeaderViewHolder(binding)
        } else {
            val binding = ItemSurveyQueryBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false
            )
            SurveyQueryViewHolder(binding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            val viewHolderHeader = viewHolder as SurveyTitleHeaderViewHolder
            val dateFormatStartEnd = SimpleDateFormat("yyyy.MM.dd")
            val dateFormatHourMinute = SimpleDateFormat("HH:mm")
            dateFormatStartEnd.setTimeZone(TimeZone.getDefault())

            val period: String
            // Milliseconds until the survey ends; negative once endDt has passed.
            val leftTime = survey.endDt - System.currentTimeMillis()

            // toMinutes truncates, so 59 min 59 s gives 59 and takes this branch, which adds the
            // end time as HH:mm; an already-ended survey (negative minutes) also lands here.
            if (TimeUnit.MILLISECONDS.toMinutes(leftTime) < 60) {
                period =
                viewHolderHeader.itemView.context.getString(R.string.survey_period_remain_60_min,
                    dateFormatStartEnd.format(Date(survey.startDt)),
                    dateFormatStartEnd.format(Date(survey.endDt)),
                    dateFormatHourMinute.format(Date(survey.endDt)))
            } else {
                period =
                    viewHolderHeader.itemView.context.getString(R.string.survey_period,
                        dateFormatStartEnd.format(Date(survey.startDt)),
                        dateFormatStartEnd.format(Date(survey.endDt)))
            }

            viewHolderHeader.bind(survey.title, period)
        } else {
            val viewHolderQuery = viewHolder as SurveyQueryViewHolder
            // position 0 is the title header
            val query: SurveyQueryItemModel = if (viewModel.isPrivacyPage) {
                survey.privacyQueries[position - 1]
            } else {
                survey.queries[position - 1]
            }
            val adapter = SurveyQueryAnswerListAdapter()
            adapter.setQuery(query)
            // The !! throws if the view model holds no helper under this queryId string; the maps
            // are filled by requestSurveyList with the same key.
            adapter.setAnswerHelper(
                if (viewModel.isPrivacyPage) {
                    viewModel.
                    privacyAnswerHelperMap[query.queryId.toString()]!!
                } else { viewModel.
                answerHelperMap[query.queryId.toString()]!! })

            // The same helper is looked up again as a nullable value and handed to the view holder
            // along with the nested adapter.
            val answerHelper: SurveyAnswerHelper? = if(viewModel.isPrivacyPage){
                viewModel.
                privacyAnswerHelperMap[query.queryId.toString()]
            } else {
                viewModel.
                answerHelperMap[query.queryId.toString()]
            }

            viewHolderQuery.bind(query, answerHelper, adapter, position)
        }
    }

    override fun getItemCount(): Int {
        // An empty query list still yields one row, the header.
        return (if (viewModel.isPrivacyPage)  survey.privacyQueries.size else survey.queries.size) + 1
    }

    /**
     * Only stores the model; it does not notify the adapter, so the caller must refresh the list
     * after changing it.
     */
    fun setSurveyItem(survey: SurveyQueryListModel) {
        this.survey = survey
    }

    fun setViewModel(viewModel: SurveyQueryListViewModel) {
        this.viewModel = viewModel
    }

    companion object {
        private const val VIEW_TYPE_HEAD = 0
        private const val VIEW_TYPE_QUERY = 1
    }
}
