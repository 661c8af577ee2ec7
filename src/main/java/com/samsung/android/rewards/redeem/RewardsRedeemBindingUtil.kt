/*
 * Lets a layout attribute pass the ordered section list to a RecyclerView. Nothing changes if the
 * list is null or the view's adapter is not a RewardsRedeemAdapter.
 */
package com.samsung.android.rewards.redeem

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.voc.common.util.MLog

object RewardsRedeemBindingUtil {

    @BindingAdapter("RewardsRedeemListBinding")
    @JvmStatic
    fun bindRedeemOrder(recyclerView: RecyclerView, redeemList: List<RequestId>?) {
        MLog.debug("bindRedeemList $redeemList")
        val adapter = recyclerView.adapter as? RewardsRedeemAdapter
        redeemList?.let { adapter?.setRedeemData(redeemList) }
    }
}
