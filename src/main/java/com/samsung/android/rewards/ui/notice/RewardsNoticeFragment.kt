/*
 * Shows the notice list, switching between a list and an empty-state view, and opens a detail
 * screen for a tapped notice. onViewCreated reads the stored read time, wires the adapter and view
 * model observers, then either restores a saved list from the instance state or shows a progress
 * dialog and asks the view model to load. Every list, whether restored or loaded, goes through
 * updateNoticeList, which keeps it for onSaveInstanceState and updates the stored read time.
 * Coming back from the detail screen pushes the re-read read time into the adapter.
 */
package com.samsung.android.rewards.ui.notice

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.ui.base.RewardsBaseFragmentNew
import com.samsung.android.voc.common.extension.application

class RewardsNoticeFragment : RewardsBaseFragmentNew() {

    /**
     * Created lazily without synchronization on first access in onViewCreated; the anonymous
     * factory exists only to pass the application into the view model constructor.
     */
    private val viewModel: RewardsNoticeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsNoticeViewModel(this@RewardsNoticeFragment.application()) as T
            }
        })[RewardsNoticeViewModel::class.java]
    }

    private lateinit var emptyView: ViewGroup
    private lateinit var recyclerView: RecyclerView
    /**
     * Assigned only by updateNoticeList, so onSaveInstanceState checks isInitialized and saves
     * nothing if no list has arrived yet.
     */
    private lateinit var noticeList: List<NoticeListResp.Notice>
    private var lastOpenTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.rewards_notice_layout, container, false)
    

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.notice_recyclerview)
        emptyView = view.findViewById(R.id.notice_empty)

        emptyView.findViewById<TextView>(R.id.srs_list_no_item).setText(R.string.srs_no_notices)
        // Read before initNoticeList so the adapter starts with the previously stored time;
        // updateNoticeList then stores a new one, but the adapter keeps this earlier value until
        // changeReadTime is called.
        lastOpenTime = PropertyPlainUtil.getInstance(context).noticeReadTime
        initNoticeList()

        // A restored list skips the load and the progress dialog; the observers registered in
        // initNoticeList still stay active for later updates.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_NOTICE_LIST)) {
            val noticeList: List<NoticeListResp.Notice>? =
                savedInstanceState.getParcelableArrayList<NoticeListResp.Notice>(SAVED_NOTICE_LIST)
            updateNoticeList(noticeList!!)
            return
        }

        showProgressDialog()
        viewModel.getNoticeList_2()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (this::noticeList.isInitialized) {
            outState.putParcelableArrayList(SAVED_NOTICE_LIST, ArrayList(noticeList!!))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked, so any return from the detail screen re-reads the stored
        // read time and hands it to the adapter.
        if (requestCode == REQUEST_NOTICE_DETAIL && activity != null) {
            if (recyclerView!!.adapter is RewardsNoticeAdapter) {
                val adapter = recyclerView!!.adapter as RewardsNoticeAdapter?
                lastOpenTime = PropertyPlainUtil.getInstance(context)
                    .noticeReadTime
                adapter?.changeReadTime(lastOpenTime)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back pressed while the progress dialog shows finishes the whole activity instead of only
     * cancelling the load, and returns true.
     */
    override fun onBackKeyPressedOnProgress(): Boolean {
        activity?.finish()
        return true
    }

    private fun initNoticeList() {
        val adapter = RewardsNoticeAdapter(lastOpenTime)
        // A tap puts the whole Notice into the "notice" parcelable extra and starts the detail
        // screen with REQUEST_NOTICE_DETAIL, which onActivityResult matches on return.
        adapter.doSelectNotice { notice: NoticeListResp.Notice ->
            val intent = Intent(
                activity,
                RewardsNoticeDetailActivity::class.java
            )
            val bundle = Bundle()
            bundle.putParcelable("notice", notice)
            intent.putExtras(bundle)
            startActivityForResult(intent, REQUEST_NOTICE_DETAIL)
        }

        recyclerView.adapter = adapter

        // Both observers are tied to viewLifecycleOwner so they stop with the view, and each hides
        // the progress dialog, whichever of result or error arrives.
        viewModel.noticeList.observe(
            viewLifecycleOwner
        ) { resp: NoticeListResp ->
            hideProgressDialog()
            val noticeList = resp.notices
            updateNoticeList(noticeList)
        }
        viewModel.noticeListError.observe(
            viewLifecycleOwner
        ) { error: ErrorResponse ->
            hideProgressDialog()
            handleApiError(error, true)
        }
    }

    private fun updateNoticeList(noticeList: List<NoticeListResp.Notice>) {
        // The stored read time is updated every time a list is shown, including one restored from
        // saved state.
        PropertyPlainUtil.getInstance()
            .setNoticeReadTime()
        this.noticeList = noticeList

        // For an empty list the adapter is not given the new list, so it keeps its previous items
        // while hidden behind the empty view.
        if (noticeList.isEmpty()) {
            emptyView!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
        } else {
            emptyView!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            (recyclerView!!.adapter as RewardsNoticeAdapter).submitList(noticeList)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val SAVED_NOTICE_LIST = "saved_notice_list"
        private const val REQUEST_NOTICE_DETAIL = 100
    }
}
