/*
 * Activity that shows the beta-program settings as Compose content inside a shared toolbar layout,
 * with an injected settings repository and presenter. onCreate sets the layout, the toolbar title
 * and the Compose content, in that order. onActivityResult ends the screen and passes RESULT_OK
 * back to its caller only for request 104. The Up button logs a statistics event before it
 * finishes.
 */
package com.samsung.android.voc.setting.beta

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.compose.ui.platform.ComposeView

import com.samsung.android.voc.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import unnamed.BetaSettingState
import unnamed.PostPresenter
import unnamed.SettingsRepository
import unnamed.StatisticsLogger

@AndroidEntryPoint
internal class BetaSettingActivity : Hilt_BetaSettingActivity() {
    @Inject
    lateinit var settingsRepository: SettingsRepository

    /**
     * Created on first read of value, which happens in onActivityResult.
     */
    val state: Lazy<BetaSettingState> = lazy { BetaSettingState() }

    @Inject
    lateinit var viewModelFactory: PostPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_compose_container)
        setHomeIconResource(-1)
        supportActionBar?.setTitle(
            getString(
                R.string.beta_program_settings
            )
        )
        // The container view comes from the layout set above, so setContentView must run first.
        findViewById<ComposeView>(R.id.container).setContent {
            ActivityContent()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val state = this.state.value
        state.i("onActivityResult() requestCode : $requestCode resultCode: $resultCode")
        // Any other request code, or a cancelled result, leaves the screen open.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                StatisticsLogger.logEvent("SBS40", "EBS67")
                finish()
            }
            else -> {}
        }
        // Returns the superclass result even after finish, so the Up item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }
}
