/*
 * Shows one notice's title, formatted date and HTML contents, using a view model shared with the
 * host activity. When the view is created, it resets the shared notice and observes the notice and
 * error streams. It then asks the view model to load the id that newInstance stored in the
 * arguments. Errors are only logged; the page keeps whatever it last showed.
 */
package com.samsung.android.rewards.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import unnamed.RewardsLog

/** One rewards notice: its title, date and contents, read from the server by its id. */
class NoticeDetailFragment : Fragment() {
    /**
     * Scoped to the activity, so the view model outlives this fragment and can still hold data
     * from a notice opened earlier.
     */
    private val viewModel: RewardsNoticeDetailViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rewards_notice_detail_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.srs_notices)
        val title = view.findViewById<TextView>(R.id.notice_detail_title)
        val time = view.findViewById<TextView>(R.id.notice_detail_time)
        val contents = view.findViewById<WebView>(R.id.notice_detail_webview)
        // Runs before the observers are attached, so the reset reaches the shared view model
        // first. The observer skips a null notice.
        viewModel.clearNotice()
        viewModel.getNoticeDetail().observe(viewLifecycleOwner) { notice ->
            notice ?: return@observe
            title.text = notice.title
            time.text = RewardsDateUtils.getDateToDateString(notice.timestamp)
            // The contents are an HTML string rather than an address, so they are loaded as data
            // with no base URL.
            contents.loadDataWithBaseURL(null, notice.contents, "text/html", "utf-8", null)
        }
        viewModel.getError().observe(viewLifecycleOwner) {
            RewardsLog.error("NoticeDetailFragment", "notice detail error ${it.errorCode}")
        }
        // A null id, which newInstance accepts, loads nothing and leaves the fields blank.
        requireArguments().getString("noticeId")?.let { viewModel.loadNoticeDetail(it) }
    }

    companion object {
        @JvmStatic
        fun newInstance(noticeId: String?) = NoticeDetailFragment().apply {
            // The id is stored in the arguments, so it comes back through requireArguments when
            // the fragment is recreated.
            arguments = Bundle().apply { putString("noticeId", noticeId) }
        }
    }
}
