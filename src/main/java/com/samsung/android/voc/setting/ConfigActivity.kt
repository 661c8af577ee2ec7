/*
 * Builds the app settings screen: the activity hosts a preference fragment and, when its window
 * gains focus, clicks any preference whose key sits in pendingPreferenceKey. The fragment inflates
 * the settings XML, then removes or hides entries by update state, stored permission data,
 * sign-in, feature flags, shortcut support, OS level and config mode, and binds reminder switches
 * to stored values. The update entry is removed at once and re-added by the update-state observer.
 * A permission request with code 10001 refreshes the permission state, whose observer removes the
 * permission entry once granted. Intent extras can scroll to a preference by key or to a view by
 * id.
 */
package com.samsung.android.voc.setting

import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.LinearSmoothScroller
import com.samsung.android.voc.R
import com.samsung.android.voc.data.account.AccountState
import com.samsung.android.voc.data.config.AppConfig
import com.samsung.android.voc.data.config.Feature
import com.samsung.android.voc.data.data.ConfigMode
import com.samsung.android.voc.reminder.ReminderAgreement.PreferenceType
import com.samsung.android.voc.setting.widget.ConfigPreference
import com.samsung.android.voc.setting.widget.ConfigSwitchPreference
import com.samsung.android.voc.setting.widget.NewBadgePreference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponents
import unnamed.AppContext
import unnamed.AppLog
import unnamed.AppServices
import unnamed.AppStateViewModel
import unnamed.AppUpdateChecker
import unnamed.BetaProgram
import unnamed.ChildAccountChangeListener
import unnamed.ChildAccountUtils
import unnamed.ConfigModeUtils
import unnamed.DisplayUtils
import unnamed.ErrorReportUtils
import unnamed.NoticeViewModel
import unnamed.UserViewModel
import unnamed.VideoSettings
import unnamed.applyListInsets
import unnamed.isReminderEnabled
import unnamed.logEvent
import unnamed.pageView
import unnamed.setReminderEnabled
import unnamed.traceScreen

/**
 * The fragment returned by createFragment is looked up again in R.id.container when a pending
 * click runs.
 */
class ConfigActivity : Hilt_ConfigActivity() {
    /**
     * Key of a ConfigPreference to click on the next window focus gain; empty means none. It is
     * cleared once the click is posted or when the container holds no fragment. It stays set if
     * the fragment is not a PreferenceFragmentCompat or has no preference with that key, so the
     * next focus gain tries again.
     */
    var pendingPreferenceKey = ""

    override fun createFragment(): Fragment {
        return ConfigFragment()
    }

    /**
     * Formats app_settings with the app name as its argument; onCreate also uses it for the window
     * title.
     */
    override val toolbarTitle: String
        get() {
            AtomicBoolean(false)
            return getString(
                R.string.app_settings,
                getString(R.string.app_name)
            )
        }

    override val isToolbarEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(toolbarTitle)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the Up button is logged; the result always comes from super.
            logEvent("EBS341", null)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Screen tracing runs on every start, not only the first.
        traceScreen(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Acts only on gaining focus and only while a key is pending, so losing focus, or a focus
        // gain with an empty key, does nothing.
        if (hasFocus && pendingPreferenceKey.isNotEmpty()) {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment != null) {
                val preferenceFragment = currentFragment as? PreferenceFragmentCompat ?: return
                val preference =
                    preferenceFragment.findPreference<ConfigPreference>(pendingPreferenceKey) ?: return
                // The click is posted 500 ms later on the main thread; performClick runs the same
                // handling as a tap, including the preference's click listener.
                Handler(Looper.getMainLooper()).postDelayed({ preference.performClick() }, 500L)
            }

            pendingPreferenceKey = ""
        }
    }

    /**
     * Each entry is configured once in onCreatePreferences; onViewCreated then handles list
     * padding, scrolling to a requested item and the permission observer.
     */
    class ConfigFragment : PreferenceFragmentBase() {
        @Inject
        lateinit var appServices: AppServices

        @Inject
        lateinit var appUpdateChecker: AppUpdateChecker

        /**
         * Fragment-scoped view models for permission state, beta state and notices, created lazily
         * on first access.
         */
        private val userViewModel by viewModels<UserViewModel>()
        private val appStateViewModel by viewModels<AppStateViewModel>()

        /**
         * Kept in fields so observers can reach the preference after it has left the screen; it
         * stays null if the XML lacks its key.
         */
        private var notificationPermissionsPreference: NotificationPermissionsPreference? = null
        private var updatePreference: UpdatePreference? = null
        /**
         * Round-trips through saved instance state under "reminderType".
         */
        private var reminderType: String? = null
        private val noticeViewModel by viewModels<NoticeViewModel>()

        private suspend fun smoothScrollToView(view: View) {
            // Waits 600 ms before reading the position, then scrolls only if the view is still
            // attached to the list; getChildAdapterPosition returns -1 otherwise.
            delay(600L)
            val position = listView.getChildAdapterPosition(view)
            if (position != -1) {
                val layoutManager = listView.layoutManager
                if (layoutManager != null) {
                    val smoothScroller = object : LinearSmoothScroller(listView.context) {
                        // SNAP_TO_START lines the target item up with the top of the list instead
                        // of scrolling it just into view.
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                    }
                    smoothScroller.targetPosition = position
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }
        }

        /**
         * Removes the preference from the category named by preference_key_category; when that
         * category is missing, nothing is removed.
         */
        private fun hidePreference(preference: Preference) {
            val key = getString(R.string.preference_key_category)
            val settingsPreference = findPreference<PreferenceCategory>(key)
            settingsPreference?.removePreference(preference)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Every findPreference below depends on keys in this XML; each block null-checks its
            // result, so a missing key just skips that entry.
            setPreferencesFromResource(R.xml.preference_settings, rootKey)

            DisplayUtils.setupPreferenceFragment(this)

            val updatePreference =
                findPreference<UpdatePreference>(getString(R.string.preference_key_update))
            if (updatePreference != null) {
                AtomicBoolean(false)
                val appName = getString(R.string.app_name)
                // Title and summary are format strings filled with the app name.
                updatePreference.setTitle(
                    String.format(getString(R.string.update_samsung_members_header), appName)
                )
                updatePreference.setSummary(
                    String.format(getString(R.string.app_update_description), appName)
                )
                updatePreference.actionListener = { }
                // Unlike the permission entry, hiding the update entry removes it from the screen.
                updatePreference.hideListener = { preferenceScreen.removePreference(updatePreference) }
                updatePreference.Z = true
                updatePreference.b0 = 15
                updatePreference.a0 = true
                updatePreference.c0 = true
            }
            this.updatePreference = updatePreference
            if (updatePreference != null) {
                // Removed straight after setup; only the update-state observer below puts it back,
                // and only once hasUpdate() is true.
                preferenceScreen.removePreference(updatePreference)
            }
            // A check starts only if the checker has not already started one, so a recreated
            // fragment does not start a second.
            if (!appUpdateChecker.isCheckStarted) {
                appUpdateChecker.checkForUpdate()
            }
            // Observed with the fragment as owner; each emission re-adds the stored preference
            // while an update exists.
            appUpdateChecker.updateState.observe(this) {
                val preference = this.updatePreference
                if (preference != null && appUpdateChecker.hasUpdate()) {
                    preferenceScreen.addPreference(preference)
                }
            }

            val notificationPermissionsPreference =
                findPreference<NotificationPermissionsPreference>(getString(R.string.preference_key_notification_permission))
            if (notificationPermissionsPreference != null) {
                notificationPermissionsPreference.setTitle(getString(R.string.notification_permission_description))
                notificationPermissionsPreference.setSummary(getString(R.string.notification_permission_description))
                // The request code 10001 is the only one onRequestPermissionsResult accepts.
                notificationPermissionsPreference.actionListener = {
                    requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 10001)
                }
                // Hiding only clears visibility; the preference stays in the screen hierarchy.
                notificationPermissionsPreference.hideListener = {
                    notificationPermissionsPreference.isVisible = false
                }
                notificationPermissionsPreference.Z = true
                notificationPermissionsPreference.b0 = 15
                notificationPermissionsPreference.a0 = true
                notificationPermissionsPreference.c0 = true
            }
            this.notificationPermissionsPreference = notificationPermissionsPreference
            // Mode 0 is Context.MODE_PRIVATE; the same file holds the permission flag and the tip
            // card status and time.
            val prefs =
                AppConfig.getInstance().context.getSharedPreferences("COMMON_SERVICE_USER_DATA_FILE", 0)
            val permissionPreference = this.notificationPermissionsPreference
            if (permissionPreference != null) {
                // A stored true flag removes the entry outright; otherwise the tip card state
                // decides.
                if (!prefs.getBoolean("android.permission.POST_NOTIFICATIONS", false)) {
                    val cardAction = AppConfig.getInstance().context
                        .getSharedPreferences("COMMON_SERVICE_USER_DATA_FILE", 0)
                        .getInt("NotificationPermissionTipCardStatus", 0)
                    // Both values default to 0 when absent; a lastTime of 0 makes the elapsed time
                    // the whole epoch time, far over a week.
                    val lastTime = AppConfig.getInstance().context
                        .getSharedPreferences("COMMON_SERVICE_USER_DATA_FILE", 0)
                        .getLong("NotificationPermissionTipCardActionLastTime", 0L)
                    // Keep the card only if the tip card was handled over a week ago and no update is available
                    if (cardAction != 1 && cardAction != 2 || System.currentTimeMillis() - lastTime < 604800000L || appUpdateChecker.hasUpdate()) {
                        // 604800000 ms is 7 days. Example: status 1 with the last action 3 days
                        // ago gives 259200000, under the limit, so the entry is removed. Status 2
                        // with 8 days elapsed and no update keeps it. Status 0 always removes it.
                        preferenceScreen.removePreference(permissionPreference)
                    }
                } else {
                    preferenceScreen.removePreference(permissionPreference)
                }
            }

            val accPref =
                findPreference<Preference?>(getString(R.string.preference_key_account))
            if (accPref != null) {
                // Title and summary strings come from the preference's own context.
                val accContext = accPref.context
                AtomicBoolean(false)
                accPref.setTitle(
                    accContext.getString(R.string.setting_fragment_account_setting)
                )

                val accountState = ChildAccountUtils.getAccountState(
                    accContext.applicationContext
                )

                // Signed-in states show the account name when an account is found; VERIFY shows a
                // guide string; any other state keeps the summary from XML.
                when (accountState) {
                    AccountState.SIGN_IN, AccountState.SIGN_IN_OTHER -> {
                        val account = ChildAccountUtils.getAccount(accContext)
                        if (account != null) {
                            accPref.setSummary(account.name)
                        }
                    }

                    AccountState.VERIFY -> {
                        accPref.setSummary(accContext.getString(R.string.profile_verify_account_guide))
                    }

                    else -> {
                    }
                }

                // Returning true marks the click as handled, so Preference does not fall back to
                // an intent from the XML; the same holds for every click listener below.
                accPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    true
                }
            }
            val notiPref =
                findPreference<Preference?>(getString(R.string.preference_key_notification))
            if (notiPref != null) {
                notiPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    true
                }
            }
            // Beta entries stay only when the beta program is supported; this observer is tied to
            // the activity's lifecycle, not the fragment's.
            if (BetaProgram.isSupported()) {
                appStateViewModel.betaState.observe(requireActivity()) { }
            } else {
                val betaCategory =
                    findPreference<PreferenceCategory?>(getString(R.string.preference_key_beta_category))
                if (betaCategory != null) {
                    betaCategory.removePreference(betaCategory)
                    betaCategory.D(false)
                }
            }
            val diagnosticsReminderPreference =
                findPreference<ConfigSwitchPreference?>(getString(R.string.preference_key_diagnostics_reminder_notification))
            if (diagnosticsReminderPreference != null) {
                diagnosticsReminderPreference.setViewId(R.id.diagnostics_remainder_preference)
                // Shared by the signed-out case and the switch being turned off, so both write the
                // same disabled value.
                val disableDiagnosticsReminder = { setReminderEnabled(PreferenceType.DIAGNOSTICS, false) }
                // When the user is not signed in, the reminder is switched off in storage before
                // the switch reads it, so it shows as off.
                if (!ChildAccountUtils.isSignedIn(
                        diagnosticsReminderPreference.context
                    )
                ) {
                    disableDiagnosticsReminder()
                }
                diagnosticsReminderPreference.E = isReminderEnabled(PreferenceType.DIAGNOSTICS)
                diagnosticsReminderPreference.H(
                    isReminderEnabled(PreferenceType.DIAGNOSTICS)
                )
                // Writes the new state to storage; returning true lets the switch keep the new
                // checked value. Any value other than true, including null, disables the reminder.
                diagnosticsReminderPreference.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, newValue ->
                        if (newValue == true) {
                            setReminderEnabled(PreferenceType.DIAGNOSTICS, true)
                        } else {
                            disableDiagnosticsReminder()
                        }
                        true
                    }
            }
            val couponPreference =
                findPreference<ConfigSwitchPreference?>(getString(R.string.preference_key_coupon_reminder_notification))
            if (couponPreference != null) {
                // Loads the feature config only when no data has been loaded yet, so the BNF check
                // below can read it.
                val featureConfig = AppComponents.featureConfig()
                if (featureConfig.data == null) {
                    featureConfig.load()
                }
                // With BNF disabled, the coupon switch is removed from the notifications category
                // and never wired.
                if (!AppComponents.featureConfig().isEnabled(Feature.BNF)) {
                    val notificationPreference =
                        findPreference<PreferenceCategory?>(getString(R.string.preference_key_notifications_category))
                    notificationPreference?.removePreference(couponPreference)
                } else {
                    val disableCouponReminder = { setReminderEnabled(PreferenceType.COUPON, false) }
                    if (!ChildAccountUtils.isSignedIn(couponPreference.context)) {
                        disableCouponReminder()
                    }
                    couponPreference.E = isReminderEnabled(PreferenceType.COUPON)
                    couponPreference.H(
                        isReminderEnabled(PreferenceType.COUPON)
                    )
                    couponPreference.onPreferenceChangeListener =
                        Preference.OnPreferenceChangeListener { _, newValue ->
                            if (newValue == true) {
                                setReminderEnabled(PreferenceType.COUPON, true)
                            } else {
                                disableCouponReminder()
                            }
                            true
                        }
                }
            }
            val featuredContentReminderNotification =
                findPreference<ConfigSwitchPreference?>(getString(R.string.preference_key_featured_content_notification))
            if (featuredContentReminderNotification != null) {
                // Same pattern as the reminders, but stored through ChildAccountChangeListener;
                // the listener uses requireContext() at change time rather than the captured
                // preference context.
                val preferenceContext = featuredContentReminderNotification.context
                featuredContentReminderNotification.setViewId(R.id.featured_content_preference)
                if (!ChildAccountUtils.isSignedIn(preferenceContext)) {
                    ChildAccountChangeListener.setFeaturedContentEnabled(preferenceContext, false)
                }
                featuredContentReminderNotification.E =
                    ChildAccountChangeListener.isFeaturedContentEnabled(preferenceContext)
                featuredContentReminderNotification.H(
                    ChildAccountChangeListener.isFeaturedContentEnabled(preferenceContext)
                )
                featuredContentReminderNotification.onPreferenceChangeListener =
                    Preference.OnPreferenceChangeListener { _, newValue ->
                        ChildAccountChangeListener.setFeaturedContentEnabled(requireContext(), newValue == true)
                        true
                    }
            }
            val videoAutoPlayPreference =
                findPreference<Preference?>(getString(R.string.preference_key_video_auto_play))
            if (videoAutoPlayPreference != null) {
                // The summary follows the live value for as long as the fragment's lifecycle
                // allows; a null value clears it.
                val autoPlaySetting = VideoSettings.autoPlayLiveData()
                autoPlaySetting.observe(this) { value ->
                    videoAutoPlayPreference.setSummary(value?.toString())
                }
                videoAutoPlayPreference.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        true
                    }
            }

            val errorReportPreference =
                findPreference<Preference?>(getString(R.string.preference_key_error_report))
            if (errorReportPreference != null) {
                // Hidden when error reports are unsupported; otherwise clicks are consumed by the
                // listener.
                if (!ErrorReportUtils.isErrorReportSupported()) {
                    hidePreference(errorReportPreference)
                } else {
                    errorReportPreference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                }
            }

            val addErrorReportShortcut =
                findPreference<Preference?>(getString(R.string.preference_key_add_error_reports_shortcut))
            if (addErrorReportShortcut != null) {
                // getSystemService can return null; the == true test treats that as unsupported
                // pinning, and the entry is hidden.
                val systemService =
                    AppComponents.application().context.getSystemService(
                        ShortcutManager::class.java
                    )
                if (systemService?.isRequestPinShortcutSupported == true) {
                    addErrorReportShortcut.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                } else {
                    hidePreference(addErrorReportShortcut)
                }
            }

            val addDiagnosticShortcut =
                findPreference<Preference?>(getString(R.string.preference_key_add_diagnostics_shortcut))
            // Same pin-support check as the error report shortcut, applied to the diagnostics
            // shortcut.
            if (addDiagnosticShortcut != null) {
                val systemService =
                    AppComponents.application().context.getSystemService(
                        ShortcutManager::class.java
                    )
                if (systemService?.isRequestPinShortcutSupported == true) {
                    addDiagnosticShortcut.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                } else {
                    hidePreference(addDiagnosticShortcut)
                }
            }

            val samsungPreference =
                findPreference<Preference?>(getString(R.string.preference_key_privacy_notice))

            if (samsungPreference != null) {
                samsungPreference.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        true
                    }
            }

            val newsOffersEnabled =
                findPreference<Preference?>(getString(R.string.preference_key_news_and_special_offers))
            if (newsOffersEnabled != null) {
                var shouldRemovePreference = false
                // The entry can only be removed on API level 28. There it is removed by default
                // and kept only if the package is installed with a versionCode of at least
                // 430000000. Example: 429999999 removes it, 430000000 keeps it, and a missing
                // package is logged and removes it. Other levels always keep it.
                if (Build.VERSION.SDK_INT == 28) {
                    shouldRemovePreference = true
                    try {
                        val packageInfo =
                            AppContext.get().packageManager.getPackageInfo(
                                "com.samsung.android.mobileservice",
                                0
                            )
                        shouldRemovePreference = packageInfo.versionCode < 430000000
                    } catch (e: PackageManager.NameNotFoundException) {
                        AppLog.error("ConfigFragment", e.message)
                    }
                }
                if (shouldRemovePreference) {
                    val privacyCategory =
                        findPreference<PreferenceCategory?>(getString(R.string.preference_key_privacy_category))
                    privacyCategory?.removePreference(newsOffersEnabled)
                } else {
                    newsOffersEnabled.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                }
            }
            val appPermissions =
                findPreference<Preference?>(getString(R.string.preference_key_permissions))
            if (appPermissions != null) {
                appPermissions.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    true
                }
            }
            val aboutPreference =
                findPreference<NewBadgePreference?>(getString(R.string.preference_key_about))
            if (aboutPreference != null) {
                appUpdateChecker.updateState.observe(this) { }
                aboutPreference.Z = true
                aboutPreference.b0 = 15
                aboutPreference.a0 = false
                aboutPreference.c0 = true
                aboutPreference.onPreferenceClickListener =
                    Preference.OnPreferenceClickListener {
                        true
                    }
                // Notices load only when account data exists, using its access token and user id;
                // viewModelScope cancels the load only when the view model is cleared.
                val accountData =
                    AppComponents.accountManager().data
                if (accountData != null) {
                    val viewModel = noticeViewModel
                    val context = requireContext()
                    val accessToken = accountData.mAccessToken
                    val userId = accountData.mUserId
                    viewModel.viewModelScope.launch {
                        viewModel.loadNotices(context, accessToken, userId)
                    }
                }
            }
            val customizingModePreference =
                findPreference<Preference?>(getString(R.string.preference_key_customizing_mode))
            if (customizingModePreference != null) {
                // Shown only when config mode is enabled and the current mode is CUSTOMIZING,
                // compared by identity; otherwise it is hidden through the settings category. The
                // tester and developer entries below follow the same rule with their own mode
                // checks.
                if (ConfigMode.isConfigModeEnabled && ConfigModeUtils.getConfigMode() === ConfigMode.CUSTOMIZING) {
                    customizingModePreference.y(true)
                    customizingModePreference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                } else {
                    hidePreference(customizingModePreference)
                }
            }
            val testerModePreference =
                findPreference<Preference?>(getString(R.string.preference_key_tester_mode))
            if (testerModePreference != null) {
                if (ConfigMode.isConfigModeEnabled && ConfigModeUtils.getConfigMode() === ConfigMode.TESTER) {
                    testerModePreference.y(true)
                    testerModePreference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                } else {
                    hidePreference(testerModePreference)
                }
            }
            val deviceModePreference =
                findPreference<Preference?>(getString(R.string.preference_key_developer_mode))
            if (deviceModePreference != null) {
                if (ConfigMode.isConfigModeEnabled && ConfigModeUtils.isDeveloperMode()) {
                    deviceModePreference.y(true)
                    deviceModePreference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            true
                        }
                } else {
                    hidePreference(deviceModePreference)
                }
            }
        }

        /**
         * Runs after onCreatePreferences, so listView and the preferences already exist here.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val activity = activity

            if (activity != null) {
                val recyclerView = listView
                // Insets are applied only while attached to an activity; the bottom padding below
                // is added on top of whatever padding is already set.
                applyListInsets(activity, recyclerView, true)
            }

            listView.setPadding(
                listView.paddingLeft,
                listView.paddingTop,
                listView.paddingRight,
                listView.paddingBottom + getResources().getDimensionPixelSize(R.dimen.config_bottom_spacer_height)
            )

            val fragmentActivityArg = this.activity
            if (fragmentActivityArg != null) {
                val intent = fragmentActivityArg.getIntent()
                if (intent != null) {
                    // A key in this extra is focused by focusPreference. Unlike the highlight
                    // extra, it is not removed from the intent, so a recreated view focuses it
                    // again.
                    val fragmentArgs = intent.getStringExtra(":settings:fragment_args_key")
                    if (fragmentArgs != null) {
                        lifecycleScope.launch {
                            focusPreference(fragmentArgs)
                        }
                    }
                }
            }

            if (savedInstanceState != null) {
                // Restores reminderType; a fresh start leaves it null.
                reminderType = savedInstanceState.getString("reminderType")
            }

            val permissionState = userViewModel.permissionState
            // Observed with the view lifecycle; a granted state removes the permission entry,
            // which is how a granted request from its action listener takes effect.
            permissionState.observe(viewLifecycleOwner) { granted ->
                val preference = notificationPermissionsPreference
                if (granted == true && preference != null) {
                    preferenceScreen.removePreference(preference)
                }
            }

            val highlightActivity = this.activity
            if (highlightActivity != null) {
                // A view id to scroll to, with -1 meaning none; the extra is removed so the scroll
                // runs once per intent.
                val highlightViewId = highlightActivity.intent.getIntExtra("key_preference_highlight", -1)
                if (highlightViewId != -1) {
                    highlightActivity.intent.removeExtra("key_preference_highlight")

                    listView.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The listener removes itself on the first layout pass, so the
                                // lookup runs once; if the view is not laid out by then, nothing
                                // scrolls.
                                listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val highlightView = listView.findViewById<View>(highlightViewId) ?: return
                                lifecycleScope.launch {
                                    smoothScrollToView(highlightView)
                                }
                            }
                        }
                    )
                }
            }
        }

        /**
         * Scans the adapter in order for the first item whose key equals key; TextUtils.equals
         * treats two nulls as equal. When the adapter is not a PreferenceGroupAdapter or nothing
         * matches, the method returns without acting.
         */
        fun focusPreference(key: String) {
            val recyclerView = listView
            val adapter = recyclerView.getAdapter()

            if (adapter !is PreferenceGroupAdapter) {
                return
            }

            var position = -1
            var i = 0
            val count = adapter.itemCount
            while (true) {
                if (i >= count) {
                    break
                }
                if (TextUtils.equals(
                        key,
                        adapter.getItem(i)?.key
                    )
                ) {
                    position = i
                    break
                }
                i++
            }

            if (position == -1) {
                return
            }

            val viewHolderFinal =
                recyclerView.findViewHolderForAdapterPosition(position)
            // An unbound item has no view holder yet, so the list scrolls to it and retries on a
            // later main-thread turn. Example: a key at position 12 while rows 0 to 8 are bound
            // scrolls to 12, and the posted retry finds the holder.
            if (viewHolderFinal == null) {
                recyclerView.scrollToPosition(position)
                recyclerView.post {
                    focusPreference(key)
                }
            } else {
                val itemView = viewHolderFinal.itemView
                val rect = Rect(
                    0,
                    0,
                    itemView.width,
                    itemView.height
                )
                // The whole item rect is requested on screen with immediate set to false, so the
                // list may scroll smoothly; 600 ms later pressed is set and cleared to flash the
                // row's pressed state.
                recyclerView.requestChildRectangleOnScreen(itemView, rect, false)
                itemView.postDelayed(
                    {
                        itemView.isPressed = true
                        itemView.isPressed = false
                    },
                    600L
                )
            }
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            // Other request codes are ignored. The grant results are not read; the state is
            // re-read through the view model and reaches the observer set up in onViewCreated.
            if (requestCode != 10001) {
                return
            }

            userViewModel.refreshPermissionState()
        }

        override fun onResume() {
            super.onResume()
            // Logged on every resume, not only on first display.
            pageView(
                this,
                "SBS41"
            )
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // Only a non-null value is saved, which matches the null default after restore.
            val type = reminderType
            if (type != null) {
                outState.putString("reminderType", type)
            }
        }
    }

    companion object {
        const val initialValue: Int = 0
    }
}
