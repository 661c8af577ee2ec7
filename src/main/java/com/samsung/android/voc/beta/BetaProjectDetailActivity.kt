/*
 * Shows the details of one beta project, named by the betaProjectHashId extra, and finishes
 * immediately if that extra is absent. onCreate works out a notSupportCommunity flag from the
 * account data and community support and passes it to DetailContent. It then starts loading the
 * detail and finishes whenever the view model's finishEvent fires. The leave menu item opens
 * BetaWithdrawalActivity with request code 103 for the current project. A RESULT_OK from it is
 * passed back to this screen's caller and closes this screen. Request codes 100 and 101 always
 * finish the screen, and up navigation, from the menu or from navi-up handling, logs, opens the
 * beta main screen and finishes.
 */
package com.samsung.android.voc.beta

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityStartTracker
import unnamed.ChildAccountUtils
import unnamed.DetailContent
import unnamed.LogUtil
import unnamed.Logger
import unnamed.NaviUpHandler
import unnamed.PostPresenter
import unnamed.PostUploader
import unnamed.ProjectDetailViewModel
import unnamed.ScrollAdapterHolder
import unnamed.ToolbarComposeContainerBinding
import unnamed.ULogger

@AndroidEntryPoint
class BetaProjectDetailActivity : Hilt_BetaProjectDetailActivity(), NaviUpHandler {
    private val logger by lazy { Logger("BetaProjectDetailActivity") }
    @Inject
    lateinit var uLogger: ULogger
    @Inject
    lateinit var configurationDataManager: PostPresenter
    @Inject
    lateinit var samsungAccountManager: PostUploader
    private val detailViewModel: ProjectDetailViewModel by viewModels()
    private lateinit var binding: ToolbarComposeContainerBinding

    private val scrollAdapterHolder = ScrollAdapterHolder()

    override fun onBackPressedForNaviUp() {
        uLogger.log("SBT11", "EBT83")
        ActionUri.BETA_MAIN.perform(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.common_activity_floating_toolbar_compose_container)
        setupActionBar(-1)
        val betaProjectHashId = intent.getStringExtra("betaProjectHashId")
        if (betaProjectHashId == null) {
            finish()
            return
        }

        val accountData = samsungAccountManager.data
        // Example: with non-null account data that is not a child account and community supported,
        // the flag is false; a child account or unsupported community makes it true, and null
        // account data leaves only the community check.
        var notSupportCommunity: Boolean = (accountData != null && ChildAccountUtils.isChildAccount(this, accountData))
            || !configurationDataManager.isCommunitySupported()
        LogUtil.v(
            logger.prefix,
            "betaProjectHashId: $betaProjectHashId, notSupportCommunity: $notSupportCommunity",
            logger.tag()
        )

        binding.seslFloatingToolbarLayout.attach(this)
        binding.scrollAwareView.setContent {
            // The flag is computed once per onCreate; later account or configuration changes do
            // not reach DetailContent until the activity is recreated.
            DetailContent(activity = this, notSupportCommunity)
        }

        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapterHolder.adapter)

        detailViewModel.loadDetail()
        // The observer is bound to this activity's lifecycle, so each finishEvent emission
        // delivered while it is active closes the screen.
        detailViewModel.finishEvent.observe(this) {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.v(logger.prefix, "onActivityResult() requestCode : $requestCode resultCode: $resultCode", logger.tag())
        when (requestCode) {
            100,
            101 -> {
                // For 100 and 101 the screen finishes whatever the result. RESULT_OK opens the
                // beta main screen first, a result of 1 is forwarded to the caller, and any other
                // code finishes without setting a result.
                if (resultCode == RESULT_OK) {
                    ActionUri.BETA_MAIN.perform(this)
                } else if (resultCode == 1) {
                    setResult(resultCode)
                }
                finish()
            }
            103 -> {
                // A withdrawal that does not return RESULT_OK leaves the detail screen open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            else -> {
                // Nothing to do
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_beta, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.leave -> {
                // If no project info is loaded yet, the event is still logged and the click is
                // consumed without launching anything.
                detailViewModel.currentProjectInfo().also {
                    LogUtil.v(logger.prefix, "Leave> ${it?.title}", logger.tag())
                    uLogger.log("SBT11", "EBT89")
                    if (it == null) return true
                    val intent = Intent()
                    intent.setClass(this, BetaWithdrawalActivity::class.java)
                    intent.putExtras(
                        bundleOf(
                            "betaProjectInfo" to it
                        )
                    )
                    startActivityForResult(intent, 103)
                }
                return true
            }
            android.R.id.home -> {
                uLogger.log("SBT11", "EBT83")
                // Same behaviour as onBackPressedForNaviUp.
                ActionUri.BETA_MAIN.perform(this)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.run {
            // The leave item's title is built by formatting beta_project_leave with the current
            // action bar title; a null title is formatted as "null".
            for (i in 0 until this.size()) {
                val item = getItem(i)
                if (item.itemId == R.id.leave) {
                    item.title = String.format(
                        getString(R.string.beta_project_leave), supportActionBar?.title
                    )
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        ActivityStartTracker.track(this)
    }
}
