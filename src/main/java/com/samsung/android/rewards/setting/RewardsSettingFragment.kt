/*
 * A settings screen fragment that inflates its layout, asks RewardsSettingViewModel for a menu
 * policy and, when either the policy or an error arrives, fills in the account card, the
 * verification list, the general list and the about row. The verification list holds optional
 * biometric switches plus a PIN row. The switches share authSwitchCheckChangedListener, which uses
 * each switch's tag to tell them apart. Turning a switch on while its stored setting is off sets
 * the switch back to off and starts a verify flow. setAuthSettingValue then sets the switches from
 * the bit flags returned by AuthenticationUtils, so it has to run after makeSwitchView has filled
 * the switch fields.
 */
package com.samsung.android.rewards.setting

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.authentication.controller.FingerprintController
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker
import com.samsung.android.rewards.common.ui.view.RewardsRoundedCornerLinearLayout
import com.samsung.android.rewards.common.utils.RewardsShortCutUtils
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.common.utils.canChangeCountry
import com.samsung.android.rewards.ui.setting.RewardsSettingViewModel
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.setting.about.RewardsAboutActivity
import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionActivity
import com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoActivity
import com.samsung.android.rewards.setting.notifications.RewardsNotificationsActivity
import com.samsung.android.rewards.quit.RewardsQuitActivity
import com.samsung.android.rewards.ui.base.RewardsAuthEnrollBaseFragment
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.util.Utility
import kotlin.LazyThreadSafetyMode

/**
 * Extends RewardsAuthEnrollBaseFragment, which supplies showProgressDialog, hideProgressDialog,
 * verifyPin, verifyIris, verifyIntelligent and verifyFingerprint, and declares the finishAuth hook
 * overridden below.
 */
class RewardsSettingFragment : RewardsAuthEnrollBaseFragment() {
    /**
     * Assigned in onCreateView; every show and init method reads it, so none of them may run
     * before onCreateView.
     */
    private lateinit var rootView: View

    /**
     * Created on first access without synchronization, which relies on all access happening on the
     * main thread.
     */
    private val viewModel: RewardsSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass and builds RewardsSettingViewModel with the
                // application, so it only works for that class.
                return RewardsSettingViewModel(application()) as T
            }
        }).get(RewardsSettingViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.rewards_settings_layout, null)

        RewardsUiUtils.setDefaultCollapsingToolbar(activity as AppCompatActivity, rootView, getString(R.string.menu_settings))

        initLayout()

        // A sub_action of "notification" in the arguments opens the notifications activity
        // straight away, on top of this screen.
        arguments?.let { bundleParams ->
            if (bundleParams.containsKey("sub_action") && "notification" == bundleParams.getString("sub_action")) {
                startActivity(Intent(activity as Context, RewardsNotificationsActivity::class.java))
            }
            // The key is removed whatever its value, so building the view again from the same
            // arguments does not reopen that activity.
            bundleParams.remove("sub_action")
        }
        return rootView
    }

    private fun initLayout() {
        // The dialog stays up until policy or policyError emits; both observers hide it.
        showProgressDialog()

        // getPolicy runs before the observers attach; LiveData passes its latest value to a new
        // observer, so a result set in between still arrives.
        viewModel.getPolicy()
        viewModel.policy.observe(viewLifecycleOwner, Observer {
            initSettingLayout(it)
            hideProgressDialog()
        })
        viewModel.policyError.observe(viewLifecycleOwner, Observer {
            // On error the layout is still built, with a null policy, which leaves out the
            // delivery and withdrawal rows.
            initSettingLayout(null)
            hideProgressDialog()
        })
    }

    private fun initSettingLayout(menuPolicy: PolicyResp.Menu?) {
        // Skips building when the fragment has no context or its activity is finishing.
        if (context != null && (activity == null || activity!!.isFinishing.not())) {
            val scrollView = rootView.findViewById<View>(R.id.setting_scrollview)
            Utility.setListWidth(scrollView)
            scrollView.visibility = View.VISIBLE

            showAccountInfo()

            showVerificationList()

            showGeneralList(menuPolicy)

            showAboutRewards()
        }
    }

    private fun showAccountInfo() {
        rootView.findViewById<TextView>(R.id.account_info).apply {
            PropertyPlainUtil.getInstance(this@RewardsSettingFragment.context).run {
                text = samsungAccountLoginId
            }
        }

        rootView.findViewById<View>(R.id.account_info_card).setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0211")
            SamsungAccountHelper.openAccountSetting(activity)
        }
    }

    /**
     * Parses the cached FunctionInfo JSON and returns true only when it lists a function whose id
     * is "3"; Gson gives null for null input, so a missing cache yields false.
     */
    private fun isNeedVerificationList(): Boolean {
        val rewardsInformation: RewardsInformationResp? =
            Gson().fromJson(RewardsDataPublisher.getInstance().getCachedData(RequestId.FunctionInfo), RewardsInformationResp::class.java)

        rewardsInformation?.run {
            for (function in functions) {
                if (function.id == "3") {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Set by makeSwitchView and left null when the device does not get that row, which is why
     * every later use goes through a null check or a safe call.
     */
    private var intelligentSwitch: SwitchCompat? = null
    private var irisSwitch: SwitchCompat? = null
    private var fingerSwitch: SwitchCompat? = null
    private var pinView: LinearLayout? = null

    /**
     * The type goes into the switch tag for the shared listener and picks which field keeps the
     * switch; tapping the whole row forwards to performClick, which toggles the switch.
     */
    private fun makeSwitchView(titleText: Int, type: Int): ConstraintLayout {
        val switchView = View.inflate(context, R.layout.rewards_settings_item_switch, null) as ConstraintLayout
        switchView.findViewById<TextView>(R.id.settings_item_switch_title).setText(titleText)
        switchView.findViewById<SwitchCompat>(R.id.settings_item_switch).let {
            it.tag = type
            when (type) {
                TYPE_INTELLIGENT_SCAN -> intelligentSwitch = it
                TYPE_IRIS -> irisSwitch = it
                TYPE_FINGERPRINT -> fingerSwitch = it
            }
            it.setOnCheckedChangeListener(authSwitchCheckChangedListener)
            switchView.setOnClickListener { _ -> it.performClick() }
        }
        return switchView
    }

    private fun addDivider(view: ViewGroup) {
        view.addView(View.inflate(context, R.layout.rewards_settings_divider, null))
    }

    private fun showVerificationList() {
        if (!isNeedVerificationList()) {
            return
        }

        // Child 0 comes from the layout and is kept; later children are rebuilt each time.
        val verificationList = rootView.findViewById<RewardsRoundedCornerLinearLayout>(R.id.verification_list)

        val boolIntelligentSupportedDevice = IrisController.getInstance().isIntelligentSupportedDevice()
        val boolIrisSupportedDevice = IrisController.getInstance().isIrisSupportedDevice()
        val boolFingerFeatureEnabled = FingerprintController.getInstance().isFingerFeatureEnabled()
        rootView.findViewById<TextView>(R.id.verification_header)?.run {
            visibility = View.VISIBLE
        }
        verificationList.visibility = View.VISIBLE

        // Removing the generated rows first stops a second policy or error emission from adding
        // them twice.
        if (verificationList.childCount > 1) {
            verificationList.removeViews(1, verificationList.childCount - 1)
        }

        // Each optional row adds a divider before itself. For example, with no intelligent scan
        // and no iris but fingerprint on, the children are: the first child, a divider, the
        // fingerprint switch, a divider, then the PIN row.
        if (boolIntelligentSupportedDevice) {
            addDivider(verificationList)
            verificationList.addView(makeSwitchView(R.string.srs_intelligent_scan, TYPE_INTELLIGENT_SCAN))
        }
        if (boolIrisSupportedDevice) {
            addDivider(verificationList)
            verificationList.addView(makeSwitchView(R.string.srs_iris, TYPE_IRIS))
        }

        if (boolFingerFeatureEnabled) {
            addDivider(verificationList)
            verificationList.addView(makeSwitchView(R.string.srs_fingerprints, TYPE_FINGERPRINT))
        }

        addDivider(verificationList)

        // The PIN row title depends on whether a PIN is already set; setAuthSettingValue updates
        // it again later.
        pinView = if (PropertyUtil.getInstance().isPinSetting(activity)) {
            makeOnlyTitleView(R.string.srs_verification_method_pin)
        } else {
            makeOnlyTitleView(R.string.srs_verification_method_pin_set)
        }
        pinView?.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0112")
            verifyPin()
        }
        verificationList.addView(pinView)

        // The description text is only replaced when iris is unsupported; intelligent scan without
        // iris only logs, fingerprint gets its own text, and otherwise the PIN-only text is shown.
        rootView.findViewById<TextView>(R.id.verification_list_description)?.run {
            if (!boolIrisSupportedDevice) {
                when {
                    boolIntelligentSupportedDevice -> LogUtil.d(TAG, "not possible state")
                    boolFingerFeatureEnabled -> setText(R.string.srs_verification_method_description_fingerprint)
                    else -> setText(R.string.srs_verification_method_description_available_only_pin)
                }
            }
        }

        FingerprintController.getInstance().updateHasFingerPrint()

        // Must come after the switch rows are built, since it sets their checked states through
        // the fields.
        setAuthSettingValue()
    }

    private fun showGeneralList(menuPolicy: PolicyResp.Menu?) {
        val generalList = rootView.findViewById<RewardsRoundedCornerLinearLayout>(R.id.general_list)
        // Cleared entirely, unlike the verification list, so every row below is rebuilt on each
        // call.
        generalList.removeAllViews()

        // The notification row comes first and has no divider; each later row adds a divider
        // before itself.
        showNotification(generalList)

        // The non-null assertion relies on the context check in initSettingLayout.
        if (canChangeCountry(context!!)) {
            showCountryAndRegion(generalList)
        }

        // A null policy hides both the delivery row here and the withdrawal row below.
        if (menuPolicy != null && menuPolicy.delivery) {
            showDeliveryInformation(generalList)
        }
        showShortCut(generalList)

        if (menuPolicy != null && menuPolicy.withdrawal) {
            showLeaveSamsungRewards(generalList)
        }
    }

    private fun showNotification(generalList: ViewGroup) {
        generalList.addView(makeOnlyTitleView(R.string.srs_notifications).apply {
            setOnClickListener {
                sendAnalyticsEventLog("RW029", "RW0113")
                // On Android P and later this opens the system notification settings for this
                // package, falling back to the system application settings list if no activity
                // handles that action; earlier versions use the in-app notifications screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        startActivity(Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                            putExtra("android.provider.extra.APP_PACKAGE", activity!!.packageName)
                            // The new-task and clear-task flags start the settings screen in a
                            // task of its own.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        })
                    } catch (exception: ActivityNotFoundException) {
                        startActivity(Intent("android.settings.APPLICATION_SETTINGS"))
                    }
                } else {
                    startActivity(Intent(activity as Context, RewardsNotificationsActivity::class.java))
                }
            }
        })
    }

    private fun showCountryAndRegion(generalList: ViewGroup) {
        addDivider(generalList)
        generalList.addView(makeOnlyTitleView(R.string.srs_country_and_region_list).apply {
            setOnClickListener {
                sendAnalyticsEventLog("RW029", "RW0114")
                startActivity(Intent(activity as Context, RewardsCountryAndRegionActivity::class.java))
            }
        })
    }

    private fun showDeliveryInformation(generalList: ViewGroup) {
        addDivider(generalList)
        generalList.addView(makeOnlyTitleView(R.string.srs_my_coupons_delivery_information).apply {
            setOnClickListener {
                startActivity(Intent(activity as Context, RewardsDeliveryInfoActivity::class.java))
            }
        })
    }

    private fun showShortCut(generalList: ViewGroup) {
        addDivider(generalList)
        generalList.addView(makeOnlyTitleView(R.string.srs_add_shortcut_title).apply {
            setOnClickListener {
                val title = getString(R.string.app_name_rewards)
                val fragmentContext = this@RewardsSettingFragment.context
                // Adds a launcher shortcut with the id "shortcut_main" that opens the link from
                // RewardsDeepLinkMaker.getDetailLink, using the app name for its labels.
                RewardsShortCutUtils.getInstance().addShortcut(fragmentContext, RewardsDeepLinkMaker.getDetailLink(fragmentContext), null, title, "shortcut_main", title, title, R.drawable.rewards_members_appicon)

            }
        })
    }

    private fun showLeaveSamsungRewards(generalList: ViewGroup) {
        addDivider(generalList)
        generalList.addView(makeOnlyTitleView(R.string.srs_quit_title).apply {
            setOnClickListener {
                sendAnalyticsEventLog("RW029", "RW0212")
                startActivity(Intent(activity as Context, RewardsQuitActivity::class.java))
            }
        })
    }

    private fun showAboutRewards() {
        // The about row is part of the inflated layout, so it only needs a click listener.
        val aboutView = rootView.findViewById<View>(R.id.about_samsung_rewards)
        aboutView.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0116")
            startActivity(Intent(activity as Context, RewardsAboutActivity::class.java))
        }
    }

    private fun setAuthSettingValue() {
        // Example: a value of 14 (8+4+2) gives 14 and 6 == 6 and 14 and 8 != 0, so intelligent
        // scan and iris are checked; 14 and 1 == 0, so fingerprint is not.
        val settingValue = AuthenticationUtils.getSettingAuthState()

        // Bit flags: 1 fingerprint, 2 iris, 6 intelligent scan, 8 enabled in settings
        val intelligentScan = settingValue and 6 == 6
        val intelligentScanSetting = settingValue and 8 != 0
        // Changing isChecked here fires authSwitchCheckChangedListener when the state actually
        // changes, so a switch set to on with its stored setting already on sends that switch's
        // analytics event.
        intelligentSwitch?.isChecked = intelligentScan && intelligentScanSetting

        val iris = settingValue and 2 != 0
        val irisSetting = settingValue and 8 != 0
        irisSwitch?.isChecked = iris && irisSetting

        val fingerprint = settingValue and 1 != 0
        val fingerprintSetting = settingValue and 8 != 0
        fingerSwitch?.isChecked = fingerprint && fingerprintSetting

        pinView?.let {
            // Refreshes the PIN title, since a verify flow may have set a PIN since the row was
            // built.
            updateTitleView(it, if (PropertyUtil.getInstance().isPinSetting(activity)) R.string.srs_verification_method_pin else R.string.srs_verification_method_pin_set)
        }
    }

    override fun finishAuth(authType: Int, resultCode: Int) {
        // Ignores authType and resultCode and re-reads the stored state, so a switch reset to off
        // before its verify call shows as on once that state is stored.
        setAuthSettingValue()
    }

    private fun makeOnlyTitleView(titleText: Int): LinearLayout {
        val onlyTitle = View.inflate(context, R.layout.rewards_settings_item, null) as LinearLayout
        onlyTitle.findViewById<TextView>(R.id.setting_list_item_only_title_title).setText(titleText)

        return onlyTitle
    }

    private fun updateTitleView(view: LinearLayout, titleText: Int) {
        view.findViewById<TextView>(R.id.setting_list_item_only_title_title).setText(titleText)
    }

    /**
     * Dispatches on the tag set in makeSwitchView. In every branch the on path checks the stored
     * setting: if it is off, the switch is set back to off and the verify flow starts; if it is
     * on, only an analytics event is sent.
     */
    private val authSwitchCheckChangedListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
        if (intelligentSwitch != null && buttonView.tag == TYPE_INTELLIGENT_SCAN) {
            if (isChecked) {
                PropertyPlainUtil.getInstance().run {
                    LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isIntelligentScanSetting() : " + this.isIntelligentScanSetting)
                    if (!isIntelligentScanSetting) {
                        // Setting the switch back to off calls this listener again with isChecked
                        // false; that pass only clears the already-false stored flag.
                        buttonView.isChecked = false
                        verifyIntelligent()
                    } else {
                        sendAnalyticsEventLog("RW029", "RW0109", 1L, 0)
                    }
                }
            } else {
                PropertyPlainUtil.getInstance().run {
                    if (isIntelligentScanSetting) {
                        sendAnalyticsEventLog("RW029", "RW0109", 2L, 0)
                    }
                    // The stored flag is cleared even when it was already false; the analytics
                    // event is only sent when it was true.
                    this.isIntelligentScanSetting = false
                }
            }
        } else if (irisSwitch != null && buttonView.tag == TYPE_IRIS) {
            if (isChecked) {
                PropertyPlainUtil.getInstance().run {
                    LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isIrisSetting() : " + this.isIrisSetting)
                    if (!isIrisSetting) {
                        buttonView.isChecked = false
                        verifyIris()
                    } else {
                        sendAnalyticsEventLog("RW029", "RW0110", 2L, 0)
                    }
                }
            } else {
                PropertyPlainUtil.getInstance().apply {
                    if (isIrisSetting) {
                        sendAnalyticsEventLog("RW029", "RW0110", 1L, 0)
                        isIrisSetting = false
                    }
                }
                // Turning iris off also turns intelligent scan off, both in storage and on its
                // switch, which calls this listener again for the intelligent switch.
                if (intelligentSwitch != null && intelligentSwitch!!.isChecked) {
                    PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
                    intelligentSwitch?.isChecked = false
                }
            }
        } else if (fingerSwitch != null && buttonView.tag == TYPE_FINGERPRINT) {
            if (isChecked) {
                PropertyPlainUtil.getInstance().run {
                    LogUtil.d(TAG, "PropertyPlainUtil.getInstance().isFingerprintSetting() : " + this.isFingerprintSetting)
                    if (!isFingerprintSetting) {
                        buttonView.isChecked = false
                        verifyFingerprint()
                    } else {
                        sendAnalyticsEventLog("RW029", "RW0111", 2L, 0)
                    }
                }
            } else {
                PropertyPlainUtil.getInstance().run {
                    // Both the analytics event and the reset only happen when fingerprint was
                    // stored as on.
                    if (isFingerprintSetting) {
                        sendAnalyticsEventLog("RW029", "RW0111", 1L, 0)
                        isFingerprintSetting = false
                    }
                }
            }
        }
    }

    /**
     * The type constants serve as switch tags and as when keys in both makeSwitchView and the
     * listener, so they must stay distinct.
     */
    companion object {
        private const val TAG = "RewardsSettingFragment"
        private const val TYPE_INTELLIGENT_SCAN = 0
        private const val TYPE_IRIS = 1
        private const val TYPE_FINGERPRINT = 2
    }
}
