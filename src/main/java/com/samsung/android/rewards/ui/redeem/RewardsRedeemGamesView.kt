/*
 * Renders the games card as a horizontally scrolling row of app entries and logs analytics events
 * for scrolling, the view-all link and item selection. initLayout looks up the row container that
 * setList later hands to the store adapter, so initLayout must run before setList. The adapter is
 * created on the first setList and reused afterwards; each call reloads its list.
 */
package com.samsung.android.rewards.ui.redeem

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.ui.redeem.adapter.RewardsRedeemStoreAdapter
import com.samsung.android.rewards.ui.utils.LinkHandleUtil
import com.samsung.android.voc.data.common.di.extension.getString

class RewardsRedeemGamesView(context: Context?, attrs: AttributeSet?) : RewardsRedeemCardView<RewardsRedeemGamesPresenter?>(context, attrs) {
    private var mRewardsHomeStoreAdapter: RewardsRedeemStoreAdapter? = null
    private var mHorizontalLayout: LinearLayout? = null

    override fun initLayout() {
        mHorizontalLayout = findViewById(R.id.srs_home_store_view_horizontal_linear_layout)
        val scrollView = findViewById<HorizontalScrollView>(R.id.srs_home_store_view_horizontal_scrollview)
        // Logs a scroll of the games list when the touch ends
        scrollView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW039",
                    "RW0201",
                    -1,
                    0
                )
            }
            false
        }
    }

    override fun getTitle(): String {
        return getString(R.string.srs_redeem_games_title)
    }

    override fun getViewAllListener():  OnClickListener? {
        return object : OnClickListener {
            public override fun onClick(view: View?) {
                LogUtil.d(TAG, "View more is clicked")
                // Opens a fixed link with a fixed package name and then logs the view-all event.
                LinkHandleUtil.processLink(context, "samsungapps://CategoryList/0000004190", -1, "com.sec.android.app.samsungapps", "false")
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW039",
                    "RW0202",
                    -1,
                    0
                )
            }
        }
    }

    fun setList(list: List<GetContentCategoryProductList.AppInfo>) {
        // The adapter is bound to mHorizontalLayout when it is created, so the !! throws if
        // initLayout has not filled that field yet.
        if (mRewardsHomeStoreAdapter == null) {
            mRewardsHomeStoreAdapter = RewardsRedeemStoreAdapter(mHorizontalLayout!!)
        }
        // The event name is set again on every call, before setList, so the adapter has it before
        // it receives the list.
        mRewardsHomeStoreAdapter!!.setSelectItemLoggingEventName("RW0200")
        mRewardsHomeStoreAdapter!!.setList(list)
    }
}
