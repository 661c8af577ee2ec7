/*
 * Hosts the main contact-us screen. onCreate binds the floating-toolbar layout and fills two
 * Compose views with the screen body and the bottom content. It also sends each non-null
 * navigation bundle from the view model to the notice-list activity. Lifecycle callbacks log
 * usability screen and event IDs under "SCU1". The homePressed and resetRequested flags decide
 * whether the exit is logged and whether resume handling runs. onActivityResult handles returning
 * results: a reset request clears stored app preferences and finishes. Feedback results reopen the
 * ask or error-report flow through launchFeedbackWithPreload, which first copies a preload body
 * into the view model's data.
 */
package com.samsung.android.voc.contactus.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import com.samsung.android.voc.contactus.ui.button.ContactUsFeedbackButton
import com.samsung.android.voc.data.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppInfoValidator
import unnamed.BindingUtils
import unnamed.CommonActivityFloatingToolbarComposeContainerBinding
import unnamed.ContactUsBottomContent
import unnamed.ContactUsResumeHandler
import unnamed.ContactUsScreen
import unnamed.ContactUsViewModel
import unnamed.DecorViewController
import unnamed.FloatingScrollState
import unnamed.InsetsControllerImpl
import unnamed.InsetsControllerImpl30
import unnamed.InsetsControllerImpl35
import unnamed.InsetsControllerImplLegacy
import unnamed.IntStateHolder
import unnamed.LayoutChangeHelper
import unnamed.PermissionUtils
import unnamed.ScopedLogger
import unnamed.ScrollStateProvider
import unnamed.SearchMenuHelper
import unnamed.SearchRequestHandler
import unnamed.UsabilityLog
import unnamed.UsabilityLogger

@AndroidEntryPoint
class ContactUsActivity : Hilt_ContactUsActivity(), SearchRequestHandler {

    @Inject
    lateinit var usabilityLogger: UsabilityLogger
    private lateinit var binding: CommonActivityFloatingToolbarComposeContainerBinding
    private val viewModel: ContactUsViewModel by viewModels()
    /**
     * LazyThreadSafetyMode.NONE skips locking. The handler is only read from onResume, which runs
     * on the main thread, and it is built on the first resume that passes the checks there.
     */
    private val resumeHandlerLazy = lazy(LazyThreadSafetyMode.NONE) { ContactUsResumeHandler(this) }
    private val scrollAdapter = FloatingScrollState()
    /**
     * Set when the toolbar Up item is chosen. onDestroy reads it so that an Up exit logs only
     * ECU21 and not ECU22 as well.
     */
    private var homePressed = false
    /**
     * Set when request 2000 returns OK. Later onResume calls then skip the screen log and the
     * resume handler while the activity finishes.
     */
    private var resetRequested = false
    private val logger by lazy { ScopedLogger("ContactUsActivity") }
    private val listIndexState = IntStateHolder(0)
    private val listOffsetState = IntStateHolder(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindingUtils.setContentView(R.layout.common_activity_floating_toolbar_compose_container, this)
        setupToolbar(R.string.contact_us)
        // Stored before any menu is built, because onCreateOptionsMenu reads this flag to decide
        // whether to inflate the search menu. It is set only here, not on later layout changes.
        viewModel.data.isActivityEmbedded = ScrollStateProvider.isActivityEmbedded(this)
        // Despite its name, this is a Boolean read from the default shared preferences and
        // defaults to false. When it is true and the intent has extras, every extra key and value
        // is written to the log.
        val bundle = PreferenceManager.getDefaultSharedPreferences(AppConfig.getInstance().context).getBoolean("showContactUsDataFromApp", false)
        val extras = intent.extras
        if (bundle && extras != null) {
            Log.i(logger.tag, logger.prefix + "Contact us bundle info from app")
            extras.keySet().forEach {
                Log.i(logger.tag, logger.prefix + "$it => ${extras.get(it)}")
            }
        }
        // Null values are ignored. A non-null bundle becomes the extras of the notice-list intent.
        // The observer is removed again in onDestroy.
        viewModel.navigationEvent.observe(this, Observer { bundle ->
            if (bundle != null) {
                startActivity(Intent(this, ContactUsNoticeListActivity::class.java).putExtras(bundle))
            }
        })
        // Runs only on a fresh start. When the activity is recreated with saved state,
        // onInvalidAppInfo is not called a second time.
        if (!viewModel.data.isValidAppInfo && savedInstanceState == null) {
            AppInfoValidator.onInvalidAppInfo(this)
        }
        binding.seslFloatingToolbarLayout.attach(this)
        binding.seslFloatingToolbarLayout.setFloatingScrollableAdapter(scrollAdapter.scrollableAdapter)
        binding.contentComposeView.setContent { ContactUsScreen(this) }
        binding.bottomComposeView.setContent { ContactUsBottomContent(this) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is cleared first so that repeated invalidateOptionsMenu calls don't stack
        // duplicate items. An embedded activity gets no menu at all.
        menu?.clear()
        if (!viewModel.data.isActivityEmbedded) {
            menuInflater.inflate(R.menu.menu_contact_us, menu)
            menu?.findItem(R.id.search)?.let {
                // The search action logs the same ECU95 event as choosing the search item in
                // onOptionsItemSelected.
                SearchMenuHelper.setupSearchItemWithAction(it, this, { UsabilityLog.eventLog("SCU1", "ECU95") })
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Each layout change of mainContent calls invalidateOptionsMenu, which rebuilds the menu
        // through onCreateOptionsMenu.
        LayoutChangeHelper.observe({ invalidateOptionsMenu() }, binding.mainContent, this)
    }

    override fun onResume() {
        super.onResume()
        if (!resetRequested) {
            UsabilityLog.screenLog(this, "SCU1")
            // The resume handler is skipped when the activity is already finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                resumeHandlerLazy.value.handleResume()
            }
        }
    }

    override fun onDestroy() {
        // isFinishing is false during a configuration change, so ECU22 is logged only for a real
        // exit that did not come from Up.
        if (isFinishing && !homePressed) {
            UsabilityLog.eventLog("SCU1", "ECU22")
        }
        viewModel.navigationEvent.removeObservers(this)
        super.onDestroy()
    }

    /**
     * The query is optional: opening search from the menu passes null and leaves "query" out of
     * the bundle. The search covers all categories and carries the app name from the view model's
     * data.
     */
    override fun openSearch(searchQuery: String?) {
        val bundle = Bundle()
        bundle.putString("searchCategory", SearchResultType.ALL.type)
        searchQuery?.let {
            bundle.putString("query", it)
        }
        bundle.putString("searchCustomHint", getString(R.string.search))
        bundle.putString("searchContactUsAppName", viewModel.data.applicationName)
        ActionUri.SEARCH.perform(this, bundle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            homePressed = true
            UsabilityLog.eventLog("SCU1", "ECU21")
        } else if (item.itemId == R.id.search) {
            UsabilityLog.eventLog("SCU1", "ECU95")
            openSearch(null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results are ignored, and so is request code 10001. Only the first result is
        // compared with 0, which is PackageManager.PERMISSION_GRANTED. PermissionUtils then
        // re-checks the full set before the error-report feedback starts.
        if (grantResults.isNotEmpty() && requestCode != 10001) {
            if (grantResults[0] == 0 && PermissionUtils.hasRequiredPermissions(this)) {
                ContactUsFeedbackButton.ERROR_REPORT.launchFeedback(this, viewModel.data)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // This runs each time the window gains focus, so the bar appearance is applied again after
        // every return of focus.
        if (hasFocus) {
            val window = window
            val decorView = window.decorView
            val viewController = DecorViewController(decorView)
            val sdkInt = Build.VERSION.SDK_INT
            // The insets controller implementation depends on the platform version
            val emptyWindowInsetsController: InsetsControllerImpl = if (sdkInt >= 35) {
                InsetsControllerImpl35(window, viewController)
            } else if (sdkInt >= 30) {
                InsetsControllerImpl30(window, viewController)
            } else {
                InsetsControllerImplLegacy(window, viewController)
            }
            // Both flags come from boolean resources, so they follow whichever resource qualifiers
            // apply to the current configuration.
            emptyWindowInsetsController.setLightStatusBars(resources.getBoolean(R.bool.windowLightStatusBar))
            emptyWindowInsetsController.setLightNavigationBars(resources.getBoolean(R.bool.windowLightNavigationBar))
        }
    }

    /**
     * preloadBody is null when data is null or the extra is missing. In that case the stored
     * preload body for that button is overwritten with null before the feedback launches.
     */
    private fun launchFeedbackWithPreload(button: ContactUsFeedbackButton, data: Intent?) {
        val preloadBody = data?.getStringExtra("preloadBody")
        when (button) {
            ContactUsFeedbackButton.ASK -> viewModel.data.askPreloadBody = preloadBody
            ContactUsFeedbackButton.ERROR_REPORT -> viewModel.data.errorPreloadBody = preloadBody
        }
        button.launchFeedback(this, viewModel.data)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reset path is checked before every other case and returns right away.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            resetRequested = true
            // Drop the stored app preferences before closing the screen
            val editor = ActionUri.Store.appPref.edit()
            // apply() writes asynchronously; refresh() is called right after the in-memory clear.
            editor.clear()
            editor.apply()
            ActionUri.Store.refresh()
            // The caller receives RESULT_CANCELED even though the reset itself succeeded.
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val currentFeedbackType = data?.getStringExtra("currentFeedbackType")
        // This branch runs when there is no feedback type or the result is not OK. Request 4
        // forwards isErrorSent to the caller on OK and passes a cancel through unchanged. Requests
        // 1 and 2 reopen ask or error report only on OK. For example, request 1 with OK and no
        // type extra leads to launchFeedbackWithPreload(ASK, data). Other combinations do nothing.
        if (currentFeedbackType == null || resultCode != RESULT_OK) {
            if (requestCode == 4) {
                val isErrorSent = data?.getBooleanExtra("isErrorSent", false) ?: false
                if (resultCode == RESULT_OK) {
                    Log.i(logger.tag, logger.prefix + "isErrorSent: $isErrorSent")
                    intent.putExtra("isErrorSent", isErrorSent)
                    setResult(RESULT_OK, intent)
                    return
                } else if (resultCode == RESULT_CANCELED) {
                    setResult(resultCode)
                    return
                }
            } else if (resultCode == RESULT_OK) {
                if (requestCode == 1) {
                    launchFeedbackWithPreload(ContactUsFeedbackButton.ASK, data)
                    return
                } else if (requestCode == 2) {
                    launchFeedbackWithPreload(ContactUsFeedbackButton.ERROR_REPORT, data)
                    return
                }
            }
        } else {
            // When a type is present and the result is OK, the type string chooses the button
            // regardless of the request code. For example, "ERROR_REPORT" arriving on request 1
            // opens error report. Unknown strings do nothing.
            when (currentFeedbackType) {
                "ASK" -> {
                    launchFeedbackWithPreload(ContactUsFeedbackButton.ASK, data)
                    return
                }
                "ERROR_REPORT" -> {
                    launchFeedbackWithPreload(ContactUsFeedbackButton.ERROR_REPORT, data)
                    return
                }
            }
        }
    }
}
