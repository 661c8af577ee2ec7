package com.samsung.android.rewards.exchange.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.exchange.PartnerInfo
import com.samsung.android.rewards.common.model.exchange.PartnerItem
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.exchange.RewardsExchangeUtils

/**
 * Lists partners whose points can be imported here. Partners with direction "EXPORT" are left out.
 */
class RewardsExchangeListImportFragment : RewardsExchangeBaseFragment() {

    companion object {
        private val TAG = RewardsExchangeListImportFragment::class.java.simpleName
    }

    private val screenId = "RW017"

    override fun getScreenId() = screenId

    private lateinit var partnerRecyclerView: RecyclerView

    private lateinit var partnerAdapter: RewardsExchangeListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.rewards_fragment_swap_list, container, false)
        // Must be assigned before initPartnerListView, which sets this view's layout manager and
        // adapter.
        partnerRecyclerView = view.findViewById(R.id.rewards_swap_partner_list)

        initPartnerListView(view)

        inflater.inflate(R.layout.rewards_import_list_point_view, container, false).let {
            view.findViewById<LinearLayout>(R.id.rewards_swap_service_list_total_point_container).addView(it)
        }

        // Runs after the adapter is created because the observers call partnerAdapter, which would
        // throw if still unset.
        initPartnerListViewModel()

        return view
    }

    private fun initPartnerListView(view: View) {
        val context = view.context
        partnerAdapter = RewardsExchangeListAdapter(
            context, arrayListOf(),
            "IMPORT", isCountryKorea(view.context)
        ) { exchangeInfo, item ->
            clickPartnerItem(exchangeInfo, item)
        }
        partnerRecyclerView.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = partnerAdapter
        }
    }

    private fun clickPartnerItem(exchangeInfo: Int, clickPartner: PartnerInfo) {
        sendAnalyticsEventLog(
            screenId,
            "RW0069",
            exchangeInfo.plus(1).toLong(),
            0
        )
        // Partners with an auth type this build can't handle get an update prompt instead of the
        // import flow.
        if (RewardsExchangeUtils.isSupportedAuthType(clickPartner.partnerItem.authType)) {
            doClickPartnerItem(clickPartner.partnerItem, "IMPORT")
        } else {
            val errorMessage = String.format(
                getString(R.string.srs_swap_need_update_to_import),
                getString(R.string.app_name_rewards)
            )
            showUpdateDialog(errorMessage, true)
        }
    }

    private fun initPartnerListViewModel() {
        viewModel.partnerList().observe(viewLifecycleOwner) {
            partnerAdapter.updatePartnerList(updateImportPartnerList(it))
        }
        viewModel.partnerListError().observe(viewLifecycleOwner) {
            handleExchangeListError(it)
        }
    }

    private fun updateImportPartnerList(result: ArrayList<PartnerItem>): ArrayList<PartnerInfo> {
        LogUtil.d(TAG, "updateImportPartnerList()")
        val partnerList: ArrayList<PartnerInfo> = arrayListOf()
        for (partnerItem in result) {
            // Any direction other than "EXPORT" is kept.
            if (partnerItem.direction != "EXPORT") {
                partnerList.add(PartnerInfo(partnerItem))
                // Starts a balance request for each shown partner. Results come back through
                // setPartnerDetailPoint or setPartnerDetailError.
                getPartnerDetailPoint(partnerItem)
            }
        }
        // An empty list swaps the recycler for the no-item text. The empty list is still handed to
        // the adapter.
        if (partnerList.isEmpty()) {
            showNoItemView()
        }
        return partnerList
    }

    private fun showNoItemView() {
        partnerRecyclerView.visibility = View.GONE
        view?.findViewById<TextView>(R.id.rewards_list_no_item)?.visibility = View.VISIBLE
    }

    public override fun setPartnerDetailPoint(partnerID: String, balance: Int) {
        partnerAdapter.updatePartnerPoint(partnerID, balance)
    }

    public override fun setPartnerDetailError(partnerID: String, responseCode: String?) {
        // Unknown or null response codes fall back to "CAN_NOT_LOAD_POINT".
        partnerAdapter.updatePartnerStatus(
            partnerID,
            when (responseCode) {
                "RWD3N3007" -> "NOT_LOG_IN"
                "RWD4N4102" -> "UNDER_MAINTENANCE"
                else -> "CAN_NOT_LOAD_POINT"
            }
        )
    }
}
