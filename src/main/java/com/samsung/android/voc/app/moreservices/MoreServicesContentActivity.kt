/*
 * Opens a web page for a service in its own screen. The companion's starter puts a display name
 * and URL into intent extras. onCreate copies those extras into the activity-scoped
 * MoreServicesContentViewModel, where the fragment reads them. An absent extra leaves the matching
 * property untouched.
 */
package com.samsung.android.voc.app.moreservices

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.samsung.android.voc.app.R
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity

class MoreServicesContentActivity : BaseGethelpActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more_services_content)
        setActionBar()
        intent?.let { intent ->
            ViewModelProviders.of(this).get(MoreServicesContentViewModel::class.java).apply {
                intent.getStringExtra(APP_NAME_KEY)?.let {
                    appName = it
                }
                intent.getStringExtra(APP_URL_KEY)?.let {
                    contentUrl = it
                }
            }
        }
        // On recreation the system restores the existing fragment and the view model survives, so
        // attaching again here would stack a second copy of the page.
        if (savedInstanceState == null) {
            attachFragmentAsSingle(MoreServicesContentFragment())
        }
    }

    companion object {
        private const val APP_NAME_KEY = "app_name_key"
        private const val APP_URL_KEY = "app_url_key"

        fun startContentActivity(context: Context, appName: String, url: String) {
            val intent = Intent(context, MoreServicesContentActivity::class.java)
            intent.putExtra(APP_NAME_KEY, appName)
            intent.putExtra(APP_URL_KEY, url)
            context.startActivity(intent)
        }
    }
}
