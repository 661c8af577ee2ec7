/*
 * Shows the participation screen for a BetaProjectInfo passed as a parcelable extra and finishes
 * at once when that extra is missing. The action bar title comes from the project type. Two
 * compose views render the scrolling ParticipateContent and the bottom
 * BottomParticipateNowContent, and both floating layouts take the same ScrollAdapterHolder
 * adapter. What up navigation does depends on ParticipateProjectViewModel's current state and the
 * betaPoolJoined extra. A result for request code 105 reloads the view model.
 */
package com.samsung.android.voc.beta

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.beta.model.BetaProjectInfo
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.BetaProjectType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityStartTracker
import unnamed.BottomParticipateNowContent
import unnamed.ParticipateContent
import unnamed.ParticipateProjectViewModel
import unnamed.ParticipateStateSuccess
import unnamed.ScrollAdapterHolder
import unnamed.ToolbarComposeContainerBinding
import unnamed.ULogger

@AndroidEntryPoint
class BetaParticipateProjectActivity : Hilt_BetaParticipateProjectActivity() {

    @Inject
    lateinit var uLogger: ULogger
    private val participateViewModel: ParticipateProjectViewModel by viewModels()
    private lateinit var binding: ToolbarComposeContainerBinding

    private val scrollAdapterHolder = ScrollAdapterHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.common_activity_floating_toolbar_compose_container)
        setupActionBar(-1)
        // Checked before any layout is attached, so a missing extra ends the screen with only the
        // action bar set up.
        val betaProjectInfo: BetaProjectInfo? = intent.getParcelableExtra("betaProjectInfo")
        if (betaProjectInfo == null) {
            finish()
            return
        }
        supportActionBar?.apply {
            title = getString(
                when (betaProjectInfo.type) {
                    BetaProjectType.OS -> R.string.beta_os
                    BetaProjectType.WATCH -> R.string.beta_watch
                    BetaProjectType.APP -> R.string.beta_app
                }
            )
        }
        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingBottomLayout.attach(this)
        binding.scrollAwareView.setContent {
            ParticipateContent(activity = this, betaProjectInfo = betaProjectInfo)
        }

        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapterHolder.adapter)

        // The "Participate Now" button lives in its own view attached to the bottom floating layout
        binding.bottomComposeView.setContent {
            BottomParticipateNowContent(
                activity = this,
                betaProjectInfo = betaProjectInfo
            )
        }
        // Both the top toolbar and the bottom bar take the same adapter, so both follow the same
        // scroll.
        binding.seslFloatingBottomLayout.setFloatingScrollableAdapter(scrollAdapterHolder.adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val participateState = participateViewModel.state.value
                // In the success state, the up press is consumed but the activity stays open.
                if (participateState is ParticipateStateSuccess) {
                    // do nothing
                } else if (intent.getBooleanExtra("betaPoolJoined", false)) {
                    finish()
                } else {
                    ActionUri.BETA_MAIN.perform(this)
                    finish()
                }
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Code 105 reloads whatever the result code is, and the base class never sees it;
            // every other code goes to super.
            105 -> {
                participateViewModel.reload()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()
        ActivityStartTracker.track(this)
    }
}
