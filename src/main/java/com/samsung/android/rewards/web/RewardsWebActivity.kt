/*
 * Hosts a Compose screen under a toolbar: after inflating the container layout and setting up the
 * toolbar, it titles the action bar from the launching intent and renders PrivacyWebViewScreen
 * into the container view.
 */
package com.samsung.android.rewards.web

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.R

class RewardsWebActivity : RewardsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.common_activity_toolbar_compose_container)
        RewardsBaseActivity.setupToolbar(this, findViewById<Toolbar?>(R.id.toolbar))

        val webViewTitleRes = intent.getIntExtra("web_view_title_res", 0)
        // A positive resource id wins, and a missing id extra reads as 0; otherwise the string
        // extra is used, and an absent string gives an empty title.
        val webViewTitle =
            if (webViewTitleRes > 0) getString(webViewTitleRes) else intent.getStringExtra("web_view_title_string") ?: ""
        supportActionBar?.title = webViewTitle

        val composeView = findViewById<ComposeView>(R.id.container)
        composeView.setContent {
            PrivacyWebViewScreen()
        }
    }
}
