/*
 * Hosts the self-diagnosis entry screen inside the shared toolbar container, adding a
 * DiagnosisEntryFragment with the intent's extras on first creation only. Leaving through the
 * toolbar navigation icon opens the main activity first, while the home menu item clears the
 * fragment's results before finishing. It also supplies one IdlingResource per activity instance
 * to callers through IdlingResourceProvider.
 */
package com.samsung.android.voc.diagnosis

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.BaseActivity
import unnamed.DiagnosisEntryFragment
import unnamed.IdlingResource
import unnamed.IdlingResourceProvider
import unnamed.IdlingResources
import unnamed.ScreenLogger
import unnamed.ViewUtil

class DiagnosisEntryPageActivity : BaseActivity(), IdlingResourceProvider {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(com.samsung.android.voc.R.string.self_diagnosis_tab))
        setContentView(com.samsung.android.voc.R.layout.common_activity_toolbar_container)
        setupToolbar()
        ViewUtil.applyInsets(findViewById(com.samsung.android.voc.R.id.container))

        if (savedInstanceState == null) {
            val entryFragment = DiagnosisEntryFragment()
            entryFragment.arguments = (intent.extras)
            addFragment(entryFragment)
        }

        toolbar.setNavigationOnClickListener { v: View? ->
            ActionUri.MAIN_ACTIVITY.perform(this)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val fragment =
                supportFragmentManager.findFragmentById(com.samsung.android.voc.R.id.container)
                        as DiagnosisEntryFragment?
            fragment?.clearResults()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ScreenLogger.log("SDN1", "EDN2")
    }

    /**
     * Created once with the activity and kept for its lifetime, so every getIdlingResource call
     * returns the same instance.
     */
    private var idlingResource: IdlingResource = IdlingResources.create()

    override fun getIdlingResource(): IdlingResource {
        return idlingResource
    }
}
