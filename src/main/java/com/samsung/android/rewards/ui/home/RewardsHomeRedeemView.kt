/*
 * Holds the redeem card's container layout, which the presenter fills with item views;
 * contentLayout stays null until initLayout looks it up, so readers must handle null.
 */
package com.samsung.android.rewards.ui.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.android.rewards.R

class RewardsHomeRedeemView(context: Context?, attrs: AttributeSet?) :
    RewardsHomeCardView<RewardsHomeRedeemPresenter>(context, attrs) {
    var contentLayout: LinearLayout? = null
    override fun initLayout() {
        contentLayout = findViewById(R.id.srs_home_redeem_recycler_view)
    }

    override fun getCategory(): Int {
        return 0
    }

    override fun getTitle(): String? {
        return ""
    }
}
