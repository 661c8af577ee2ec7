/*
 * Shows a grid of a user's badges. setUpContent binds the layout and reads the target user from
 * the intent, then styles the recycler view, toolbar and collapsing app bar, and observes the view
 * model's badge list through a callback. Only on a first launch does it start filling that list.
 * For platform accounts it uses a coroutine load keyed by a community user id. For other accounts
 * it makes an Rx request to the Lithium badges endpoint, whose subscribe, success and error hooks
 * get callbacks built around the view model. The adapter supplies the dialog anchor, and
 * navigating to the parent opens the community my page.
 */
package com.samsung.android.voc.community.mypage

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.AnchorViewContainer
import com.samsung.android.voc.data.lithium.userinfo.LithiumUserInfoDataManager
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.LithiumHeaderHelper
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import stubs.platform.SeslRecyclerView
import unnamed.AccountManager
import unnamed.ActivityBadgeListBinding
import unnamed.BadgeListAction
import unnamed.BadgeListItemDecoration
import unnamed.BadgeListViewModel
import unnamed.BadgeRequestCallback
import unnamed.FunctionConsumer
import unnamed.FunctionListener
import unnamed.FunctionObserver
import unnamed.FunctionRunnable
import unnamed.InsetsCallback
import unnamed.ParentNavigator
import unnamed.RecyclerViewListener
import unnamed.SharedViewCallback
import unnamed.RecyclerViewUtils.applyDefaultStyle
import unnamed.applyInsetsPadding
import unnamed.applyNavigationBarPadding
import unnamed.bindContentView
import unnamed.installViewCallback
import com.samsung.android.voc.common.di.extension.eventLog as sendEventLog
import com.samsung.android.voc.common.di.extension.pageLog as sendScreenLog
import unnamed.setNoStatusAndNavigationBarForSamsungDevice
import unnamed.setWindowInsetsCallback

@AndroidEntryPoint
class BadgeListActivity : Hilt_BadgeListActivity(), AnchorViewContainer, ParentNavigator {
    /**
     * Assigned in setUpContent; getAnchorView reads through it, so it must not be called before
     * content is set up.
     */
    lateinit var binding: ActivityBadgeListBinding
    private val viewModel: BadgeListViewModel by viewModels()

    @Inject
    lateinit var lithiumUserDataManager: LithiumUserInfoDataManager
    /**
     * Keeps the invalid-id sentinel when the intent has no "userId" extra. On the platform path,
     * that sentinel means "accept the signed-in user".
     */
    private var userId = DEFAULT_VALUE
    private var communityUserId: String? = null
    private var badgeId: String? = null

    companion object {
        private val DEFAULT_VALUE = UserInfo.USER_ID_INVALID
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = bindContentView(R.layout.activity_badge_list, this)
        setNoStatusAndNavigationBarForSamsungDevice(this)

        applyInsetsPadding(binding.recyclerview, true)
        applyInsetsPadding(binding.contentContainer, true)

        // Read on every creation, not only the first, so both ids are available again after
        // recreation.
        userId = intent.getIntExtra("userId", DEFAULT_VALUE)
        communityUserId = intent.getStringExtra("communityUserId")

        (binding.recyclerview.layoutManager as GridLayoutManager?)?.spanCount =
            resources.getInteger(R.integer.community_badge_list_span_count)

        val adapter = BadgeListAdapter(supportFragmentManager)
        binding.recyclerview.apply {
            this.adapter = adapter
            // The decoration computes item gaps from the spacing, outer padding and column count,
            // all of which come from resources.
            addItemDecoration(BadgeListItemDecoration(
                spacing = this@BadgeListActivity.resources.getDimensionPixelSize(R.dimen.community_my_page_badge_list_item_spacing),
                outerPadding = this@BadgeListActivity.resources.getDimensionPixelSize(R.dimen.community_my_page_badge_list_start_end_padding),
                column = this@BadgeListActivity.resources.getInteger(R.integer.community_badge_list_span_count),
                0))
            SeslRecyclerView.seslSetGoToTopEnabled(this, true)
            SeslRecyclerView.seslSetOnGoToTopClickListener(this, RecyclerViewListener(this@BadgeListActivity, 6))
            this.adapter = adapter
        }
        applyDefaultStyle(binding.recyclerview)
        installViewCallback(binding.recyclerview, SharedViewCallback(2))
        binding.noItemLayout.noItemText.setText(R.string.no_badges)
        binding.noItemLayout.root.visibility = View.GONE
        setUpToolbar(Toolbar.LayoutParams.MATCH_PARENT)
        supportActionBar?.setTitle(R.string.badges)
        // A single action object serves both the app bar offset listener and a posted runnable.
        // Its handling therefore runs once after the toolbar's queue gets to it, and again on
        // every offset change.
        val offsetAction = BadgeListAction(this, 1)
        binding.appBarLayout.addOnOffsetChangedListener(FunctionListener(offsetAction, 1))
        binding.collapsingToolbar.post(FunctionRunnable(offsetAction, 10))

        applyNavigationBarPadding(this@BadgeListActivity, binding.recyclerview, true)

        // The observer is tied to the activity lifecycle. The view model outlives recreation and
        // keeps its list, which is why the loads below run only when there is no saved state.
        viewModel.badges.observe(this, FunctionObserver(BadgeListAction(this, 0), 1))

        // This block runs only on a first launch, when savedInstanceState is null.
        savedInstanceState ?: let {
            badgeId = intent.getStringExtra("badgeId")
            // Copies the id into a local so the lambdas below capture a stable value.
            val requestedUserId = userId
            if (AccountManager.getInstance().isPlatformAccount()) {
                // An explicit community user id wins; otherwise fall back to the signed-in user when it matches
                val targetCommunityUserId = communityUserId?.takeIf { it.isNotBlank() }
                    ?: lithiumUserDataManager.data
                        ?.takeIf { requestedUserId == UserInfo.USER_ID_INVALID || requestedUserId == it.userId }
                        ?.communityUserId
                        ?.takeIf { it.isNotBlank() }
                // Example: with no communityUserId extra, a userId extra of 42 and a signed-in
                // user whose id is 7, every fallback fails. The target is then null and the list
                // is set to empty instead of loading.
                if (targetCommunityUserId == null) {
                    viewModel.badges.value = ArrayList()
                } else {
                    // The load is launched in viewModelScope, so it carries on across recreation
                    // and is cancelled when the view model is cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.loadBadges(targetCommunityUserId)
                    }
                }
            } else {
                // The non-platform path requests badges for requestedUserId, which may still be
                // the invalid sentinel. The network call runs on the io scheduler, and observeOn
                // moves the success and error hooks onto the main thread.
                LithiumAPIClient.getService().badges(
                    LithiumNetworkData.communityId,
                    LithiumNetworkData.topLevelCategoryId,
                    requestedUserId,
                    "desc",
                    true,
                    true,
                    LithiumHeaderHelper.getHeaders()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(FunctionConsumer(BadgeRequestCallback(viewModel, 0), 17))
                    .doOnSuccess(FunctionConsumer(BadgeRequestCallback(viewModel, 1), 18))
                    .doOnError(FunctionConsumer(BadgeRequestCallback(viewModel, 2), 19))
                    .subscribe({ }, { })
            }
        }
    }

    /**
     * The last tapped badge's view, which the badge dialog is placed by.
     */
    override fun getAnchorView(): View {
        // The cast assumes the BadgeListAdapter installed in setUpContent is still the one
        // attached.
        return (binding.recyclerview.adapter as BadgeListAdapter).anchorView
    }

    /**
     * Opens the my page with back-as-up behaviour. The "userId" extra is added only when signed-in
     * user data is present, and it is left out otherwise.
     */
    override fun navigateToParent() {
        val extras = Bundle()
        extras.putBoolean("perform_back_button_as_navi_up", true)
        lithiumUserDataManager.data?.let {
            extras.putInt("userId", it.userId)
        }
        ActionUri.COMMUNITY_MY_PAGE.perform(this@BadgeListActivity, extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Logs the up tap and then defers to the default handling, whose result is returned.
            sendEventLog("SMP6", "EMP101")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Sends the screen log on every resume, not only the first.
        sendScreenLog("SMP6")
    }

    override fun onStart() {
        super.onStart()
        // When no main_content view exists, run is skipped. Otherwise an insets callback is
        // installed on that view at every start.
        findViewById<View>(R.id.main_content)?.run {
            setWindowInsetsCallback(this, true, InsetsCallback(this, this@BadgeListActivity, 0))
        }
    }
}
