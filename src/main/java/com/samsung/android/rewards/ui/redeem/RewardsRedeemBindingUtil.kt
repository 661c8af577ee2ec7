/*
 * Data-binding adapters that hand lists from layout expressions to whatever adapter the
 * RecyclerView already holds: the section order goes to RewardsRedeemAdapter and item lists go to
 * RewardsRedeemItemAdapter.
 */
package com.samsung.android.rewards.ui.redeem

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.voc.common.util.MLog

object RewardsRedeemBindingUtil {
    @BindingAdapter("set_redeem_order")
    @JvmStatic
    fun RecyclerView.bindRedeemOrder(redeemList: List<RequestId>?) {
        MLog.debug("bindRedeemList $redeemList")
        // as? yields null when the adapter is missing or of another type, so the update is skipped
        // instead of throwing.
        val adapter = adapter as? RewardsRedeemAdapter
        if (adapter != null && redeemList != null) {
            adapter.setRedeemData(redeemList)
        }
    }

    @BindingAdapter("set_redeem_items")
    @JvmStatic
    fun RecyclerView.bindRedeemItems(items: List<Any>?) {
        MLog.debug("bindRedeemItems")
        val adapter = adapter as? RewardsRedeemItemAdapter<*, *>
        if (adapter != null && items != null) {
            adapter.setData(items)
        }
    }

}
