/*
 * Activity whose whole UI is set directly through Compose setContent, without a layout file.
 */
package com.samsung.android.voc.setting.developermode

import android.os.Bundle

import androidx.activity.compose.setContent

import dagger.hilt.android.AndroidEntryPoint

import unnamed.DiscoverNotificationsViewModel

@AndroidEntryPoint
class DeveloperModeDiscoverNotifications : Hilt_DeveloperModeDiscoverNotifications() {
    /**
     * Declared lateinit and not injected, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DiscoverNotificationsViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DiscoverNotificationsContent()
        }
    }
}
