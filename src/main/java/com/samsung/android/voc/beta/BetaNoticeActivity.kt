/*
 * Shows the notice list for a beta project inside a floating toolbar container with the basic
 * horizontal padding. onCreate titles the action bar from the "title" extra. On first creation
 * only, it builds a NoticeListFragment whose arguments are the launching intent's extras plus the
 * project hash id and a fromBetaProgram flag. Navigating up logs the event, reopens the beta
 * detail screen when a project hash id was passed, and finishes.
 */
package com.samsung.android.voc.beta

import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityStartTracker
import unnamed.FloatingToolbarBinding
import unnamed.LogUtil
import unnamed.Logger
import unnamed.NaviUpHandler
import unnamed.NoticeListFragment
import unnamed.SettingsFragmentFactory
import unnamed.ULogger

@AndroidEntryPoint
class BetaNoticeActivity : Hilt_BetaNoticeActivity(), NaviUpHandler {
    @Inject
    lateinit var uLogger: ULogger
    private val logger by lazy { Logger("BetaNoticeActivity") }
    private lateinit var binding: FloatingToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_floating_toolbar_container)
        // Only the left and right padding are replaced; the top and bottom keep the container's
        // existing values.
        val basicHorizontalPadding = this.resources.getDimensionPixelSize(R.dimen.basic_padding_horizontal)
        binding.container.apply {
            setPadding(basicHorizontalPadding, paddingTop, basicHorizontalPadding, paddingBottom)
        }
        setupActionBar(-1)
        val title = intent.getStringExtra("title")

        // A non-empty title is joined to the notices string with a space in between; a null or
        // empty title falls back to the notices string alone.
        supportActionBar?.title = if (!title.isNullOrEmpty()) {
            "$title ${getString(R.string.inbox_notices)}"
        } else {
            getString(R.string.inbox_notices)
        }

        // The fragment is built only when there is no saved state, so a recreated activity does
        // not build another one.
        if (savedInstanceState == null) {
            val fragment: SettingsFragmentFactory = NoticeListFragment()
            // When the intent carries no extras, arguments is null, and neither the hash id nor
            // the fromBetaProgram flag reaches the fragment.
            val arguments = intent.extras?.apply {
                intent.getStringExtra("betaProjectHashId")?.also {
                    putString("betaProjectHashId", it)
                }

                putBoolean("fromBetaProgram", true)
            }
            fragment.setArguments(arguments)

            setFragment(fragment)
        }
    }

    /**
     * Only logs; up navigation itself is handled in onOptionsItemSelected.
     */
    override fun onBackPressedForNaviUp() {
        LogUtil.v(logger.prefix, "onBackPressedForNaviUp()", logger.tag())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                uLogger.log("SBT16", "EBT105")
                val betaProjectHashId = intent.extras?.getString("betaProjectHashId")
                // Without a hash id, up simply finishes this screen.
                if (!betaProjectHashId.isNullOrEmpty()) {
                    ActionUri.BETA_DETAIL.perform(this, bundleOf("betaProjectHashId" to betaProjectHashId))
                }

                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        ActivityStartTracker.track(this)
    }
}
