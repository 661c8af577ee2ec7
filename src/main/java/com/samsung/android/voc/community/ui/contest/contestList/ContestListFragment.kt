/*
 * Runs the contest list screen by binding a pull-to-refresh staggered grid to a
 * ContestListViewModel held at activity scope. A refresh gesture calls loadContests. The contests
 * LiveData then feeds the adapter and the empty-state text, while the error LiveData shows a
 * toast. After a submitted list is applied, onRefreshCompleted stops the spinner and scrolls to
 * the top, but only if a refresh was showing. onCreate must run before onCreateView, because the
 * view setup registers observers on the view model created there.
 */
package com.samsung.android.voc.community.ui.contest.contestList

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.test.espresso.idling.net.UriIdlingResource
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.ui.Util
import com.samsung.android.community.ui.contest.viewModel.ContestListViewModel
import com.samsung.android.voc.databinding.ContestListFragmentBinding
import com.samsung.android.voc.espresso.AsyncOperationUiTestView
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Contest
import org.json.JSONException
import org.json.JSONObject
import stubs.platform.SeslRecyclerView

class ContestListFragment : CommunityBaseFragment() {

    private lateinit var binding: ContestListFragmentBinding
    lateinit var viewModel: ContestListViewModel
    private var idlingResource: UriIdlingResource? = null

    private lateinit var adapter: ContestListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the hosting activity is a UI test view, its idling resource is kept in
        // idlingResource.
        if (activity is AsyncOperationUiTestView) {
            val testView = activity as AsyncOperationUiTestView
            idlingResource = testView.idlingResource
        }

        // Scoping to the activity means the same ContestListViewModel and its loaded contests
        // outlive this fragment's view and are shared with other fragments of the activity. The
        // factory ignores modelClass and always builds ContestListViewModel, so the cast holds
        // only for that class.
        viewModel = ViewModelProviders.of(activity!!, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ContestListViewModel() as T
            }
        })[ContestListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContestListFragmentBinding.inflate(inflater, container, false)
        initView()
        updateActionbar()
        return binding.root
    }

    private fun initView() {
        initRefreshLayout()
        initRecyclerView()
        initViewModelObserver()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadContests()
        }
    }

    private fun initRecyclerView() {
        // The column count comes from Util.getPostColumnCount(true), and items fill the columns
        // vertically.
        StaggeredGridLayoutManager(Util.getPostColumnCount(true), StaggeredGridLayoutManager.VERTICAL).let {
            binding.recyclerView.layoutManager = it
        }
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true)
        // With the animator removed, updates from submitList change rows without item animations.
        binding.recyclerView.itemAnimator = null

        adapter = ContestListAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModelObserver() {
        // contests is nullable, and when it is null no list observer is registered. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.contests?.observe(viewLifecycleOwner, Observer<List<Contest>> { contestList ->
            setNoContentViewVisibility(contestList.isEmpty())
            // The Runnable runs after the diff is committed, so the scroll in onRefreshCompleted
            // happens with the new items in place.
            adapter.submitList(contestList, Runnable { onRefreshCompleted() })
        })
        // NETWORK_ERROR shows the network message through ToastUtil.show. Every other code, and a
        // null value, goes to ToastUtil.debug with the server error message.
        viewModel.error.observe(viewLifecycleOwner, Observer<ErrorCode?> { error ->
            if (error != null) {
                when (error) {
                    ErrorCode.NETWORK_ERROR -> ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG)
                    else -> ToastUtil.debug(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                }
            } else {
                ToastUtil.debug(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
            }
            // The spinner is cleared here because onRefreshCompleted only runs after a list is
            // submitted.
            binding.refreshLayout.isRefreshing = false
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the refresh listener when the view goes away, so the layout no longer holds the
        // lambda that calls loadContests.
        binding.refreshLayout.setOnRefreshListener(null)
    }

    override fun updateActionbar() {
        activity?.setTitle(R.string.contest)
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_CONTEST_LIST
    }

    override fun getUserEventLogPageViewExtraInfo(): JSONObject? {
        val referer = ""
        var extraInfo: JSONObject? = null
        if (!TextUtils.isEmpty(referer)) {
            try {
                extraInfo = JSONObject("{referer:$referer}")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return extraInfo
    }

    internal fun onRefreshCompleted() {
        // A list delivered while no refresh is showing leaves the scroll position unchanged.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
            // The scroll is posted 300 ms later on this thread's Handler instead of running at
            // once.
            Handler().postDelayed({
                binding.recyclerView.scrollToPosition(0)
            }, 300)
        }
    }

    internal fun setNoContentViewVisibility(isVisible: Boolean) {
        // GONE, not INVISIBLE, so the hidden message takes no layout space.
        binding.noContentTV.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Records the back interaction under this screen's id, and callers decide when the navigation
     * itself happens.
     */
    fun logNavigateUpEvent() {
        UserEventLog.getInstance().addUserEventLog(
            getUserEventLogScreenID(),
            UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_LIST_BACK
        )
    }
}
