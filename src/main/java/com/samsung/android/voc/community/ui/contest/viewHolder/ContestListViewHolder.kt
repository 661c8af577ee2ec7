/*
 * Binds one contest into a list row and makes the row open that contest's detail screen. bind
 * first checks the hosting Activity, which is found by walking the context wrapper chain, and does
 * nothing if it is finishing or destroyed. It then sets the data-binding variable, a single-click
 * listener and an accessibility description. A click builds a deep link from the contest's fields,
 * performs it with a referer bundle, and logs a usage event.
 */
package com.samsung.android.voc.community.ui.contest.viewHolder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.databinding.ContestListItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest

class ContestListViewHolder(private val binding: ContestListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val context: Context = binding.root.context
    private val screenId = UserEventLog.ScreenID.COMMUNITY_CONTEST_LIST
    private val detailEventId: UserEventLog.InteractionObjectID = UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_LIST_DETAIL

    /**
     * Every detail navigation from this row carries the list screen id under the key "referer".
     */
    private fun getBundleForDetail(): Bundle = Bundle().apply {
        putString("referer", screenId.screenId)
    }

    /**
     * Returns true when no Activity is found in the context chain, or when it is finishing or
     * destroyed.
     */
    private fun isActivityDestroyed(): Boolean {
        val activity = activity
        return if (activity == null || activity.isFinishing) {
            true
        } else {
            activity.isDestroyed
        }
    }

    // Unwraps the context chain to find the hosting Activity, if any.
    private val activity: Activity?
        get() {
            var context = context
            // The loop stops at the first base context that is not a ContextWrapper, so a chain
            // without an Activity yields null.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }

    fun bind(contest: Contest?) {
        // A null contest, or a dead Activity, leaves the row with whatever binding, listener and
        // description it had from its previous bind.
        if (isActivityDestroyed()) return
        contest?.let {
            binding.contest = contest
            setClickEvent(contest)
            setDescription(contest)
        }
    }

    private fun setDescription(contest: Contest) {
        // Parts are joined in this order: short title, "winner announced" text if the status
        // equals ANNOUNCED's name, start date, end date, then "ended" text if the status equals
        // FINISHED's name. Each part is followed by a space. A null title or date becomes an empty
        // string but keeps its space, so for a FINISHED contest with a null title the text begins
        // with a space.
        val description = StringBuilder()
            .append(contest.shortTitle?.toString() ?: "").append(" ")
            .also { str ->
                if (TextUtils.equals(contest.contestStatus, ContestStatus.ANNOUNCED.name)) str.append(context.getString(R.string.contest_winner_announced)).append(" ")
            }
            .append(contest.postingDateStart?.let { DateUtil.getDisplayDate(DateUtil.getMilliSecFromLithiumDate(it)) } ?: "").append(" ")
            .append(contest.postingDateEnd?.let { DateUtil.getDisplayDate(DateUtil.getMilliSecFromLithiumDate(it)) } ?: "").append(" ")
            .also { str ->
                if (TextUtils.equals(contest.contestStatus, ContestStatus.FINISHED.name)) str.append(context.getString(R.string.contest_ended)).append(" ")
            }
        binding.contestItemView.contentDescription = description.toString()
    }

    private fun setClickEvent(contest: Contest) {
        binding.contestItemView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                // The story flag is true only when mediaType is exactly "story".
                clickDetail(contest.id, contest.parentId, contest.contestStatus, contest.mediaType == "story")
            }
        })
    }

    private fun clickDetail(contestId: String, categoryId: String, status: String, isStoryContest: Boolean) {
        Log.d(TAG, "click contest detail")
        val deepLink = ("voc://activity/community/contestDetail?contestId=" + contestId + "&categoryId=" + categoryId + "&contestStatus=" + status
                + "&isStoryContest=" + isStoryContest)
        ActionUri.GENERAL.perform(context, deepLink, getBundleForDetail())

        // The event is logged after navigation is requested, with the contest id as its detail
        // string.
        UserEventLog.getInstance().addUserEventLog(screenId, detailEventId, "" + contestId)
    }

    companion object {
        private val TAG: String = ContestListViewHolder::class.java.simpleName
    }

}
