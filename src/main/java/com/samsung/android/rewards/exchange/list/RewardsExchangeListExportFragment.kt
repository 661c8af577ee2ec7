/*
 * Shows the partners that points can be exported to, plus the user's current point total, as one
 * page of the exchange list. Views are inflated and bound first, and only then are observers
 * attached to the shared viewModel, because those observers write into the adapter and views. Each
 * partner list that arrives is filtered and loaded into the adapter, and a per-partner point
 * request goes out for each entry kept. The results of those requests come back through
 * setPartnerDetailPoint and setPartnerDetailError, which update the matching row by partner ID.
 */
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
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.isCountryKorea
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.exchange.RewardsExchangeUtils

class RewardsExchangeListExportFragment : RewardsExchangeBaseFragment() {
    companion object {
        val TAG: String = RewardsExchangeListExportFragment::class.java.simpleName
    }

    private lateinit var partnerRecyclerView: RecyclerView
    private lateinit var partnerAdapter: RewardsExchangeListAdapter
    private val screenId = "RW018"

    override fun getScreenId() = screenId

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // isShowOnly is passed as attachToRoot, so both layouts are returned unattached, and the
        // point view is added to its container by hand below.
        super.onCreateView(inflater, container, savedInstanceState)
        val isShowOnly = false
        val view = inflater.inflate(R.layout.rewards_fragment_swap_list, container, isShowOnly)
        partnerRecyclerView = view.findViewById(R.id.rewards_swap_partner_list)

        val totalPointView = inflater.inflate(R.layout.rewards_export_list_point_view, container, isShowOnly)
        view.findViewById<LinearLayout>(R.id.rewards_swap_service_list_total_point_container ).addView(totalPointView)
        // This must run after partnerRecyclerView is assigned and before the observers are
        // attached, since both read lateinit fields that would otherwise throw.
        initPartnerListView(view)
        initPartnerListViewModel()

        initRewardsPointViewModel()
        return view
    }

    private fun initPartnerListView(rootView: View) {
        val partnerList: ArrayList<PartnerInfo> = ArrayList()
        val countryKorea = isCountryKorea(rootView.context)
        // The adapter starts with an empty list and is filled later by the partnerList observer.
        // Row clicks are routed back with the row index.
        partnerAdapter = RewardsExchangeListAdapter(rootView.context, partnerList,
            "EXPORT", countryKorea
        ) { index, partner -> clickPartnerItem(index, partner) }
        partnerRecyclerView.layoutManager = LinearLayoutManager(activity)
        partnerRecyclerView.adapter = partnerAdapter
    }

    private fun clickPartnerItem(index: Int, clickPartner: PartnerInfo) {
        // The index is zero-based, so it is logged one-based: the first row, index 0, logs 1.
        sendAnalyticsEventLog(screenId, "RW0070",index+1L,0);
        val partner = clickPartner.partnerItem
        // Partners whose auth type is not supported are not opened. Instead the user sees an
        // update prompt whose message is formatted with the app name.
        if (RewardsExchangeUtils.isSupportedAuthType(partner.authType)) {
            doClickPartnerItem(partner, "EXPORT")
        } else {
            val msg = String.format(
                getString(R.string.srs_swap_need_update_to_export),
                getString(R.string.app_name_rewards)
            )
            showUpdateDialog(msg, false)
        }
    }

    private fun initPartnerListViewModel() {
        viewModel.partnerList().observe(viewLifecycleOwner,{partnerList ->
            partnerAdapter.updatePartnerList(updateExportPartnerList(partnerList))
        })
        viewModel.partnerListError().observe(viewLifecycleOwner,{ apiResponse -> handleExchangeListError(apiResponse)})
    }

    /**
     * Keeps every partner whose direction is anything other than "IMPORT", so partners with any
     * other or unset direction also appear here. It asks for each kept partner's point detail
     * while building the list.
     */
    private fun updateExportPartnerList(partnerItems: ArrayList<PartnerItem>) : ArrayList<PartnerInfo> {
        LogUtil.d(TAG, "updateExportPartnerList()")
        val response: ArrayList<PartnerInfo> = arrayListOf()
        partnerItems.forEach {
            if (it.direction != "IMPORT") {
                response.add(PartnerInfo(it))
                getPartnerDetailPoint(it)
            }
        }
        // When nothing survives the filter, the list is hidden and the no-item text is shown. The
        // empty list is still returned to the adapter.
        if (response.isEmpty()) {
            showNoItemView()
        }
        return response;
    }

    private fun showNoItemView() {
        partnerRecyclerView.visibility = View.GONE
        view?.findViewById<TextView>(R.id.rewards_list_no_item)?.visibility = View.VISIBLE
    }

    private fun initRewardsPointViewModel() {
        viewModel.points().observe(viewLifecycleOwner, { point ->
            view?.findViewById<TextView>(R.id.exchange_list_export_point)?.text = RewardsUiUtils.getFormattedPoint(point.balance.toInt())
        })
        viewModel.generalError().observe(viewLifecycleOwner,{ apiResponse ->
            LogUtil.w(TAG, "RewardsPointViewModel() error " + apiResponse)
        })
    }

    /**
     * This is the success callback for the getPartnerDetailPoint requests made while filtering,
     * and it updates the row with the matching partner ID.
     */
    override fun setPartnerDetailPoint(partnerID: String, point: Int) {
        partnerAdapter.updatePartnerPoint(partnerID, point)
    }

    override fun setPartnerDetailError(partnerID: String, errorCode: String?) {
        // The two known error codes get their own row status, and every other code, including
        // null, falls back to CAN_NOT_LOAD_POINT.
        val loadError = when(errorCode) {
            "RWD4N4102" -> "UNDER_MAINTENANCE"
            "RWD3N3007" -> "NOT_LOG_IN"
            else -> "CAN_NOT_LOAD_POINT"
        }
        partnerAdapter.updatePartnerStatus(partnerID, loadError)
    }
}
