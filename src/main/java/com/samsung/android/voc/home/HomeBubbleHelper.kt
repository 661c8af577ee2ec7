/*
 * Fills a horizontal row of home-screen bubble buttons from HomeFeatures. build clears the row,
 * then adds buttons in a fixed order: community buttons, benefits, news and tips, and contest.
 * Each button is inflated from one layout. A click runs its ActionUri with a bundle and records a
 * usability event tagged with a short label. Clearing first lets build be called again without
 * duplicating buttons.
 */
package com.samsung.android.voc.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView

import androidx.annotation.StringRes

import com.samsung.android.loyalty.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.di.extension.getCategoryManager
import com.samsung.android.voc.common.di.extension.getUsabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.common.widget.OnSingleClickListener
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.data.common.di.extension.provideBundle

class HomeBubbleHelper(
    private val activity: Activity,
    private val bubbleButtons: ViewGroup,
    private val bubbleButtonsScroller: HorizontalScrollView,
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity),
    private val uLogger: DIUsabilityLogger = getUsabilityLogger(),
    private val communityCategoryManager: CategoryManager = getCategoryManager(),
) {

    private val context: Context = activity

    private fun getString(@StringRes resId: Int): String = context.getString(resId)

    /**
     * The order of these checks is the left-to-right order of the buttons. For example, with
     * native community and a contest category, Contest comes last, after Forums, Following and any
     * Gallery.
     */
    fun build(homeFeatures: HomeFeatures) {
        bubbleButtons.removeAllViews()
        if (homeFeatures.isNativeCommunity) {
            addCommunityBubbleButton()
        }
        if (homeFeatures.isBenefitSupported) {
            addBubbleButton(R.string.explore_button_benefits, ActionUri.BENEFITS, extraData = "Benefit")
        }
        if (homeFeatures.isNewsAndTipsSupported) {
            addBubbleButton(R.string.explore_button_news_and_tips, ActionUri.NEWS_AND_TIPS_ACTIVITY, extraData = "News & Tips")
        }
        // Contest needs both native community support and a contest category from the category
        // manager.
        if (homeFeatures.isNativeCommunity && communityCategoryManager.getContestCategory() != null) {
            addBubbleButton(R.string.explore_button_contest, ActionUri.COMMUNITY_CONTEST_LIST, extraData = "Contest")
        }

        // In RTL layouts, scroll to the right end so the first button is shown
        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // Posting delays the scroll until after this call returns, so it runs once the newly
            // added buttons can be laid out and the full width is known.
            bubbleButtonsScroller.post(object: Runnable {
                override fun run() {
                    this@HomeBubbleHelper.bubbleButtonsScroller.fullScroll(View.FOCUS_RIGHT)
                }
            })
        }
    }

    /**
     * A root category adds Forums and Following. A gallery category adds a board button that
     * differs from Forums only by carrying that category's id under "categoryId".
     */
    private fun addCommunityBubbleButton() {
        communityCategoryManager.getRootCategory()?.let {
            addBubbleButton(R.string.community_forums, ActionUri.COMMUNITY_BOARD, extraData = "Community")
            addBubbleButton(R.string.community_tab_board_following, ActionUri.COMMUNITY_FEED, extraData = "Following")
        }
        communityCategoryManager.getGalleryCategory()?.let {
            addBubbleButton(R.string.explore_layout_title_galaxy_gallery, ActionUri.COMMUNITY_BOARD, Bundle().also { intent -> intent.putString("categoryId", it.vo.id) }, "Gallery")
        }
    }

    /**
     * Without a bundle, a fresh one comes from provideBundle. extraData only labels the logged
     * event.
     */
    private fun addBubbleButton(@StringRes resIdTitle: Int, actionUri: ActionUri, bundle: Bundle = provideBundle(), extraData: String) {
        // Inflating against bubbleButtons with attachToRoot false gives the button that parent's
        // layout params. addView below attaches it.
        val inflated = layoutInflater.inflate(R.layout.explore_home_bubble_button, bubbleButtons, false)
        val button: Button = inflated.findViewById(R.id.button)
        button.text = getString(resIdTitle)
        // This changes the given bundle itself, and the same bundle object is passed to the action
        // on every click.
        bundle.putString("action_link_caller", "home")
        button.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                actionUri.perform(activity, bundle)
                // Records the click with extraData under the key "id", for example "Gallery".
                uLogger.eventLog("SEP1", "EEP7", null, Util.getJson("id", extraData), false)
            }
        })
        bubbleButtons.addView(inflated)
    }

    companion object
}
