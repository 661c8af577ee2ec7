/*
 * Activity that shows a Compose config-mode screen inside the shared toolbar container layout and
 * gives it a fixed toolbar title.
 */
package com.samsung.android.voc.setting.configmode

import android.os.Bundle

import androidx.compose.ui.platform.ComposeView

import com.samsung.android.voc.R

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ConfigModeScreen

@AndroidEntryPoint
class ConfigModeActivity : Hilt_ConfigModeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_toolbar_compose_container)
        setHomeIconResource(-1)
        // A literal string rather than a string resource, so the title is not localised.
        setToolbarTitle("Config mode")
        findViewById<ComposeView>(R.id.container).setContent(ConfigModeScreen.content)
    }
}
