/*
 * Builds the Rewards settings screen and wires each row to its screen, system setting or stored
 * preference. `onCreateView` inflates the layout and sets up the toolbar, then `initLayout` shows
 * a progress dialog and waits for the view model's policy menu or policy error. Either outcome
 * runs `initSettingLayout`, which fills the update card, account, verification and general lists.
 * The verification switches share one check listener that dispatches on each switch's tag. That
 * listener turns a switch on only after the inherited verify flow succeeds, and `finishAuth` then
 * re-reads the stored auth state into the switches.
 */
package com.samsung.android.rewards.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils
import com.samsung.android.rewards.authentication.controller.FingerprintController
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerLinearLayout
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.common.utils.RewardsUpdateUtils
import com.samsung.android.rewards.common.util.ShortCutUtil
import com.samsung.android.rewards.common.util.canChangeCountry
import com.samsung.android.rewards.ui.base.RewardsEnrollAuthAbstractFragment
import com.samsung.android.rewards.ui.setting.about.RewardsAboutActivity
import com.samsung.android.rewards.ui.setting.country.RewardsCountryAndRegionActivity
import com.samsung.android.rewards.ui.setting.delivery.RewardsDeliveryInfoActivity
import com.samsung.android.rewards.setting.notifications.RewardsNotificationsActivity
import com.samsung.android.rewards.ui.setting.quit.RewardsQuitActivity
import com.samsung.android.voc.common.extension.application

/**
 * Keeps references to the verification switches and the PIN row so `setAuthSettingValue` can
 * refresh them after authentication; a switch field stays null when its method is not supported,
 * and the null checks below rely on that.
 */
class RewardsSettingFragment : RewardsEnrollAuthAbstractFragment() {
    private lateinit var rootView: View
    private var intelligentSwitch: SwitchCompat? = null
    private var irisSwitch: SwitchCompat? = null
    private var fingerSwitch: SwitchCompat? = null
    private var pinView: LinearLayout? = null
    private var appUpdateCardView: ConstraintLayout? = null

    /**
     * Created on first access and read only from main-thread lifecycle callbacks, so no
     * synchronization is used; the factory ignores `modelClass` and always builds
     * `RewardsSettingViewModel` with an unchecked cast.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsSettingViewModel(application()) as T
            }
        }
        ViewModelProvider(this, viewModelFactory).get(
            RewardsSettingViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // `container`.
        rootView = inflater.inflate(R.layout.rewards_settings_layout, null)

        val title = getString(R.string.menu_settings)
        val appBar: Toolbar = rootView.findViewById(R.id.toolbar)
        appBar.title = title
        val collapsingToolbarLayout: CollapsingToolbarLayout =
            rootView.findViewById(R.id.collapsing_toolbar)
        collapsingToolbarLayout.title = title
        (activity as AppCompatActivity?)?.run {
            setSupportActionBar(appBar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            window.statusBarColor = ContextCompat.getColor(this, R.color.srs_statusbar_bg)
        }
        initLayout()

        // Arguments survive view recreation, so the `sub_action` key is removed after use;
        // otherwise the notifications screen would open again each time the view is rebuilt.
        arguments?.apply {
            if (containsKey("sub_action")) {
                if ("notification" == getString("sub_action")) {
                    startActivity(Intent(activity, RewardsNotificationsActivity::class.java))
                }
                remove("sub_action")
            }
        }
        return rootView
    }

    private fun initLayout() {
        showProgressDialog()
        viewModel.getPolicy_2()
        // The policy LiveData and the error LiveData each build the layout and hide the progress
        // dialog. The error path passes a null menu, so the delivery and withdrawal rows are left
        // out. Observing with `viewLifecycleOwner` drops both observers when the view is
        // destroyed.
        viewModel.getPolicy().observe(viewLifecycleOwner, Observer<PolicyResp.Menu> { menu ->
            initSettingLayout(menu)
            hideProgressDialog()
        })
        viewModel.getPolicyError().observe(viewLifecycleOwner,
            Observer<ErrorResponse> { errorResponse: ErrorResponse? ->
                initSettingLayout(null)
                hideProgressDialog()
            })

    }

    private fun initSettingLayout(menu: PolicyResp.Menu?) {
        // Returns without touching views when the fragment has no context or the activity is
        // finishing; later steps such as `canChangeCountry(context!!)` rely on this check.
        if (context == null || activity?.isFinishing == true) {
            return
        }

        // The scroll view is made visible only once a policy result or error has arrived.
        rootView.findViewById<View>(R.id.setting_scrollview).visibility = View.VISIBLE
        showAppUpdateCard()
        showAccountInfo()
        showVerificationList()
        showGeneralList(menu)
        showAboutRewards()
    }

    private fun showAppUpdateCard() {
        if (!PropertyPlainUtil.getInstance().needUpdate) {
            return
        }

        // A `ViewStub` can be inflated only once and then leaves the hierarchy, so the inflated
        // card is cached here. `onDestroyView` clears the cache so the next view inflates its own
        // stub.
        if (appUpdateCardView == null) {
            val viewStub: ViewStub = rootView.findViewById(R.id.app_update_view_stub)
            appUpdateCardView = viewStub.inflate() as ConstraintLayout

            appUpdateCardView?.findViewById<View>(R.id.app_update_close)?.setOnClickListener {
                RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_APP_UPDATE_CLOSE, VALUE_DEFAULT, 0)
                // Only hides the card; it stays cached, so a later `showAppUpdateCard` call in the
                // same view does not show it again.
                appUpdateCardView!!.visibility = View.GONE
            }

            appUpdateCardView?.findViewById<View>(R.id.do_update)?.setOnClickListener {
                RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_APP_UPDATE_GOTO, VALUE_DEFAULT, 0)
                RewardsUpdateUtils.updateMembersApp(context)
            }
        }
    }

    private fun showAccountInfo() {
        val accountTextView: TextView = rootView.findViewById(R.id.account_info)
        accountTextView.text = PropertyPlainUtil.getInstance(context).samsungAccountLoginId
        rootView.findViewById<View>(R.id.account_info_card).setOnClickListener {
            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_ACCOUNT_INFO, VALUE_DEFAULT, 0)
            SamsungAccountHelper.openAccountSetting(activity)
        }
    }

    /**
     * Rebuilds the verification list from scratch on each call, with one switch row per supported
     * biometric method, then the PIN row, then it syncs the switch states with the stored auth
     * state.
     */
    private fun showVerificationList() {
        val verificationListView: RewardsRoundedCornerLinearLayout =
            rootView.findViewById<RewardsRoundedCornerLinearLayout>(R.id.verification_list)

        val isIntelligentSupportedDevice = IrisController.getInstance().isIntelligentSupportedDevice
        val isIrisSupportedDevice = IrisController.getInstance().isIrisSupportedDevice
        val isFingerFeatureEnabled =
            FingerprintController.getInstance().isFingerFeatureEnabled

        // Keeps the first child and removes everything after it, so calling this again does not
        // duplicate rows. For example, with only fingerprint enabled, the list ends as [first
        // child, divider, fingerprint switch, divider, PIN row].
        if (verificationListView.childCount > 1) {
            verificationListView.removeViews(
                1,
                verificationListView.childCount - 1
            )
        }
        if (isIntelligentSupportedDevice) {
            addDivider(verificationListView)
            verificationListView.addView(
                makeSwitchView(
                    R.string.srs_intelligent_scan,
                    AUTH_TYPE_INTELLIGENT
                )
            )
        }
        if (isIrisSupportedDevice) {
            addDivider(verificationListView)
            verificationListView.addView(
                makeSwitchView(
                    R.string.srs_iris,
                    AUTH_TYPE_IRIS
                )
            )
        }
        if (isFingerFeatureEnabled) {
            addDivider(verificationListView)
            verificationListView.addView(
                makeSwitchView(
                    R.string.srs_fingerprints,
                    AUTH_TYPE_FINGERPRINT
                )
            )
        }
        addDivider(verificationListView)

        // The PIN row title depends on whether a PIN is already set; `setAuthSettingValue` applies
        // the same choice again after authentication.
        pinView =
            if (PropertyUtil.getInstance().isPinSetting(activity)) {
                makeOnlyTitleView(R.string.srs_verification_method_pin)
            } else {
                makeOnlyTitleView(R.string.srs_verification_method_pin_set)
            }
        pinView?.run {
            setOnClickListener {
                RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_PIN, VALUE_DEFAULT, 0)
                verifyPin()
            }
        }

        val verificationListTitleView =
            rootView.findViewById<TextView>(R.id.verification_list_title)
        // The title text changes only when iris is unsupported. With no biometric method it gets
        // the PIN-only text, and with fingerprint alone it gets the fingerprint text. Intelligent
        // scan without iris only writes a debug log and keeps the layout's text.
        if (!isIrisSupportedDevice) {
            if (isIntelligentSupportedDevice) {
                LogUtil.d(TAG, "not possible state")
            } else if (!isFingerFeatureEnabled) {
                verificationListTitleView?.setText(R.string.srs_verification_method_description_available_only_pin)
            } else {
                verificationListTitleView?.setText(R.string.srs_verification_method_description_fingerprint)
            }
        }
        // The PIN row is added last, after the divider added above.
        verificationListView.addView(pinView)
        FingerprintController.getInstance().updateHasFingerPrint()
        setAuthSettingValue()
    }

    private fun showGeneralList(menu: PolicyResp.Menu?) {
        val generalListView: RewardsRoundedCornerLinearLayout = rootView.findViewById(R.id.general_list)
        // Cleared first because each policy delivery rebuilds the list. The notice row comes first
        // without a divider, and every later row adds its own divider before itself, so dividers
        // appear only between rows.
        generalListView.removeAllViews()

        showNotice(generalListView)

        if (canChangeCountry(context!!)) {
            showCountryAndRegion(generalListView)
        }

        // A null menu (policy error) and a false flag both hide the delivery row; the same applies
        // to the withdrawal row below.
        if(menu?.delivery == true) {
            showDeliveryInformation(generalListView)
        }

        showShortCut(generalListView)

        if(menu?.withdrawal == true) {
            showLeaveSamsungRewards(generalListView)
        }
    }

    private fun showNotice(generalListView: ViewGroup) {
        val view = makeOnlyTitleView(R.string.srs_notifications)
        view.setOnClickListener {
            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_NOTIFICATIONS, VALUE_DEFAULT, 0)
            // On API 28 and later, opens the system notification settings for this package and
            // falls back to the general application settings if no activity handles that intent.
            // Older versions open the in-app notifications screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity!!.packageName))
                } catch (ex: ActivityNotFoundException) {
                    startActivity(Intent(Settings.ACTION_APPLICATION_SETTINGS))
                }
            } else {
                startActivity(Intent(activity, RewardsNotificationsActivity::class.java))
            }
        }
        generalListView.addView(view)
    }

    private fun showCountryAndRegion(generalListView: ViewGroup) {
        addDivider(generalListView)
        val view = makeOnlyTitleView(R.string.srs_country_and_region_list)
        view.setOnClickListener {
            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_COUNTRY, VALUE_DEFAULT, 0)
            val intent = Intent(
                activity,
                RewardsCountryAndRegionActivity::class.java
            )
            startActivity(intent)
        }
        generalListView.addView(view)
    }

    private fun showDeliveryInformation(generalListView: ViewGroup) {
        addDivider(generalListView)
        val view = makeOnlyTitleView(R.string.srs_my_coupons_delivery_information)
        view.setOnClickListener {
            val intent =
                Intent(activity, RewardsDeliveryInfoActivity::class.java)
            startActivity(intent)
        }
        generalListView.addView(view)
    }

    private fun showShortCut(generalListView: ViewGroup) {
        addDivider(generalListView)
        val view = makeOnlyTitleView(R.string.srs_add_shortcut_title)
        view.setOnClickListener {
            val rewardsName = getString(R.string.app_name_rewards)
            // Adds a home-screen shortcut that opens the Rewards deep link, with the app name used
            // as label, long label and disabled message.
            ShortCutUtil.getInstance().addShortcut(
                context,
                RewardsDeepLinkMaker.getDetailLink(context),
                null,
                rewardsName,
                "shortcut_main",
                rewardsName,
                rewardsName,
                R.drawable.rewards_members_appicon
            )
        }
        generalListView.addView(view)
    }

    private fun showLeaveSamsungRewards(generalListView: ViewGroup) {
        addDivider(generalListView)
        val view = makeOnlyTitleView(R.string.srs_quit_title)
        view.setOnClickListener {
            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_WITHDRAWAL, VALUE_DEFAULT, 0)
            val intent =
                Intent(activity, RewardsQuitActivity::class.java)
            startActivity(intent)
        }
        generalListView.addView(view)
    }

    private fun showAboutRewards() {
        rootView.findViewById<View>(R.id.about_samsung_rewards).setOnClickListener {
            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_SELECT_ABOUT, VALUE_DEFAULT, 0)
            val intent =
                Intent(activity, RewardsAboutActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Reads the auth state mask and sets each switch on only when its bits and the value-8 bit are
     * set. For example, with 14 (binary 1110): 14 and 6 is 6, so intelligent scan is on; 14 and 2
     * is 2, so iris is on; 14 and 1 is 0, so fingerprint is off; 14 and 8 is 8, so the first two
     * are shown checked.
     */
    private fun setAuthSettingValue() {
        // The auth state is a bit mask; bit 8 must be set for any biometric switch to show as on
        val authSettingValue = AuthenticationUtils.getSettingAuthState()
        val intelligentScanSetting = (authSettingValue and 6) == 6
        val irisSetting = (authSettingValue and 2) != 0
        val fingerPrintSetting = (authSettingValue and 1) != 0
        val scanAuthSetting = (authSettingValue and 8) != 0

        // Setting `isChecked` to a new value calls `authSwitchCheckChangedListener`, so this
        // refresh passes through the same on/off handling as a user toggle.
        intelligentSwitch?.isChecked = intelligentScanSetting && scanAuthSetting
        irisSwitch?.isChecked = irisSetting && scanAuthSetting
        fingerSwitch?.isChecked = fingerPrintSetting && scanAuthSetting

        pinView?.let { updateTitleView(it,
            if (PropertyUtil.getInstance().isPinSetting(activity)) {
                R.string.srs_verification_method_pin
            } else {R.string.srs_verification_method_pin_set}) }
    }

    /**
     * Called by the base class when an enroll or verify flow ends. It ignores `verificationType`
     * and `result` and reloads every switch and the PIN title from stored state, so a failed or
     * cancelled flow leaves its switch off.
     */
    override fun finishAuth(
        verificationType: Int,
        result: Int
    ) {
        setAuthSettingValue()
    }

    /**
     * Inflates a detached title-only row; the caller adds it to a list and attaches the click
     * listener.
     */
    private fun makeOnlyTitleView(
        titleId: Int
    ): LinearLayout {
        val view = View.inflate(
            context,
            R.layout.rewards_settings_item,
            null
        ) as LinearLayout
        (view.findViewById<View>(R.id.setting_list_item_only_title_title) as TextView).setText(
            titleId
        )
        return view
    }

    private fun updateTitleView(
            layout: LinearLayout,
            titleId: Int
    ) {
        layout.findViewById<TextView>(R.id.setting_list_item_only_title_title).setText(
                titleId
        )
    }

    private fun makeSwitchView(
        titleId: Int,
        verificationType: Int
    ): ConstraintLayout {
        val view: ConstraintLayout = View.inflate(
            context,
            R.layout.rewards_settings_item_switch,
            null
        ) as ConstraintLayout
        (view.findViewById<View>(R.id.settings_item_switch_title) as TextView).setText(titleId)
        val switchView: SwitchCompat =
            view.findViewById(R.id.settings_item_switch)
        // The tag carries the verification type that the shared check listener dispatches on; the
        // `when` also stores the switch in its field so `setAuthSettingValue` can update it.
        switchView.tag = verificationType
        when (verificationType) {
            AUTH_TYPE_INTELLIGENT -> intelligentSwitch = switchView
            AUTH_TYPE_IRIS -> irisSwitch = switchView
            AUTH_TYPE_FINGERPRINT -> fingerSwitch = switchView
            else -> {
            }
        }
        switchView.setOnCheckedChangeListener(authSwitchCheckChangedListener)
        // A click anywhere on the row is forwarded to the switch, which toggles it and fires the
        // check listener.
        view.setOnClickListener { switchView.performClick() }
        return view
    }


    /**
     * Checks intelligent scan first, then iris, then fingerprint, and returns after the matching
     * branch. Turning a switch on when its stored setting is false sets the switch back to false
     * and starts the inherited verify flow; `finishAuth` later sets the visible state.
     */
    private val authSwitchCheckChangedListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (intelligentSwitch != null) {
                if (buttonView.tag == AUTH_TYPE_INTELLIGENT) {
                    if (isChecked) {
                        LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isIntelligentScanSetting() : " + PropertyPlainUtil.getInstance().isIntelligentScanSetting())
                        if (!PropertyPlainUtil.getInstance().isIntelligentScanSetting) {
                            // Re-enters this listener with `isChecked` false, so the off branch
                            // stores false for intelligent scan; no analytics event is sent
                            // because the stored setting was already false.
                            buttonView.isChecked = false
                            verifyIntelligent()
                        } else {
                            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_ENABLE_INTELLIGENT, 1L, 0)
                        }
                    } else {
                        if (PropertyPlainUtil.getInstance().isIntelligentScanSetting) {
                            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_ENABLE_INTELLIGENT, 2L, 0)
                        }
                        // Stores false whether or not the setting was on, so turning the switch
                        // off always clears it.
                        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
                    }
                    return@OnCheckedChangeListener
                }
            }

            if (irisSwitch != null) {
                if (buttonView.tag == AUTH_TYPE_IRIS) {
                    if (isChecked) {
                        LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isIrisSetting() : " + PropertyPlainUtil.getInstance().isIrisSetting())
                        if (!PropertyPlainUtil.getInstance().isIrisSetting) {
                            buttonView.isChecked = false
                            verifyIris()
                        } else {
                            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_ENABLE_IRIS, 2L, 0)
                        }
                    } else {
                        if (PropertyPlainUtil.getInstance().isIrisSetting) {
                            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_ENABLE_IRIS, 1L, 0)
                            PropertyPlainUtil.getInstance().setIrisSetting(false)
                        }
                        // Turning iris off also turns intelligent scan off: the stored setting is
                        // cleared and unchecking the switch re-enters this listener through the
                        // intelligent branch.
                        if ((intelligentSwitch != null) &&  (intelligentSwitch!!.isChecked)) {
                            PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
                            intelligentSwitch!!.isChecked = false
                        }
                    }
                    return@OnCheckedChangeListener
                }
            }

            // Unlike the branches above, this one has no explicit return because it is the last
            // check.
            if (fingerSwitch != null) {
                if (buttonView.tag == AUTH_TYPE_FINGERPRINT) {
                    if (isChecked) {
                        LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isFingerprintSetting() : " + PropertyPlainUtil.getInstance().isFingerprintSetting())
                        if (!PropertyPlainUtil.getInstance().isFingerprintSetting) {
                            buttonView.isChecked = false
                            verifyFingerprint()
                        } else {
                            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_ENABLE_FINGERPRINT, 2L, 0)
                        }
                    } else {
                        if (PropertyPlainUtil.getInstance().isFingerprintSetting) {
                            RewardsSALoggingUtils.sendAnalyticsEventLog(LOG_SCREEN_ID, LOG_EVENT_ID_MAINSETTING_ENABLE_FINGERPRINT, 1L, 0)
                            PropertyPlainUtil.getInstance().setFingerprintSetting(false)
                        }
                    }
                }
            }
        }

    /**
     * Inflates a divider with no parent and appends it to `viewGroup`; callers add one before each
     * row that is not first.
     */
    private fun addDivider(
        viewGroup: ViewGroup
    ) {
        val view: View = View.inflate(
            context,
            R.layout.rewards_settings_divider, null
        )
        viewGroup.addView(view)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the next view created for this fragment inflates its own update-card stub and
        // does not reuse a view from the destroyed hierarchy.
        appUpdateCardView = null
    }

    companion object {
        const val TAG = "RewardsSettingFragment"

        /**
         * Passed as the analytics value for the plain click events in this screen.
         */
        const val VALUE_DEFAULT = -1L

        // Switch tags identifying the verification type
        const val AUTH_TYPE_INTELLIGENT = 0
        const val AUTH_TYPE_IRIS = 1
        const val AUTH_TYPE_FINGERPRINT = 2

        const val LOG_SCREEN_ID = "RW029"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_APP_UPDATE_CLOSE = "RW0117"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_APP_UPDATE_GOTO = "RW0118"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_ACCOUNT_INFO = "RW0211"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_PIN = "RW0112"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_NOTIFICATIONS = "RW0113"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_COUNTRY = "RW0114"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_WITHDRAWAL = "RW0212"
        const val LOG_EVENT_ID_MAINSETTING_SELECT_ABOUT = "RW0116"
        const val LOG_EVENT_ID_MAINSETTING_ENABLE_INTELLIGENT = "RW0109"
        const val LOG_EVENT_ID_MAINSETTING_ENABLE_IRIS = "RW0110"
        const val LOG_EVENT_ID_MAINSETTING_ENABLE_FINGERPRINT = "RW0111"
    }
}
