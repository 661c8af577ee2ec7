/*
 * Ties the games card to RequestId.Games, inflates its layout into a RewardsRedeemGamesView and
 * passes a List payload to the view's setList. A payload of any other type is ignored, and the
 * view keeps what it showed before.
 */
package com.samsung.android.rewards.ui.redeem

import android.content.Context
import android.view.View
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList

class RewardsRedeemGamesPresenter (listener: RewardsRedeemCardPresenter.HomeCardListener) : RewardsRedeemCardPresenter<RewardsRedeemGamesView>(listener){
    override fun getRequestId(): RequestId {
        return RequestId.Games;
    }

    override fun inflateView(context: Context): RewardsRedeemGamesView {
        return View.inflate(context, R.layout.rewards_redeem_games_layout, null) as RewardsRedeemGamesView
    }

    override fun fillView(view: RewardsRedeemGamesView?, o: Any) {
        if (o is List<*>) {
            // The is-check only proves that o is a List; because of erasure, the element type is
            // not checked when this cast runs.
            view?.setList(o as List<GetContentCategoryProductList.AppInfo>)
        }
    }

    override fun onClick(v: View) {
        // No card-level click action; the view's own listeners handle clicks.
    }
}
