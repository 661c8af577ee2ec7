/*
 * Shows the beta diagnostic-data text as fixed Compose content with no view model, inside the
 * shared floating-toolbar layout. Unlike the Hilt screens it builds its views directly in
 * onCreate. Home just finishes, and the back-navigation callback only writes a log line.
 */
package com.samsung.android.voc.beta

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import unnamed.BackNaviCallback
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.DataBindingHelper
import unnamed.LogUtils
import unnamed.ScrollableAdapterHolder
import unnamed.ToolbarHelper
import unnamed.ULogHelper

class BetaDiagnosticDataDetailActivity : BaseActivity(), BackNaviCallback {
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    /**
     * Created on the first log call, which only onBackPressedForNaviUp makes.
     */
    private val lazyLogHelper: Lazy<ULogHelper> =
        lazy {
            ULogHelper()
        }
    private val floatingScrollableAdapter = ScrollableAdapterHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingHelper.setContentView(
                R.layout.common_activity_floating_toolbar_compose_container,
                this,
            ) as CommonActivityFloatingToolbarComposeContainerBinding
        setDisplayHomeAsUp(R.string.beta_diagnostic_data)
        binding.seslFloatingToolbarLayout.attachTo(this)
        binding.scrollComposeView.setContent {
            SamsungExpressiveTheme {
                DiagnosticContentComponent()
            }
        }
    }

    /**
     * Only logs; it neither finishes the activity nor navigates.
     */
    override fun onBackPressedForNaviUp() {
        val logHelper = this.lazyLogHelper.value
        val tag = logHelper.tag
        LogUtils.log(logHelper.prefix, "onBackPressedForNaviUp()", tag)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than home goes to the default handling.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        }
        finish()
        return true
    }

    override fun onStart() {
        super.onStart()
        // Uses the plain setup with no content view passed, unlike the community and tips-list
        // screens.
        ToolbarHelper.setUp(this)
    }
}
