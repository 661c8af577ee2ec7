/*
 * Builds the redeem screen as a vertical list of sections, one per RequestId in redeemList, and
 * each row holds its own nested horizontal or grid list backed by a child adapter. Creating a
 * section's view holder also asks the view model to load that section's data, and the child
 * adapter's callback then marks the section visible. Sections start hidden and stay collapsed to
 * zero size until that callback fires; error observers in the activity hide them again. The coupon
 * and store sections report each drag of their nested list to analytics.
 */
package com.samsung.android.rewards.ui.redeem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsLayoutBinding
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemLayoutBinding
import com.samsung.android.rewards.databinding.RewardsRedeemStoreLayoutBinding
import com.samsung.android.rewards.ui.redeem.coupons.RewardsRedeemCouponsAdapter
import com.samsung.android.rewards.ui.redeem.coupons.RewardsRedeemCouponsViewHolder
import com.samsung.android.rewards.ui.redeem.redeem.RewardsRedeemRedeemAdapter
import com.samsung.android.rewards.ui.redeem.redeem.RewardsRedeemRedeemItemDecoration
import com.samsung.android.rewards.ui.redeem.redeem.RewardsRedeemRedeemViewHolder
import com.samsung.android.rewards.ui.redeem.store.RewardsRedeemStoreAdapter
import com.samsung.android.rewards.ui.redeem.store.RewardsRedeemStoreViewHolder
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Utility

class RewardsRedeemAdapter(
    private val viewModel: RewardsRedeemViewModel,
    private val lifecycleOwner: LifecycleOwner,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Captured in onAttachedToRecyclerView so visibility changes can post a refresh. While it is
     * null, setRedeemVisible updates the map but requests no redraw.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Section order for the outer list: position n shows redeemList[n], and that RequestId also
     * serves as the view type.
     */
    private var redeemList = listOf<RequestId>()
    /**
     * Every section starts hidden. A section shows only after its child adapter reports through
     * the callback passed at view holder creation.
     */
    private val redeemVisible = hashMapOf(
        RequestId.Games to false,
        RequestId.Fonts to false,
        RequestId.Theme to false,
        RequestId.Coupons to false,
        RequestId.Redeem to false
    )

    /**
     * Fires on each transition into SCROLL_STATE_DRAGGING, so every new drag of a nested list
     * sends one event under screen RW039, rather than one event per scroll step.
     */
    private fun createSwipeLoggingListener(requestId: RequestId): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    sendAnalyticsEventLog("RW039", getEventName(requestId))
                }
            }
        }
    }

    /**
     * Only four sections have event names; any other id, including Redeem, yields an empty string.
     */
    private fun getEventName(requestId: RequestId): String {
        return when (requestId) {
            RequestId.Games -> "RW0201"
            RequestId.Fonts -> "RW0207"
            RequestId.Theme -> "RW0204"
            RequestId.Coupons -> "RW0198"
            else -> ""
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)

        // A section's data is requested when its holder is created, not when it is bound. A hidden
        // section still gets a holder that is merely collapsed, so its load is still triggered and
        // can later reveal it.
        return when (RequestId.valueOf(viewType)) {
            RequestId.Coupons -> {
                viewModel.getCouponList()
                createCouponsViewHolder(viewGroup, inflater)
            }

            RequestId.Games -> createStoreViewHolder(viewGroup, inflater, RequestId.Games)
            RequestId.Fonts -> createStoreViewHolder(viewGroup, inflater, RequestId.Fonts)
            RequestId.Theme -> createStoreViewHolder(viewGroup, inflater, RequestId.Theme)
            RequestId.Redeem -> {
                viewModel.getRedeemList()
                createRedeemsViewHolder(viewGroup, inflater)
            }

            else -> throw IllegalStateException("not redeem view type")
        }
    }

    override fun getItemCount(): Int {
        return redeemList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        MLog.debug("onBindViewHolder")
        // Looking up a RequestId absent from redeemVisible yields null, which fails the == false
        // test below, so such a section is treated as visible.
        val requestId = redeemList[position]
        // Hidden sections are collapsed to zero size so they take no space in the list
        if (redeemVisible[requestId] == false) {
            viewHolder.itemView.visibility = View.GONE
            viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(
                0, 0
            )
        } else {
            viewHolder.itemView.visibility = View.VISIBLE
            viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        // Only store holders take the RequestId at bind time; coupon and redeem holders are fully
        // set up in onCreateViewHolder.
        if (viewHolder is RewardsRedeemStoreViewHolder) {
            viewHolder.onBindViewHolder(redeemList[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // If the position is out of range or the conversion throws, the error is logged and 0 is
        // returned as the view type.
        return try {
            redeemList[position].toInteger()
        } catch (e: Exception) {
            MLog.error(e)
            0
        }
    }

    /**
     * Replaces the whole section list and redraws everything. Visibility flags are kept, so a
     * section already shown stays shown.
     */
    fun setRedeemData(data: List<RequestId>) {
        this.redeemList = data
        notifyDataSetChanged()
    }

    /**
     * Redraws only on a real change, so repeated callbacks with the same value do nothing. Posting
     * the refresh defers it past the current pass, so calls made while the list is binding or
     * laying out do not notify in the middle of that pass.
     */
    fun setRedeemVisible(requestId: RequestId, visible: Boolean) {
        if (this.redeemVisible[requestId] != visible) {
            this.redeemVisible[requestId] = visible
            recyclerView?.post { notifyDataSetChanged() }
        }
    }

    private fun createCouponsViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): RewardsRedeemCouponsViewHolder {
        val binding = RewardsRedeemCouponsLayoutBinding.inflate(inflater, parent, false)
        binding.vm = viewModel
        binding.lifecycleOwner = lifecycleOwner
        // The lambda is the child adapter's signal that coupons are available; it switches the
        // coupons section to visible.
        binding.coupons.adapter = RewardsRedeemCouponsAdapter(viewModel) {
            setRedeemVisible(RequestId.Coupons, true)
        }
        binding.coupons.addItemDecoration(RewardsRedeemItemDecoration(parent.context))
        binding.coupons.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.coupons.addOnScrollListener(createSwipeLoggingListener(RequestId.Coupons))
        return RewardsRedeemCouponsViewHolder(binding)
    }

    private fun createRedeemsViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
    ): RewardsRedeemRedeemViewHolder {
        val binding = RewardsRedeemRedeemLayoutBinding.inflate(inflater, parent, false)
        binding.vm = viewModel
        binding.lifecycleOwner = lifecycleOwner
        binding.redeems.adapter = RewardsRedeemRedeemAdapter(viewModel) {
            setRedeemVisible(RequestId.Redeem, true)
        }
        binding.redeems.addItemDecoration(RewardsRedeemRedeemItemDecoration(parent.context))
        // Uses two columns when the screen is in landscape or wider than 520dp, and a single
        // vertical column otherwise. The choice is fixed when the holder is created, so it does
        // not change until holders are recreated.
        binding.redeems.layoutManager =
            if (RewardsUiUtils.isLandscape(parent.context) || Utility.isWidthBiggerThan520dp(
                    parent.context
                )
            )
                GridLayoutManager(parent.context, 2)
            else
                LinearLayoutManager(binding.root.context)
        return RewardsRedeemRedeemViewHolder(binding)
    }

    private fun createStoreViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        requestId: RequestId
    ): RewardsRedeemStoreViewHolder {
        // Starts the load for the matching store list; any other id falls through without a
        // request.
        when (requestId) {
            RequestId.Games -> viewModel.getGameList()
            RequestId.Fonts -> viewModel.getFontList()
            RequestId.Theme -> viewModel.getThemeList()
            else -> {}
        }
        val binding = RewardsRedeemStoreLayoutBinding.inflate(inflater, parent, false)
        binding.vm = viewModel
        binding.requestId = requestId
        binding.lifecycleOwner = lifecycleOwner
        // The child adapter shares the view model and this RequestId, and its callback reveals
        // only this section.
        binding.recyclerView.adapter = RewardsRedeemStoreAdapter(viewModel, requestId) {
            setRedeemVisible(requestId, true)
        }
        binding.recyclerView.addItemDecoration(RewardsRedeemItemDecoration(parent.context))
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // Each store section gets its own listener, so its drag events carry that section's event
        // name.
        binding.recyclerView.addOnScrollListener(createSwipeLoggingListener(requestId))
        return RewardsRedeemStoreViewHolder(binding)
    }

}
