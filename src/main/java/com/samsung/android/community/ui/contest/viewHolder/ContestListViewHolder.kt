/*
 * Shows one contest row in a recycler list: bind fills the data-binding layout, sets the click
 * handler and builds the accessibility description from the same Contest. A tap opens the contest
 * detail through a voc deep link with a referer bundle and logs a usage event for the contest list
 * screen. Binding is skipped when no Activity can be found behind the view's context or when that
 * Activity is finishing or destroyed.
 */
package com.samsung.android.community.ui.contest.viewHolder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.R
import com.samsung.android.community.databinding.ContestListItemBinding
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest

class ContestListViewHolder(private val binding: ContestListItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val screenId: UserEventLog.ScreenID = UserEventLog.ScreenID.COMMUNITY_CONTEST_LIST
    private val detailEventId: UserEventLog.InteractionObjectID =
        UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_LIST_DETAIL
    /**
     * Taken from the root view; used for string lookups, the Activity search and launching the
     * detail link.
     */
    private val context: Context = binding.root.context


    /**
     * Built fresh on each read, so every launch gets its own Bundle holding only the referer, set
     * to the contest list screen id.
     */
    private val bundleForDetail: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("referer", screenId.screenId)
            return bundle
        }

    /**
     * 관련 Activity가 없거나 종료 중이거나 이미 종료되었는지 확인한다.
     *
     * @return boolean
     */
    private val isActivityDestroyed: Boolean
        get() {
            val activity = this.activity
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

    /**
     * context와 관련 있는 Activity를 얻어내기 위함.
     *
     * @return Activity
     */
    private val activity: Activity?
        get() {
            // Walks the ContextWrapper chain through baseContext until it meets an Activity; if
            // the chain ends at a context that is not a wrapper, the result is null.
            var ctx = this.context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }

    /**
     * View에 데이터와 이벤트 핸들러를 등록하는 함수
     */
    fun bind(contest: Contest?) {
        // When no live Activity is found nothing is bound, and a null contest also leaves the
        // recycled row with its earlier data and listeners.
        if (isActivityDestroyed) {
            return
        }
        if (contest != null) {
            binding.contest = contest
            setClickEvent(contest)
            setDescription(contest)
        }
    }

    private fun setDescription(contest: Contest) {
        val contentDescription = StringBuilder()

        // Parts are joined with single spaces and a missing title adds only a space; an ANNOUNCED
        // contest, for example, reads title, winner-announced text, start date, end date.
        contentDescription.append(contest.shortTitle ?: "").append(' ')
        if (TextUtils.equals(contest.contestStatus, ContestStatus.ANNOUNCED.name)) {
            contentDescription.append(context.getString(R.string.contest_winner_announced))
                .append(' ')
        }

        // Lithium date strings are converted to milliseconds and then to display text; a null date
        // adds an empty part.
        contentDescription.append(contest.postingDateStart?.let { DateUtil.getDisplayDate(DateUtil.getMilliSecFromLithiumDate(it)) } ?: "").append(' ')
        contentDescription.append(contest.postingDateEnd?.let { DateUtil.getDisplayDate(DateUtil.getMilliSecFromLithiumDate(it)) } ?: "").append(' ')
        if (TextUtils.equals(contest.contestStatus, ContestStatus.FINISHED.name)) {
            contentDescription.append(context.getString(R.string.contest_ended)).append(' ')
        }

        binding.contestItemView.contentDescription = contentDescription.toString()
    }

    private fun setClickEvent(contest: Contest) {
        binding.contestItemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The story flag is true only when mediaType is exactly "story".
                clickDetail(
                    contest.id, contest.parentId, contest.contestStatus,
                    contest.mediaType == "story"
                )
            }
        })
    }

    private fun clickDetail(
        contestId: String,
        categoryId: String,
        contestStatus: String,
        isStoryContest: Boolean
    ) {
        Log.d(TAG, "click contest detail")
        // The deep link carries the contest id, its parentId as categoryId, the status and the
        // story flag as query parameters.
        val url =
            "voc://activity/community/contestDetail?contestId=" + contestId + "&categoryId=" + categoryId + "&contestStatus=" + contestStatus + "&isStoryContest=" + isStoryContest
        ActionUri.GENERAL.perform(context, url, bundleForDetail)
        UserEventLog.getInstance().addUserEventLog(screenId, detailEventId, contestId.toString())
    }

    companion object {
        private val TAG: String = ContestListViewHolder::class.java.simpleName
    }
}
