/*
 * Shows the detail screen for one contest. It reads the contest id, status and story flag from the
 * launching intent into a shared view model, then reuses the fragment in the container or adds a
 * new ContestDetailFragment, and starts a load on the view model's scope only when no contest is
 * cached yet. The activity observes the view model's contest LiveData, and the share action reads
 * that same value to send the contest's web URL through a chooser, tagged with a src parameter
 * when source tracking is on. Both the toolbar home button and navigateToParent open the contest
 * list.
 */
package com.samsung.android.voc.community.ui.contest.contestDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityObserver
import unnamed.BundleUtils
import unnamed.ContentBinder
import unnamed.ContestDetailFragment
import unnamed.ContestDetailViewModel
import unnamed.CoroutineBuilders
import unnamed.FragmentTransactionRecord
import unnamed.InsetsHelper
import unnamed.LayoutContestDetailBinding
import unnamed.LazyViewModel
import unnamed.ParentNavigator
import unnamed.ShareConfig
import unnamed.SuspendTask
import unnamed.UsabilityLogger
import unnamed.ValuePair
import unnamed.ViewModelProducer
import unnamed.ViewModelScopes
import unnamed.ViewUtils

@AndroidEntryPoint
class ContestDetailActivity : Hilt_ContestDetailActivity(), ParentNavigator {

    companion object {
        const val defaultValue = 0
    }

    lateinit var binding: LayoutContestDetailBinding
    lateinit var fragment: ContestDetailFragment

    private val viewModelLazy =
        LazyViewModel(
            ContestDetailViewModel::class,
            ViewModelProducer(this, 1),
            ViewModelProducer(this, 0),
            ViewModelProducer(this, 2)
        )
    /**
     * Delegated to viewModelLazy, so the view model is obtained on first access, which here is the
     * assignments below.
     */
    val viewModel: ContestDetailViewModel by viewModelLazy

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = ContentBinder.setContentView(R.layout.layout_contest_detail, this)
        ViewUtils.applyInsets(binding.contentLayout, true)
        setUpToolbar(-1)
        getAppActionBar()?.setTitle("")
        binding.toolbar.setPaddingRelative(0, 0,0, 0)

        // Missing extras become empty strings and false, so the view model never receives null for
        // these fields.
        val contestId: String = intent.getStringExtra("contestId") ?: ""
        val contestStatus: String = intent.getStringExtra("contestStatus") ?: ""
        val isStoryContest: Boolean = intent.getBooleanExtra("isStoryContest", false)

        viewModel.contestId = contestId
        viewModel.contestStatus = contestStatus
        viewModel.isStoryContest = isStoryContest
        // The activity is the lifecycle owner, so the observer is removed when the activity is
        // destroyed and re-registered on each recreation.
        viewModel.contest.observe(this, ActivityObserver(this, 3))

        // After recreation the fragment manager has already restored the fragment, so looking it
        // up by container id keeps a second fragment from being added on top.
        val fragment = getFragmentManagerCompat().findById(binding.fragmentContainer.id)
        if (fragment is ContestDetailFragment) {
            this.fragment = fragment
        } else {
            // Only a newly created fragment is committed here; a restored fragment is just kept in
            // the field.
            this.fragment = ContestDetailFragment()
            val transaction = FragmentTransactionRecord(getFragmentManagerCompat())
            transaction.replace(binding.fragmentContainer.id, this.fragment, null)
            transaction.commitInternal(true, true)
        }

        // The load starts whenever the view model holds no contest yet. After a configuration
        // change it still holds the contest, so the load is skipped.
        if (viewModel.contest.value == null) {
            CoroutineBuilders.launchDefault(ViewModelScopes.scopeOf(viewModel), null, null, SuspendTask(7, null, viewModel), 3)
        }
    }

    override fun navigateToParent() {
        // Unlike the toolbar home path, this does not call finish() and does not log an event, and
        // it passes perform_back_button_as_navi_up as true to the list screen.
        ActionUri.COMMUNITY_CONTEST_LIST.perform(this, BundleUtils.toBundle(ValuePair("perform_back_button_as_navi_up" , true)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // In JP the share menu is never inflated, so action_share cannot be selected from this
        // screen there.
        if (!LithiumNetworkData.isJpCountry()) {
            menuInflater.inflate(R.menu.contest_detail_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            UsabilityLogger.getInstance().logEvent(ScreenID.COMMUNITY_CONTEST_DETAIL, InteractionObjectID.COMMUNITY_CONTEST_DETAIL_BACK, null)
            ActionUri.COMMUNITY_CONTEST_LIST.perform(this)
            finish()
            return true
        } else if(menuItem.itemId == R.id.action_share) {
            // The contest is null until the load delivers it, so an early tap on share is consumed
            // without doing anything.
            val contest = viewModel.contest.getValue()
            if(contest == null) {
                Log.d("com.samsung.android.voc.community.ui.contest.contestDetail.ContestDetailActivity", "Share - Contest is null")
                return true
            }

            if(TextUtils.isEmpty(contest.webUrl)) {
                Log.d("com.samsung.android.voc.community.ui.contest.contestDetail.ContestDetailActivity", "Share - Web url is empty.")
                return true
            }

            // Tag the shared link with its source unless it already carries a src parameter
            val url = if (ShareConfig.getInstance().isSourceTrackingEnabled()) {
                val uri = Uri.parse(contest.webUrl)
                if (uri.isHierarchical && !uri.queryParameterNames.contains("src")) {
                    uri.buildUpon().appendQueryParameter("src", "ShareByUserCT").build().toString()
                } else {
                    contest.webUrl
                }
            } else {
                contest.webUrl
            }

            val intent: Intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }

            // The chooser lets the user pick the target app each time, and the flags are applied
            // to the chooser intent, not to the inner ACTION_SEND intent.
            val shareIntent: Intent = Intent.createChooser(intent, getString(R.string.community_board_share_popup_title)).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivity(shareIntent)
            return true
        }

        return super.onOptionsItemSelected(menuItem)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so insets are applied again after returning from another screen.
        InsetsHelper.applyToActivity(this)
    }
}
