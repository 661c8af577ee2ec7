/*
 * Shows a vertical list of sections (coupons, redeem items and the games, theme and fonts store
 * rows), and each section holds its own inner RecyclerView. setRedeemData sets which sections
 * appear and in what order, and each RequestId's ordinal is used as the view type that picks the
 * holder to create. Section contents are stored in per-section lists filled by setRedeemItems.
 * Creating a holder builds an inner adapter over that list and records it in itemAdapters, so
 * later item updates can refresh it. Clicks go to the ClickListeners callbacks, and starting to
 * drag a horizontal section sends an analytics event.
 */
package com.samsung.android.rewards.redeem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation
import com.samsung.android.rewards.common.model.general.RewardsInformationResp.RedeemInformation
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo
import com.samsung.android.rewards.databinding.RewardsRedeemCouponsLayoutBinding
import com.samsung.android.rewards.databinding.RewardsRedeemRedeemLayoutBinding
import com.samsung.android.rewards.databinding.RewardsRedeemStoreLayoutBinding
import com.samsung.android.rewards.redeem.coupons.RewardsRedeemCouponsAdapter
import com.samsung.android.rewards.redeem.coupons.RewardsRedeemCouponsViewHolder
import com.samsung.android.rewards.redeem.redeem.RewardsRedeemRedeemAdapter
import com.samsung.android.rewards.redeem.redeem.RewardsRedeemRedeemItemDecoration
import com.samsung.android.rewards.redeem.redeem.RewardsRedeemRedeemViewHolder
import com.samsung.android.rewards.redeem.store.RewardsRedeemStoreAdapter
import com.samsung.android.rewards.redeem.store.RewardsRedeemStoreViewHolder
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.rewards.common.utils.RewardsUiUtils.isLandscape

class RewardsRedeemAdapter(
    val clickListeners: ClickListeners
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks supplied by the host. The store callbacks receive the section's RequestId, so one
     * pair of callbacks serves games, theme and fonts.
     */
    data class ClickListeners(
        val onClickCouponViewAllListener: () -> Unit,
        val onClickCouponItemListener: (CouponInformation) -> Unit,
        val onClickStoreViewAllListener: (RequestId) -> Unit,
        val onClickStoreItemListener: (AppInfo, RequestId) -> Unit,
        val onClickRedeemItemListener: (RedeemInformation) -> Unit)

    private var recyclerView: RecyclerView? = null
    private val coupons: ArrayList<CouponInformation> = arrayListOf()
    private val fonts: ArrayList<AppInfo> = arrayListOf()
    private val games: ArrayList<AppInfo> = arrayListOf()
    private val themes: ArrayList<AppInfo> = arrayListOf()
    private val redeems: ArrayList<RedeemInformation> = arrayListOf()
    /**
     * Sections in display order, one outer row per entry, so getItemCount is this list's size.
     */
    private var redeemList: List<RequestId> = emptyList()
    /**
     * Maps a section to the inner adapter made for it. An entry exists only once that section's
     * holder has been created, and a later holder for the same section overwrites it.
     */
    private val itemAdapters = hashMapOf<RequestId, RecyclerView.Adapter<*>>()

    /**
     * Replaces one section's items. A null list leaves the section empty, and elements of the
     * wrong type are dropped. These lists are handed to an inner adapter when that section's view
     * holder is created, and an inner adapter already made is told of the change here.
     */
    fun setRedeemItems(field: RequestId, list: List<*>?) {
        when (field) {
            RequestId.Coupons -> {
                coupons.clear()
                list?.let { items -> coupons.addAll(items.filterIsInstance<CouponInformation>()) }
            }
            RequestId.Redeem -> {
                redeems.clear()
                list?.let { items -> redeems.addAll(items.filterIsInstance<RedeemInformation>()) }
            }
            RequestId.Games -> {
                games.clear()
                list?.let { items -> games.addAll(items.filterIsInstance<AppInfo>()) }
            }
            RequestId.Theme -> {
                themes.clear()
                list?.let { items -> themes.addAll(items.filterIsInstance<AppInfo>()) }
            }
            RequestId.Fonts -> {
                fonts.clear()
                list?.let { items -> fonts.addAll(items.filterIsInstance<AppInfo>()) }
            }
            else -> {}
        }
        // For a section whose holder has not been created yet there is no entry, so nothing is
        // notified; the filled list is read when the holder is made.
        itemAdapters[field]?.notifyDataSetChanged()
    }

    /**
     * Fires only on the change into SCROLL_STATE_DRAGGING, so one swipe logs once rather than on
     * every scroll frame.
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
     * Redeem and any other section map to an empty name.
     */
    private fun getEventName(requestId: RequestId): String {
        return when (requestId) {
            RequestId.Coupons -> "RW0198"
            RequestId.Games -> "RW0201"
            RequestId.Theme -> "RW0204"
            RequestId.Fonts -> "RW0207"
            else -> ""
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // Reverses getItemViewType's ordinal mapping. A null result or any id without a branch
        // below reaches the else branch and throws.
        val requestId = RequestId.valueOfOrdinal(viewType)
        return when (requestId) {
            RequestId.Coupons -> createCouponsViewHolder(viewGroup, inflater)
            RequestId.Redeem -> createRedeemsViewHolder(viewGroup, inflater)
            // requestId matched a constant here, so the non-null assertion holds.
            RequestId.Games, RequestId.Theme, RequestId.Fonts -> createStoreViewHolder(
                viewGroup, inflater, requestId!!
            )
            else -> {
                throw IllegalStateException("not redeem view type")
            }

        }
    }
    override fun getItemCount(): Int = redeemList.size
    /**
     * Only store holders are bound per position, because they need to know which of the three
     * store sections they show. Coupon and redeem holders get all their content at creation.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        MLog.debug("onBindViewHolder")
        if (viewHolder is RewardsRedeemStoreViewHolder) {
            viewHolder.onBindViewHolder(redeemList[position])
        }
    }

    /**
     * A position outside redeemList is logged and gives -1, and onCreateViewHolder would then
     * reject that type.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            redeemList[position].ordinal
        } catch (e: Exception) {
            MLog.error(e)
            -1
        }
    }

    /**
     * Rebuilds every outer row. The per-section item lists are kept, so a reordered section still
     * shows its items.
     */
    fun setRedeemData(data: List<RequestId>) {
        redeemList = data
        notifyDataSetChanged()
    }

    private fun createCouponsViewHolder(
        viewGroup: ViewGroup,
        inflater: LayoutInflater
    ): RewardsRedeemCouponsViewHolder {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        return RewardsRedeemCouponsLayoutBinding.inflate(inflater, viewGroup, false).let { binding ->
            binding.srsHomeHeaderLayout.onViewAllClick = View.OnClickListener {
                clickListeners.onClickCouponViewAllListener()
            }
            binding.coupons.adapter =
                RewardsRedeemCouponsAdapter(clickListeners.onClickCouponItemListener).apply {
                    // The inner adapter is given this adapter's own coupons list, and registering
                    // it lets setRedeemItems notify it after that list changes.
                    setData(this@RewardsRedeemAdapter.coupons)
                    itemAdapters[RequestId.Coupons] = this
                }
            binding.coupons.addItemDecoration(RewardsRedeemItemDecoration(viewGroup.context))
            binding.coupons.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.coupons.addOnScrollListener(createSwipeLoggingListener(RequestId.Coupons))
            RewardsRedeemCouponsViewHolder(binding)
        }
    }

    private fun createRedeemsViewHolder(
        viewGroup: ViewGroup,
        inflater: LayoutInflater
    ): RewardsRedeemRedeemViewHolder {
        return RewardsRedeemRedeemLayoutBinding.inflate(inflater, viewGroup, false).let { binding ->
            binding.redeems.adapter =
                RewardsRedeemRedeemAdapter(clickListeners.onClickRedeemItemListener).apply {
                    setData(this@RewardsRedeemAdapter.redeems)
                    itemAdapters[RequestId.Redeem] = this
                }
            binding.redeems.addItemDecoration(RewardsRedeemRedeemItemDecoration(viewGroup.context))
            // A single vertical column is used only in portrait on screens no wider than 520dp.
            // For example, a phone in landscape, or a 600dp-wide portrait screen, gets a
            // two-column grid instead.
            binding.redeems.layoutManager = if (!isLandscape(viewGroup.context)
                && !Utility.isWidthBiggerThan520dp(viewGroup.context)
            ) {
                LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
            } else {
                GridLayoutManager(viewGroup.context, 2)
            }
            RewardsRedeemRedeemViewHolder(binding)
        }
    }

    private fun createStoreViewHolder(
        viewGroup: ViewGroup, inflater: LayoutInflater, requestId: RequestId
    ): RewardsRedeemStoreViewHolder {
        return RewardsRedeemStoreLayoutBinding.inflate(inflater, viewGroup, false).let { binding ->
            binding.requestId = requestId
            binding.srsHomeHeaderLayout.onViewAllClick = View.OnClickListener {
                clickListeners.onClickStoreViewAllListener(
                    requestId
                )
            }
            // Picks the backing list for the store category. The else branch is reached only if
            // this is called with a non-store id, and it gives an empty list.
            val data = when (requestId) {
                RequestId.Games -> games
                RequestId.Fonts -> fonts
                RequestId.Theme -> themes
                else -> listOf()
            }
            binding.recyclerView.adapter =
                RewardsRedeemStoreAdapter(requestId, clickListeners.onClickStoreItemListener).apply {
                    setData(data)
                    // Keyed by requestId, so each of the three store sections is refreshed
                    // separately by setRedeemItems.
                    itemAdapters[requestId] = this
                }
            binding.recyclerView.addItemDecoration(RewardsRedeemItemDecoration(viewGroup.context))
            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.addOnScrollListener(createSwipeLoggingListener(requestId))
            RewardsRedeemStoreViewHolder(binding)
        }
    }

}
