package com.samsung.android.voc.club.ui.zircle.zmes

import android.content.Intent
import com.samsung.android.voc.club.ui.common.UserAction
import com.samsung.android.voc.club.ui.zircle.home.ZmesFragment
import com.samsung.android.voc.club.ui.zircle.home.ZmesMineCenterActivity

/**
 * Tapping the author of the post: opens the author's Zmes page (the same page for the user's own
 * posts and others').
 */
class ZmeDetailActivityListenerJumpAction(private val activity: ZmeDetailActivity) :
    UserAction.IActionDistincMineAndOther {

    override fun actionMine() {
        jumpZmesCenter()
    }

    override fun actionOther() {
        jumpZmesCenter()
    }

    private fun jumpZmesCenter() {
        val intent = Intent(activity, ZmesMineCenterActivity::class.java)
        intent.putExtra(ZmesFragment.ZMELISTBEAN, activity.zmesListBean)
        activity.startActivity(intent)
    }
}
