/*
 * Builds the redeem card for RequestId.Redeem. It inflates a RewardsRedeemView and fills that
 * view's content layout through a RewardsRedeemAdapter built from the redeem entries of a
 * RewardsInformationResp. Any other payload, a null redeem list or a missing content layout
 * removes the card through removeViewFromList.
 */
package com.samsung.android.rewards.ui.redeem

import android.content.Context
import android.view.View
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.ui.redeem.adapter.RewardsRedeemAdapter

class RewardsRedeemPresenter (listener: RewardsRedeemCardPresenter.HomeCardListener) : RewardsRedeemCardPresenter<RewardsRedeemView>(listener) {
    override fun getRequestId(): RequestId {
        return RequestId.Redeem;
    }

    override fun inflateView(context: Context?): RewardsRedeemView {
        return View.inflate(context, R.layout.rewards_redeem_redeem_layout, null) as RewardsRedeemView
    }

    override fun fillView(view: RewardsRedeemView?, o: Any?) {
        if (o is RewardsInformationResp) {
            filterByEndTime(o.redeem)

            if (o.redeem == null || view?.contentLayout == null) {
                removeViewFromList()
            } else {
                // A new adapter is made on every fillView call, and the presenter does not keep
                // it.
                val adapter: RewardsRedeemAdapter = RewardsRedeemAdapter(view!!.contentLayout!!)
                adapter.setList(o.redeem!!)
                adapter.fill()
            }
        } else {
            removeViewFromList()
        }
    }

    override fun onClick(view: View?) {
        // No card-level click action; items handle their own clicks.
    }
}
