/*
 * Shows the contest list in a staggered grid with pull-to-refresh, backed by a view model that
 * lives as long as the fragment. onCreate gets the view model, and onCreateView then wires the
 * refresh layout, the recycler view and the LiveData observers, in that order. A pull calls
 * loadContests. Each new list toggles the empty-content text and goes to the adapter, whose commit
 * callback ends the refresh and scrolls to the top. An error emission shows a toast and stops the
 * spinner.
 */
package com.samsung.android.community.ui.contest.contestList

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.community.R
import com.samsung.android.community.databinding.ContestListFragmentBinding
import com.samsung.android.community.ui.CommunityBaseFragment
import com.samsung.android.community.ui.contest.viewModel.ContestListViewModel
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.libnetwork.network.lithium.ErrorCode
import org.json.JSONException
import org.json.JSONObject
import stubs.platform.SeslRecyclerView

class ContestListFragment : CommunityBaseFragment() {
    private lateinit var binding: ContestListFragmentBinding
    private lateinit var viewModel: ContestListViewModel
    internal lateinit var adapter: ContestListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the fragment rather than its view, so the same instance is
        // reused when the view is destroyed and recreated.
        viewModel = ViewModelProviders.of(this).get(ContestListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = ContestListFragmentBinding.inflate(inflater, container, false)
        initView()
        updateActionbar()
        return binding.root
    }

    private fun initView() {
        initRefreshLayout()
        initRecyclerView()
        // Observers are registered last because their callbacks use the adapter and refresh layout
        // created just before.
        initViewModelObserver()
    }


    private fun initRefreshLayout() {
        binding.refreshLayout.setOnRefreshListener {
            viewModel.loadContests()
        }
        binding.refreshLayout.setColorSchemeResources(R.color.communityRefreshProgress1, R.color.communityRefreshProgress2)
    }

    private fun initRecyclerView() {
        // The span count is read from resources, so it can differ per device configuration.
        val spanCount = resources.getInteger(R.integer.board_recycler_view_gallery_span_count)
        val layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        SeslRecyclerView.seslSetGoToTopEnabled(binding.recyclerView, true)
        // With no item animator, list changes from submitList appear without change animations.
        binding.recyclerView.itemAnimator = null
        ItemDecorationUtil.addSubHeaderDivider(binding.recyclerView)

        ItemDecorationUtil.addMarginBetweenColumns(binding.recyclerView, resources.getDimensionPixelSize(R.dimen.board_gallery_item_margin_between_columns))

        adapter = ContestListAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initViewModelObserver() {
        viewModel.contests?.observe(viewLifecycleOwner, Observer { list ->
            setNoContentViewVisibility(list.isEmpty())
            // The callback runs only after the adapter has committed the new list, so the spinner
            // stops once the new items are in place.
            adapter.submitList(list) { onRefreshCompleted() }
        })

        viewModel.error.observe(viewLifecycleOwner, Observer{ error ->
            if (error != null) {
                when(error) {
                    ErrorCode.NETWORK_ERROR -> ToastUtil.show(activity, R.string.community_network_error_detail, Toast.LENGTH_LONG)
                    else -> ToastUtil.debug(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
                }
            } else {
                // A null error still shows the server-error debug toast.
                ToastUtil.debug(activity, R.string.community_server_error_occurred, Toast.LENGTH_LONG)
            }

            // Errors deliver no list, so the spinner is stopped here instead of through
            // onRefreshCompleted.
            binding.refreshLayout.isRefreshing = false
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The refresh listener is detached once the view is gone, so the old layout keeps no
        // lambda that reaches viewModel.
        binding.refreshLayout.setOnRefreshListener(null)
    }

    override fun updateActionbar() {
        activity?.setTitle(R.string.contest)
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.COMMUNITY_CONTEST_LIST
    }

    override fun getUserEventLogPageViewExtraInfo(): JSONObject? {
        var eventDataString = ""
        try {
            return if (!TextUtils.isEmpty("")) {
                JSONObject("{referer:$eventDataString}")
            } else {
                null
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

    internal fun onRefreshCompleted() {
        // The scroll to top happens only when a pull started the load, not on the first load or on
        // other list emissions.
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false

            // move to top of the refreshed list
            Handler().postDelayed({
                binding.recyclerView.scrollToPosition(0)
            }, 300)
        }
    }

    internal fun setNoContentViewVisibility(isVisible: Boolean) {
        binding.noContentTV.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun logNavigateUpEvent() {
        // The back event is logged under the screen ID returned by getUserEventLogScreenID.
        UserEventLog.getInstance().addUserEventLog(
                userEventLogScreenID,
                UserEventLog.InteractionObjectID.COMMUNITY_CONTEST_LIST_BACK)
    }
}
