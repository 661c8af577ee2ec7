/*
 * Shows the rewards notice list under a collapsing toolbar, or an empty-state view when there are
 * no notices. The view model is created lazily through a custom factory. initNoticeList attaches
 * the adapter and the list and error observers before any load begins, so results always find them
 * in place. A delivered list is kept in a field and saved to the bundle, so recreation restores it
 * without loading again. Opening a notice starts the detail activity for a result; on return, the
 * stored read time is reread and passed to the adapter.
 */
package com.samsung.android.rewards.notice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.ui.base.RewardsBaseFragment
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.Utility

class RewardsNoticeFragment : RewardsBaseFragment<Any, Any>() {

    companion object {
        /**
         * Links the startActivityForResult call in initNoticeList to the check in
         * onActivityResult.
         */
        private const val REQUEST_CHECK_NOTICE = 100
    }

    private lateinit var emptyView: ViewGroup
    private lateinit var recyclerView: RecyclerView
    /**
     * The factory ignores modelClass and always builds RewardsNoticeViewModel from the
     * application, so the unchecked cast holds only for that class.
     */
    private val viewModel: RewardsNoticeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    RewardsNoticeViewModel(application()) as T
            }
        )[RewardsNoticeViewModel::class.java]
    }
    /**
     * Holds the read time as stored before this screen updates it. updateNoticeList then
     * overwrites the stored value, but this field keeps the earlier one.
     */
    private var lastOpenTime = 0L
    /**
     * Stays null until a list arrives; while null, onSaveInstanceState saves nothing.
     */
    private var noticeList: List<NoticeListResp.Notice>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.rewards_notice_layout, container, false).also {
            val collapsingTitle = getString(R.string.srs_notices)
            RewardsUiUtils.setDefaultCollapsingToolbar(
                activity as AppCompatActivity,
                it,
                collapsingTitle
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.notice_recyclerview)
        emptyView = view.findViewById<ViewGroup>(R.id.notice_empty).also {
            it.findViewById<TextView>(R.id.srs_list_no_item).setText(R.string.srs_no_notices)
        }
        // Must run before initNoticeList, which builds the adapter from this value, and before
        // updateNoticeList overwrites the stored time.
        lastOpenTime = PropertyPlainUtil.getInstance(context).noticeReadTime
        initNoticeList()

        // Restore the saved list instead of fetching it again
        if (savedInstanceState != null && savedInstanceState.containsKey("saved_notice_list")) {
            // Goes through the same updateNoticeList path as a loaded list, so the stored read
            // time is set again.
            updateNoticeList(savedInstanceState.getParcelableArrayList("saved_notice_list")!!)
        } else {
            // Either observer set up in initNoticeList hides this dialog.
            showProgressDialog()
            viewModel.noticeList_2
        }

        Utility.setListWidth(recyclerView)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        noticeList?.run {
            // putParcelableArrayList needs an ArrayList, so the list is copied into one.
            outState.putParcelableArrayList("saved_notice_list", ArrayList(this))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The adapter is refreshed only for the detail-screen request, and only while the fragment
        // is attached.
        if (requestCode == REQUEST_CHECK_NOTICE && activity != null) {
            if (recyclerView.adapter is RewardsNoticeAdapter) {
                (recyclerView.adapter as RewardsNoticeAdapter).apply {
                    lastOpenTime = PropertyPlainUtil.getInstance(context).noticeReadTime
                    changeReadTime(lastOpenTime)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackKeyPressedOnProgress(): Boolean {
        // Leaving during a load closes the host activity; returning true reports the key as
        // handled.
        activity?.finish()
        return true
    }

    private fun initNoticeList() {
        val adapter = RewardsNoticeAdapter(lastOpenTime).apply {
            doSelectNotice {
                startActivityForResult(
                    Intent(activity, RewardsNoticeDetailActivity::class.java).apply {
                        val bundle = Bundle()
                        // The selected notice goes to the detail activity as a parcelable under
                        // "notice".
                        bundle.putParcelable("notice", it)
                        putExtras(bundle)
                    },
                    REQUEST_CHECK_NOTICE
                )
            }
        }
        recyclerView.adapter = adapter
        // Observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed.
        viewModel.noticeList.observe(viewLifecycleOwner) {
            hideProgressDialog()
            updateNoticeList(it.notices!!)
        }
        viewModel.noticeListError.observe(viewLifecycleOwner) {
            hideProgressDialog()
            handleApiError(it, true)
        }
    }

    private fun updateNoticeList(noticeList: List<NoticeListResp.Notice>) {
        // Stamps a new read time each time a list is shown, so the next opening compares notices
        // against this moment.
        PropertyPlainUtil.getInstance().setNoticeReadTime()
        this.noticeList = noticeList
        // For an empty list the adapter is not updated; its earlier rows stay hidden behind the
        // empty view.
        if (noticeList.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            (recyclerView.adapter as RewardsNoticeAdapter).submitList(noticeList)
        }
    }
}
