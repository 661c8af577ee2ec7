/*
 * Shows the beta program's main screen. onCreate inflates a floating-toolbar layout, renders
 * MainContent in a compose view, and hands the ScrollAdapterHolder adapter to the toolbar layout
 * so the toolbar can react to scrolling. MainViewModel is refreshed at start, and its showMenu
 * value decides whether the settings menu appears. BetaViewModel is given an empty project list
 * before it loads. Returning from a screen started with request code 100, 101, 102 or 104
 * refreshes MainViewModel again, so the settings screen opened with 104 leads back into the same
 * reload. Navigating up finishes the screen, first opening the main activity on its DISCOVER tab
 * unless the caller asked for back-button behaviour.
 */
package com.samsung.android.voc.beta

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.setting.beta.BetaSettingActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActivityStartTracker
import unnamed.BetaViewModel
import unnamed.LogUtil
import unnamed.Logger
import unnamed.MainContent
import unnamed.MainViewModel
import unnamed.ScreenLogUtil
import unnamed.ScrollAdapterHolder
import unnamed.ToolbarComposeContainerBinding
import unnamed.ULogger

@AndroidEntryPoint
class BetaMainActivity : Hilt_BetaMainActivity() {
    @Inject
    lateinit var uLogger: ULogger
    private val logger by lazy { Logger("BetaMainActivity") }

    private val mainViewModel: MainViewModel by viewModels()
    val betaViewModel: BetaViewModel by viewModels()
    private lateinit var binding: ToolbarComposeContainerBinding

    /**
     * Created with the activity; onCreate reads its adapter to wire the floating toolbar.
     */
    private val scrollAdapterHolder = ScrollAdapterHolder()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.v(logger.prefix, "onActivityResult() requestCode: $requestCode resultCode: $resultCode", logger.tag())
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Code 104 is the request code launchBetaProgramSettings uses; any other code does
            // nothing beyond the base call.
            100, 101, 102, 104 -> {
                // A result code of 1 triggers the refresh just as RESULT_OK does; any other result
                // leaves the screen unchanged.
                if (resultCode == RESULT_OK || resultCode == 1) {
                    mainViewModel.refresh()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.common_activity_floating_toolbar_compose_container)
        setupActionBar(R.string.beta_program)
        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingBottomLayout.attach(this)
        binding.scrollAwareView.setContent {
            MainContent(activity = this)
        }

        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapterHolder.adapter)

        mainViewModel.refresh()
        // The project list is reset to an empty ArrayList before load(4, true) runs, so observers
        // start from an empty list.
        betaViewModel.projects.value = ArrayList()
        betaViewModel.load(4, true)

        // Each change of showMenu rebuilds the options menu, which makes onCreateOptionsMenu read
        // the flag again.
        mainViewModel.showMenu.observe(this) { supportInvalidateOptionsMenu() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A null or false showMenu leaves the menu without the settings item.
        if (mainViewModel.showMenu.value == true) {
            menuInflater.inflate(R.menu.menu_beta_main, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.beta_program_settings -> launchBetaProgramSettings()
            android.R.id.home -> {
                uLogger.log("SBT10", "EBT73")
                // Without the perform_navi_up_as_back_button extra, up opens the normal main
                // activity on the DISCOVER tab before finishing; with it set to true, up just
                // finishes like back.
                if (intent.getBooleanExtra("perform_navi_up_as_back_button", false).not()) {
                    ActionUri.NORMAL_MAIN_ACTIVITY.perform(this, bundleOf("tab" to "DISCOVER"))
                }

                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only from the settings branch, which consumes the click.
        return true
    }

    private fun launchBetaProgramSettings() {
        uLogger.log("SBT10", "EBT60")
        Log.i(logger.tag(), logger.prefix + "launchBetaProgramSettings()")
        val intent = Intent()
        intent.setClass(this, BetaSettingActivity::class.java)
        startActivityForResult(intent, 104)
    }

    override fun onResume() {
        super.onResume()
        ScreenLogUtil.logScreen(this, "SBT10")
    }
    override fun onStart() {
        super.onStart()
        ActivityStartTracker.track(this)
    }
}
