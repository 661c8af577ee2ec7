/*
 * Hosts the settings-status report screen. onCreate inflates a floating-toolbar layout, hands a
 * FloatingScrollableAdapter to its toolbar, and fills two Compose views, the list and a floating
 * button. Both views receive the same ScrollableGlassEffectManager and app bar. onStart then
 * observes the main_content view's offset and copies each value into scrollState. Hilt injects
 * dependencies during super.onCreate, so reportDependency can be used only after that call.
 */
package com.samsung.android.voc.diagnosis.settings

import android.os.Bundle
import android.view.View

import androidx.compose.ui.platform.ComposeView

import com.google.android.material.appbar.AppBarLayout as AppbarLayoutView
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.compose.widget.ScrollAwareComposeView

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import unnamed.DisplayUtils
import unnamed.FloatingScrollState as FloatingScrollableAdapter
import unnamed.MutableObservableValue
import unnamed.ReportDependency
import unnamed.ScrollableGlassEffectManager
import unnamed.SettingsStatusProvider
import unnamed.ViewOffsetObserver

@AndroidEntryPoint
class SettingsStatusReportActivity : Hilt_SettingsStatusReportActivity() {
    @Inject
    lateinit var reportDependency: ReportDependency

    /**
     * Set in onCreate to the adapter whose scrollableAdapter the toolbar receives. Reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var floatingAdapter: FloatingScrollableAdapter

    lateinit var statusProviders: Map<SettingsStatus, SettingsStatusProvider>

    @JvmField
    val scrollState = MutableObservableValue(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_activity_floating_toolbar_compose_container)
        setToolbarTitle(R.string.diagnosis_settings_status_title)

        // attach receives the activity before the adapter is created and set.
        findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout).run {
            attach(this@SettingsStatusReportActivity)
            FloatingScrollableAdapter().also {
                setFloatingScrollableAdapter(it.scrollableAdapter)
                floatingAdapter = it
            }
        }

        // A single manager instance is passed to both SettingsStatusList and SettingsStatusFab, so
        // both composables work on the same object.
        val animationManager = ScrollableGlassEffectManager(0, 0)
        val appbarLayout = findViewById<AppbarLayoutView>(R.id.appbar)

        // The safe call skips setup and content entirely if the layout has no container view; the
        // same applies to fab_container below.
        findViewById<ScrollAwareComposeView>(R.id.container)?.apply {
            DisplayUtils.setupComposeView(this, true)
            setContent {
                SettingsStatusList(
                    animationManager = animationManager,
                    appbarLayout = appbarLayout,
                    activity = this@SettingsStatusReportActivity
                )
            }
        }

        findViewById<ComposeView>(R.id.fab_container)?.apply {
            setContent {
                SettingsStatusFab(animationManager, appbarLayout)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<View?>(R.id.main_content)?.run {
            // Registration runs on every onStart. Each reported offset overwrites
            // scrollState.value, and nothing is registered if main_content is absent.
            ViewOffsetObserver.observe({ offset: Int -> scrollState.value = offset }, this, this@SettingsStatusReportActivity)
        }
    }
}
