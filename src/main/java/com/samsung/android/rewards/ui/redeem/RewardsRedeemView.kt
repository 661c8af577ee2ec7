/*
 * Holds the redeem card's content layout, which initLayout finds by id and
 * RewardsRedeemPresenter.fillView reads; while it is still null, the presenter removes the card.
 */
package com.samsung.android.rewards.ui.redeem

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.android.rewards.R

class RewardsRedeemView(context: Context?, attrs: AttributeSet?) : RewardsRedeemCardView<RewardsRedeemPresenter>(context, attrs) {
    var contentLayout: LinearLayout? = null

    override fun initLayout() {
        contentLayout = findViewById(R.id.srs_home_redeem_recycler_view)
    }

    override fun getTitle(): String {
        return ""
    }
}
