/*
 * Shows the app information screen: the version line, an update status area, and buttons for
 * terms, privacy, open source, permissions, analytics and updating. onActivityCreated builds a
 * VersionViewModel and observes two LiveData streams from it. The update-state stream drives the
 * update views, and only when get-help support is on. The event stream carries one-off navigation
 * requests, which are handled and then reset. In onStart, each button's clicks become a throttled
 * Rx stream bound to the STARTED state that calls the view model, and five quick taps on the app
 * name call onFSMClicked.
 */
package com.samsung.android.voc.app.setting.version

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding3.view.clicks
import com.samsung.android.voc.R
import com.samsung.android.voc.app.ActionLinkManager
import com.samsung.android.voc.app.databinding.FragmentVersionBinding
import com.samsung.android.voc.app.setting.version.VersionEvent.VMState
import com.samsung.android.voc.common.actionlink.ActionLinkType
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.devicesettings.SettingsType
import com.samsung.android.voc.common.devicesettings.SettingsUtility
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.RxObservable
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.common.web.WebFragParam
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class VersionFragment : BaseGethelpFragment() {
    private lateinit var binding: FragmentVersionBinding
    /**
     * Stays null until onActivityCreated; click handlers use safe calls, so a click with no model
     * does nothing.
     */
    private var versionViewModel: VersionViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every later step reads binding, so onActivityCreated and onStart rely on onCreateView
        // having run first.
        binding = FragmentVersionBinding.inflate(inflater, container, false)
        title = getString(R.string.setting_app_info_title)
        updateActionBar()
        AdobeAnalyticUtils.addPageLogAdobe("盖世社区:APP:应用程序信息")
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        updateActionBar()
        // ViewModelProvider keyed on this fragment returns the same instance after recreation, so
        // the factory's arguments only matter the first time.
        versionViewModel = ViewModelProvider(
            this,
            VersionViewModel.VersionViewModelFactory(
                CommonData.getInstance().isSupportGetHelp,
                SamsungAppsUpdateChecker.create(safeContext),
                BaseApplication.instance
            )
        )
            .get(VersionViewModel::class.java)
        // Applies large font scaling to each listed view once, with the subscription bound to the
        // CREATED state.
        bindTo(
            Lifecycle.State.CREATED,
            Observable.just(
                binding.textAppName,
                binding.textUpdateAvailable,
                binding.textVersion,
                binding.btnUpdate,
                binding.btnTermsConditions,
                binding.btnPrivacyPolicy,
                binding.btnOpenSource
            )
                .subscribe { view -> TextUtility.setFontScaleLarge(view!!) }
        )

        // version
        binding.textVersion.text = getString(R.string.setting_version_format, getVersionName())
        // Navigation events are observed whether or not get-help is supported, while the
        // update-state observer is registered only when it is.
        subscribeViewModelEvent(versionViewModel)
        if (!CommonData.getInstance().isSupportGetHelp) {
            return
        }
        bindingViewModel(versionViewModel)
    }

    private fun bindingViewModel(viewModel: VersionViewModel?) {
        if (viewModel == null) {
            return
        }
        viewModel.checkUpdateState.observe(
            this,
            Observer { state: VMState? ->
                if (isActivityFinished || !CommonData.getInstance().isSupportGetHelp) {
                    return@Observer
                }
                // Animates the visibility changes that the branch below makes.
                TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
                // A null state is treated as LATEST_VERSION, which hides the button and shows the
                // latest-version text.
                when (state ?: VMState.LATEST_VERSION) {
                    VMState.UPDATE_AVAILABLE -> {
                        binding.btnUpdate.visibility = View.VISIBLE
                        binding.btnUpdate.setText(R.string.setting_update_button)
                        binding.progressBar.visibility = View.GONE
                        binding.textUpdateAvailable.visibility = View.VISIBLE
                        binding.textUpdateAvailable.setText(R.string.setting_update_available)
                    }
                    VMState.LATEST_VERSION -> {
                        binding.btnUpdate.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        binding.textUpdateAvailable.visibility = View.VISIBLE
                        binding.textUpdateAvailable.setText(R.string.setting_latest_version)
                    }
                    // The button stays visible, so pressing it calls onUpdateClicked again. The
                    // message depends on network availability and is shown both inline and as a
                    // toast.
                    VMState.CHECK_FAILED -> {
                        binding.btnUpdate.visibility = View.VISIBLE
                        binding.btnUpdate.setText(2131889704)
                        binding.progressBar.visibility = View.GONE
                        binding.textUpdateAvailable.visibility = View.VISIBLE
                        val stringId = if (NetworkUtil.isNetworkAvailable()) 2131888369 else 2131888830
                        binding.textUpdateAvailable.setText(stringId)
                        SMToast.showText(stringId)
                    }
                    // While the check runs, the progress bar is the only one of the three views
                    // that is visible.
                    VMState.CHECKING -> {
                        binding.btnUpdate.visibility = View.GONE
                        binding.progressBar.visibility = View.VISIBLE
                        binding.textUpdateAvailable.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * Reads versionName from the package manager. Any exception is logged and an empty string is
     * returned, so the version line is still formatted.
     */
    private fun getVersionName(): String {
        return try {
            val pi = activity!!.packageManager.getPackageInfo(activity!!.packageName, 0)
            pi.versionName
        } catch (e: Exception) {
            SCareLog.d(_TAG, "getVersionName", e)
            ""
        }
    }

    override fun onStart() {
        super.onStart()
        // Click subscriptions are made here and bound to STARTED, so each start of the fragment
        // subscribes again.
        subscribeViewEvent()
    }

    override fun onResume() {
        super.onResume()
        UsabilityLogger.pageLog("SBS45")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes any existing items before inflating this screen's menu, so items do not stack
        // up.
        menu.clear()
        inflater.inflate(R.menu.menu_app_info, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item opens the system details page for the app and consumes the event. Home
        // is only logged and then falls through to super.
        if (item.itemId == R.id.action_settings) {
            SettingsUtility.openSetting(activity, SettingsType.APPLICATION_DETAILS_SETTINGS)
            UsabilityLogger.eventLog("SBS45", "EBS412")
            return true
        } else if (item.itemId == android.R.id.home) {
            UsabilityLogger.eventLog("SBS45", "EBS411")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Logs the same event id as the home action, on every destruction of the fragment.
        UsabilityLogger.eventLog("SBS45", "EBS411")
        super.onDestroy()
    }

    private fun subscribeViewEvent() {
        bindTo(
            Lifecycle.State.STARTED,
            RxObservable.throttleEvents(binding.btnPermission.clicks())
                .subscribe {
                    versionViewModel?.onPermissionClicked()
                    UsabilityLogger.eventLog("SBS45", "EBS348")
                }
        )
        bindTo(
            Lifecycle.State.STARTED,
            RxObservable.throttleEvents(binding.btnPrivacyPolicy.clicks())
                .subscribe {
                    versionViewModel?.onPPClicked()
                    UsabilityLogger.eventLog("SBS45", "EBS415")
                }
        )
        bindTo(
            Lifecycle.State.STARTED,
            RxObservable.throttleEvents(binding.btnOpenSource.clicks())
                .subscribe {
                    versionViewModel?.onOpenSourceClicked()
                    UsabilityLogger.eventLog("SBS45", "EBS416")
                }
        )
        bindTo(
            Lifecycle.State.STARTED,
            RxObservable.throttleEvents(binding.btnTermsConditions.clicks())
                .subscribe {
                    versionViewModel?.onEULAClicked()
                    UsabilityLogger.eventLog("SBS45", "EBS414")
                }
        )
        bindTo(
            Lifecycle.State.STARTED,
            RxObservable.throttleEvents(binding.btnUpdate.clicks())
                .subscribe {
                    versionViewModel?.onUpdateClicked()
                    UsabilityLogger.eventLog("SBS45", "EBS413")
                }
        )
        // Analytics clicks only reach the view model, and no usability event is logged for them.
        bindTo(
            Lifecycle.State.STARTED,
            RxObservable.throttleEvents(binding.btnAnalytics.clicks())
                .subscribe {
                    versionViewModel?.onAnalyticsClicked()
                }
        )

        // FSM 入口
        val DOUBLE_TAP_TIMEOUT_MILLIS = 5L * ViewConfiguration.getDoubleTapTimeout()
        // buffer emits the taps of each fixed window as a list, and the filter keeps windows
        // holding at least five. Taps are not counted across window edges: three at the end of one
        // window and three at the start of the next do not trigger.
        bindTo(
            Lifecycle.State.STARTED,
            binding.textAppName
                .clicks()
                .map { SystemClock.uptimeMillis() }
                .buffer(DOUBLE_TAP_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .filter { it.size >= 5 }
                .subscribe {
                    versionViewModel?.onFSMClicked()
                }
        )
    }

    private fun subscribeViewModelEvent(viewModel: VersionViewModel?) {
        if (viewModel == null) {
            return
        }
        viewModel.eventSubject.observe(
            this,
            Observer { versionViewEvent: VersionViewEvent? ->
                if (versionViewEvent == null || activity == null || versionViewEvent is VersionViewEvent.None) {
                    return@Observer
                }

                // Opens the URL as a web action link with the given title, and marks the title as
                // not changeable.
                if (versionViewEvent is VersionViewEvent.ShowActionLink) {
                    val bundle: MutableMap<String, String> = HashMap()
                    bundle[WebFragParam.TITLE.toString()] = versionViewEvent.title
                    bundle[WebFragParam.URL.toString()] = versionViewEvent.url
                    bundle[WebFragParam.CHANGABLE_TITLE.toString()] = "false"
                    val actionLink = Utility.getActionLink(ActionLinkType.WEB, bundle)
                    ActionLinkManager.performActionLink(activity, actionLink)
                } else if (versionViewEvent is VersionViewEvent.ShowOpenSource) {
                    ActionLinkManager.performActionLink(activity, versionViewEvent.link)
                } else if (versionViewEvent is VersionViewEvent.ShowGalaxyApps) {
                    deepLinkOpenGalaxyAppsForUpdate()
                } else {
                    SCareLog.d(_TAG, "Unknown event : $versionViewEvent")
                }
                // Runs after every handled event, including unknown ones, so the view model can
                // clear it; LiveData would otherwise hand its last value to a new observer again.
                viewModel.resetEventSubject()
            })
    }

    private fun deepLinkOpenGalaxyAppsForUpdate() {
        // Builds a custom-scheme deep link to the store product page for this package, with query
        // parameters marking a self-update.
        val intent = Intent()
        intent.data = Uri.parse(
            "samsungapps://ProductDetail/" + "com.samsung.android.voc"
                + "/?source=Samsung Members"
                + "&fsOrigin=stubUpdateCheck"
                + "&fsUpdateType=self"
        )
        // INCLUDE_STOPPED_PACKAGES lets the intent also match apps in the stopped state.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_INCLUDE_STOPPED_PACKAGES
        )
        // When no activity handles the link, startActivity throws; the error is logged and a
        // not-found dialog is shown instead.
        try {
            startActivity(intent)
        } catch (e: Exception) {
            SCareLog.e(_TAG, e.message, e)
            DialogsCommon.showActivityNotFoundDialog(activity)
        }
    }

    companion object {
        private const val _TAG = "VersionFragment"
    }
}
