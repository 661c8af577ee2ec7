/*
 * Supplies the home screen's redeem card: inflateView builds its view from a layout, and fillView
 * turns a response's redeem entries into items through a fresh RewardsHomeRedeemAdapter. It asks
 * for the card's removal whenever there is no response, no entries or nowhere to draw them.
 */
package com.samsung.android.rewards.ui.home

import android.content.Context
import android.view.View
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeRedeemAdapter

class RewardsHomeRedeemPresenter(listener: RewardsHomeCardPresenter.HomeCardListener) :
    RewardsHomeCardPresenter<RewardsHomeRedeemView>(listener) {
    override fun inflateView(context: Context): RewardsHomeRedeemView {
        return View.inflate(context, R.layout.rewards_home_redeem_layout, null) as RewardsHomeRedeemView
    }

    override fun fillView(view: RewardsHomeRedeemView?, data: Any?) {
        if (data is RewardsInformationResp) {
            filterByEndTime(data.redeem)
            if (data.redeem != null) {
                // The elvis branch runs only when the view or its content layout is null, since
                // run is then skipped, so the card is removed rather than left empty.
                view?.contentLayout?.run {
                    val adapter = RewardsHomeRedeemAdapter(this)
                    adapter.setList(data.redeem)
                    adapter.fill()
                } ?: removeViewFromList()
            } else {
                removeViewFromList()
            }
        } else {
            removeViewFromList()
        }
    }

    override fun getRequestId(): RequestId {
        return RequestId.Redeem
    }

    override fun onClick(v: View?) {}
}
