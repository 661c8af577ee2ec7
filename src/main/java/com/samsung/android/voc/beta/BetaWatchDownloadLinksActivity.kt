/*
 * Shows WatchDownloadContent for the storeShortcutDescription extra, inside a floating-toolbar
 * compose container titled with the store-download string. Up navigation just finishes.
 */
package com.samsung.android.voc.beta

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import unnamed.ActivityStartTracker
import unnamed.ScrollAdapterHolder
import unnamed.ToolbarComposeContainerBinding
import unnamed.WatchDownloadContent

class BetaWatchDownloadLinksActivity : BaseActivity() {

    private lateinit var binding: ToolbarComposeContainerBinding
    private val scrollAdapterHolder = ScrollAdapterHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.common_activity_floating_toolbar_compose_container)
        setupActionBar(R.string.beta_project_download_from_store)
        // When the extra is missing, onCreate returns after setting the title, so the toolbar is
        // never attached and no content is set, yet the activity stays open.
        val storeShortcutDescription = intent.getStringExtra("storeShortcutDescription") ?: return
        binding.seslFloatingToolbarLayout.attach(this)
        binding.scrollAwareView.setContent {
            WatchDownloadContent(activity = this, storeShortcutDescription = storeShortcutDescription)
        }

        // Wires the scroll adapter only after the content is set, which happens only when the
        // description is present.
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapterHolder.adapter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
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
