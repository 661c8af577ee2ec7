/*
 * Shows the rewards notice list from a view model shared with the host activity, using a
 * ListAdapter that diffs notices by id. The last read time is taken once, when the adapter is
 * built, and the stored read time is reset each time a list arrives. The new badges therefore
 * compare against the time before this visit. Tapping a row starts the detail activity with the
 * notice as the "notice" extra. An empty list or an error shows the empty view instead of the
 * list.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.NoticeListResponse.Notice
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.notice.RewardsNoticeDetailActivity
import com.samsung.android.rewards.notice.RewardsNoticeViewModel

/**
 * The rewards notice list: the server's notices, those newer than the last visit marked new; a
 * notice opens its detail screen.
 */
class NoticeListFragment : Fragment() {
    private val viewModel: RewardsNoticeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rewards_notice_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.srs_notices)
        val list = view.findViewById<RecyclerView>(R.id.notice_recyclerview)
        val empty = view.findViewById<View>(R.id.notice_empty)
        empty.findViewById<TextView>(R.id.srs_list_no_item).setText(R.string.srs_no_notices)
        // The time is read here, before the observer below stores the new read time, so the badges
        // reflect the earlier visit rather than now.
        val adapter = NoticeAdapter(PropertyPlainUtil.getInstance(requireContext()).noticeReadTime) { notice ->
            startActivity(Intent(requireContext(), RewardsNoticeDetailActivity::class.java).putExtra("notice", notice))
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.getNoticeList().observe(viewLifecycleOwner) {
            // Runs on every list emission, including the latest value LiveData redelivers when the
            // view is recreated.
            PropertyPlainUtil.getInstance(requireContext()).setNoticeReadTime()
            adapter.submitList(it.notices)
            empty.visibility = if (it.notices.isEmpty()) View.VISIBLE else View.GONE
            list.visibility = if (it.notices.isEmpty()) View.GONE else View.VISIBLE
        }
        // An error only logs its code and shows the empty view; the list is hidden but not
        // cleared.
        viewModel.getError().observe(viewLifecycleOwner) {
            RewardsLog.error("NoticeListFragment", "notice list error ${it.errorCode}")
            empty.visibility = View.VISIBLE
            list.visibility = View.GONE
        }
        viewModel.refresh()
    }

    private class NoticeAdapter(private val lastReadTime: Long, private val onClick: (Notice) -> Unit) :
        ListAdapter<Notice, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Notice>() {
            /**
             * Same id means the same row. Equal content skips rebinding, so an edited notice that
             * keeps its id is rebound in place.
             */
            override fun areItemsTheSame(oldItem: Notice, newItem: Notice) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Notice, newItem: Notice) = oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.srs_notice_list_item, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val notice = getItem(position)
            val row = holder.itemView
            row.findViewById<TextView>(R.id.notice_list_title).text = notice.title
            row.findViewById<TextView>(R.id.notice_list_date).text = RewardsDateUtils.getDateToDateString(notice.timestamp)
            // Only strictly newer notices get the badge: with a last read time of 1000, timestamp
            // 1500 shows it and 1000 does not.
            row.findViewById<View>(R.id.notice_list_new).visibility = if (notice.timestamp > lastReadTime) View.VISIBLE else View.GONE
            // The divider is hidden under the last row only, judged by the item count at bind
            // time.
            row.findViewById<View>(R.id.notice_list_divider).visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            row.setOnClickListener { onClick(notice) }
        }
    }
}
