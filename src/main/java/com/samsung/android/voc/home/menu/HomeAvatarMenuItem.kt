/*
 * Adds an avatar action to the home menu that opens the community my-page screen for the current
 * user. The action view gets a tooltip, a button accessibility role and a click listener that
 * routes to onOptionsItemSelected, so tapping the view behaves like selecting the item.
 */
package com.samsung.android.voc.home.menu

import android.app.Activity
import android.view.MenuItem
import android.view.View
import com.samsung.android.voc.R
import com.samsung.android.voc.common.di.extension.getLithiumUserDataManager
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.community.mypage.CommunityMyPageActivity
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager

class HomeAvatarMenuItem(private val activity: Activity, private val lithiumDataManager: LithiumUserInfoDataManager = getLithiumUserDataManager()) : HomeMenuItem {
    override val id = R.id.avatar

    override fun onCreateOptionsMenuItem(menuItem: MenuItem) {
        // The !! requires the menu item to have an action view; without one this throws.
        val avatar = menuItem.actionView!!
        setToolTip(avatar, R.string.my_page)
        avatar.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }
        initAvatarDescription(avatar)
    }

    private fun initAvatarDescription(avatar: View) {
        avatar.contentDescription = avatar.context.getString(R.string.my_page)
        AccessibilityUtil.setAccessibilityElementTypeToButton(avatar)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) {
        // Opens nothing when user data is absent or the userId is -1.
        val userId = lithiumDataManager.data?.userId
        if (userId != null && userId != -1) {
            CommunityMyPageActivity.show(activity, userId)
        }
    }

}
