/*
 * Builds the survey page list: a title header row at position 0, then one row per question, and
 * each question row gets its own SurveyQueryAnswerListAdapter. The view model's isPrivacyPage flag
 * selects both the question list (privacyQueries or queries) and the answer-helper map.
 * getItemCount and onBindViewHolder read that flag on every call, so the count and the bound rows
 * stay in step only while the flag is unchanged. setSurveyItem and setViewModel must both run
 * before layout, because both fields are lateinit.
 */
package com.samsung.android.voc.app.survey

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.app.R
import com.samsung.android.voc.app.databinding.ItemSurveyQueryBinding
import com.samsung.android.voc.app.databinding.ItemSurveyTitleHeaderBinding
import com.samsung.android.voc.app.survey.model.SurveyQueryListModel
import com.samsung.android.voc.app.survey.viewholder.SurveyQueryViewHolder
import com.samsung.android.voc.app.survey.viewholder.SurveyTitleHeaderViewHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class SurveyQueryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var survey: SurveyQueryListModel
    private lateinit var viewModel: SurveyQueryListViewModel

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_QUERY = 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_TITLE -> {
                val titleHeaderBinding = ItemSurveyTitleHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyTitleHeaderViewHolder(titleHeaderBinding)
            }

            TYPE_QUERY -> {
                val queryBinding = ItemSurveyQueryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyQueryViewHolder(queryBinding)
            }

            else -> {
                val queryBinding = ItemSurveyQueryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                SurveyQueryViewHolder(queryBinding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if(position == 0) {
            (viewHolder as SurveyTitleHeaderViewHolder).apply {
                // Start and end dates share the yyyy.MM.dd pattern in the device's default time
                // zone.
                val sdf = SimpleDateFormat("yyyy.MM.dd").apply { timeZone = TimeZone.getDefault() }
                // timeLeft goes negative once the end time has passed, so the in-hour text is
                // chosen then too. toMinutes truncates: with 59 minutes 59 seconds left it gives
                // 59, below 60.
                val timeLeft: Long = survey.endDt - System.currentTimeMillis()
                // within the last hour the end time is shown as well
                val dateText = if (TimeUnit.MILLISECONDS.toMinutes(timeLeft) < 60)
                    itemView.context.getString(R.string.survey_available_deadline_date_in_hour, sdf.format(Date(survey.startDt)), sdf.format(Date(survey.endDt)), SimpleDateFormat("HH:mm").format(Date(survey.endDt)))
                else itemView.context.getString(R.string.survey_available_deadline_date, sdf.format(Date(survey.startDt)), sdf.format(Date(survey.endDt)))
                bind(survey.title, dateText)
            }
        } else {
            (viewHolder as SurveyQueryViewHolder).apply {
                val queryList = if(viewModel.isPrivacyPage) survey.privacyQueries else survey.queries
                // position 0 is the title header
                val query = queryList[position - 1]

                // A new answer adapter is built on every bind, so a recycled row never keeps the
                // adapter of the question it showed before.
                val surveyAnswerQueryListAdapter = SurveyQueryAnswerListAdapter().apply {
                    setQuery(query)
                    val helperMap = if (viewModel.isPrivacyPage) viewModel.privacyAnswerHelperMap else viewModel.answerHelperMap
                    // The map must hold an entry keyed by the question id as a string; a missing
                    // key makes the !! throw NullPointerException.
                    answerHelper = helperMap[query.queryId.toString()]!!
                }

                val answerMap = if (viewModel.isPrivacyPage) viewModel.privacyAnswerHelperMap else viewModel.answerHelperMap
                // The adapter position is passed as is, so the holder sees the first question as
                // 1, not 0.
                bind(query, answerMap[query.queryId.toString()], surveyAnswerQueryListAdapter, position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, and onBindViewHolder relies on this when it casts the
        // holder by position.
        return if (position == 0)
            TYPE_TITLE
        else
            TYPE_QUERY
    }

    override fun getItemCount(): Int {
        val queryList = if(viewModel.isPrivacyPage) survey.privacyQueries else survey.queries
        // The extra one is the header row, so a survey with no questions still shows one row.
        return queryList.size + 1
    }

    /**
     * Stores the survey without notifying the RecyclerView.
     */
    fun setSurveyItem(survey: SurveyQueryListModel) {
        this.survey = survey
    }

    /**
     * The view model supplies isPrivacyPage and both answer-helper maps read during counting and
     * binding.
     */
    fun setViewModel(viewModel: SurveyQueryListViewModel) {
        this.viewModel = viewModel
    }
}
