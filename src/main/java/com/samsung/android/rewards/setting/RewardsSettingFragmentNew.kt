/*
 * Builds the rewards settings screen: account info, optional biometric and PIN switches, a general
 * list whose rows depend on the fetched menu policy, and an about entry. The view model's policy
 * or policyError result triggers the single layout build, and the progress dialog stays up until
 * one of them arrives. The switches read and write flags in PropertyPlainUtil. Authentication is
 * started from the switch handlers, and its outcome returns through onAuthSuccess, onAuthCancel or
 * onActivityResult, each of which redraws the matching switch from the stored flags.
 */
package com.samsung.android.rewards.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsAuthenticationBaseFragment
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.databinding.RewardsSettingsLayoutNewBinding
import com.samsung.android.rewards.setting.about.RewardsAboutActivity
import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionActivity
import com.samsung.android.rewards.setting.delivery.RewardsDeliveryInfoActivity
import com.samsung.android.rewards.setting.notifications.RewardsNotificationsActivity
import com.samsung.android.rewards.setting.quit.RewardsQuitActivity
import com.samsung.android.rewards.setting.verification.RewardsSettingPinActivity
import com.samsung.android.rewards.utils.RewardsDeepLinkMaker
import com.samsung.android.rewards.utils.RewardsShortCutUtils
import com.samsung.android.rewards.utils.canChangeCountry
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.voc.common.util.Utility

class RewardsSettingFragmentNew : RewardsAuthenticationBaseFragment() {
    companion object {
    }

    private lateinit var binding: RewardsSettingsLayoutNewBinding

    /**
     * Created on first access and scoped to this fragment; the factory exists only to pass the
     * application to the view model constructor. NONE skips locking, so it assumes access from the
     * main thread only.
     */
    private val viewModel: RewardsSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return RewardsSettingViewModel(requireActivity().application) as T
            }
        }
        ViewModelProvider(this, factory).get(RewardsSettingViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        
        // The binding must be assigned before initLayout, because every later helper reads views
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.rewards_settings_layout_new, container, false)
        setDefaultCollapsingToolbar(binding.collapsingToolbar, getString(R.string.menu_settings))
        
        initLayout()
        
        // A "notification" sub_action opens the in-app notifications screen straight away. The key
        // is removed afterwards so that recreating the view from the same arguments does not open
        // that screen again.
        if (arguments?.containsKey("sub_action") == true) {
            if ("notification" == arguments?.getString("sub_action")) {
                startActivity(Intent(activity, RewardsNotificationsActivity::class.java))
            }
            arguments?.remove("sub_action")
        }
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 101: result from the PIN settings screen
        if (requestCode == 101) {
            updatePinSettings()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Cancelling does not change any stored flag. It only redraws the switch from the stored
     * state, undoing the visual reset the click handler made.
     */
    override fun onAuthCancel(authType: Int) {
        when (authType) {
            -1 -> {
                updateBiometricSettings()
            }
            8 -> {
                updatePinSettings()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Success is what turns a flag on. The click handlers never set it directly; they only start
     * the check. The -1 branch stores biometric use and the 8 branch stores the app PIN as 1, then
     * each redraws its switch.
     */
    override fun onAuthSuccess(authType: Int) {
        when (authType) {
            -1 -> {
                PropertyPlainUtil.getInstance().isUsingBiometric = true
                updateBiometricSettings()
            }
            8 -> {
                PropertyPlainUtil.getInstance().setUsingAppPin(1)
                updatePinSettings()
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Shows the progress dialog until the policy request settles. On error the layout is still
     * built, with a null policy, so the screen never stays blank.
     */
    private fun initLayout() {
        showProgressDialog()

        val listWidthView =  binding.settingScrollview

        Utility.setListWidth(listWidthView)

        listWidthView.visibility = View.VISIBLE

        viewModel.policy_2
        viewModel.policy.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            initSettingLayout(it)
            hideProgressDialog()
        })
        viewModel.policyError.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            initSettingLayout(null)
            hideProgressDialog()
        })
    }

    /**
     * Skips the build when the fragment has no context or the activity is finishing, since the
     * helpers need a live context. Inside this block the context is non-null, which is why
     * showGeneralList can use context!!.
     */
    private fun initSettingLayout(policy: PolicyResp.Menu?) {
        context?.let {
            activity?.let {
                if (it.isFinishing) {
                    return
                }
            }
            showAccountInfo()
            showVerificationList()
            showGeneralList(policy)
            showAboutRewards()
        }
    }

    private fun showAccountInfo() {
        binding.settingAccountInfo.text = PropertyPlainUtil.getInstance(context).samsungAccountLoginId
        binding.settingAccountInfoContainer.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0211")
            SamsungAccountHelper.openAccountSetting(activity)
        }
    }

    /**
     * Reads the cached function-info JSON and returns true only when some function has id "3". A
     * missing cache or parse result keeps the verification section hidden.
     */
    private fun isNeedVerificationList(): Boolean {
        val infoStr = RewardsDataPublisher.getInstance().getCachedData(RequestId.FunctionInfo)
        val infoResp = Gson().fromJson(infoStr, RewardsInformationResp::class.java)
        if (null != infoResp) {
            val infoItemList = infoResp.functions
            for ( infoItem in infoItemList) {
                if ("3" == infoItem.id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Both verification rows stay hidden unless the cached function list allows them.
     */
    private fun showVerificationList() {
        if (!isNeedVerificationList()) {
            return
        }

        binding.settingVerificationHeader.visibility = View.VISIBLE
        binding.settingVerificationContainer.visibility = View.VISIBLE

        val swBiometric= binding.settingVerificationBiometricSwitch
        sendAnalyticsEventLog("RW029", "RW1292")
        swBiometric.setOnClickListener {
            val isSet = PropertyPlainUtil.getInstance().isUsingBiometric
            LogUtil.d("RewardsSettingFragment", "biometric set $isSet -> $")
            // SwitchCompat has already flipped its state when onClick runs. A switch-on is
            // therefore reverted at once and only becomes checked after onAuthSuccess stores the
            // flag. A switch-off clears the flag immediately.
            if (swBiometric.isChecked) {
                swBiometric.isChecked = false
                if (!isSet) {
                    verifyBiometric()
                }
            } else {
                if (isSet) {
                    PropertyPlainUtil.getInstance().isUsingBiometric = false
                }
            }
        }
        updateBiometricSettings()
        binding.settingVerificationPinTitle.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW1290")
            startActivityForResult(Intent(activity, RewardsSettingPinActivity::class.java), 101)
        }

        // Same deferred pattern as the biometric switch. The stored PIN state decides the action
        // on switch-on: -1 starts registration, 0 starts verification, and 1 needs nothing.
        // Switch-off stores 0.
        val pinSw = binding.settingVerificationPinSwitch
        pinSw.setOnClickListener {
            val swCompat = it as SwitchCompat
            sendAnalyticsEventLog("RW029", "RW1291")
            val isSet = PropertyPlainUtil.getInstance().isUsingAppPin
            if (swCompat.isChecked) {
                swCompat.isChecked = false;
                when (isSet) {
                    -1 -> {
                        registerPin()
                    }
                    0 -> {
                        verifyPin()
                    }
                    1 -> {
                        //do nothing
                    }
                }
            } else {
                PropertyPlainUtil.getInstance().setUsingAppPin(0)
            }
        }
        updatePinSettings()
    }

    /**
     * The switch shows checked when any of the three device-level settings is on, even if
     * isUsingBiometric is false. For example, with the fingerprint setting true and the flag
     * false, it still reads checked.
     */
    private fun updateBiometricSettings() {
        val checkedBiometric = PropertyPlainUtil.getInstance().isIntelligentScanSetting ||
                PropertyPlainUtil.getInstance().isIrisSetting ||
                PropertyPlainUtil.getInstance().isFingerprintSetting ||
                PropertyPlainUtil.getInstance().isUsingBiometric

        val v = binding.settingVerificationBiometricSwitch
        v.isChecked = checkedBiometric
        sendAnalyticsEventLog("RWS029", "RWS0291", if(checkedBiometric) 2L else 1L)
    }

    /**
     * A stored 1 always checks the switch, and a stored 0 always unchecks it. Only -1 falls back
     * to the device PIN setting. For example, isSet = -1 with checkedPin true gives checked, while
     * isSet = 0 with checkedPin true gives unchecked.
     */
    private fun updatePinSettings() {
        val checkedPin = PropertyUtil.getInstance().isPinSetting(activity)
        val isSet = PropertyPlainUtil.getInstance().isUsingAppPin

        val checked = isSet == 1 || (isSet == -1 && checkedPin)

        val vPin = binding.settingVerificationPinSwitch
        vPin.isChecked = checked
        sendAnalyticsEventLog("RWS029", "RWS0290", if(checked) 2L else 1L)
    }

    /**
     * The container is cleared first so that a repeated policy emission rebuilds the rows rather
     * than appending duplicates. Notifications comes first with no divider, and every later row
     * adds its own divider before itself, so dividers appear only between rows. For example, with
     * country change allowed, delivery true and withdrawal false, the order is Notifications,
     * divider, Country, divider, Delivery, divider, Shortcut.
     */
    private fun showGeneralList(policy: PolicyResp.Menu?) {
        val generalList = binding.settingGeneralContainer
        generalList.removeAllViews()

        showNotification(generalList)

        if (canChangeCountry(context!!))
            showCountryAndRegion(generalList)

        // A null policy (the error path) or a false flag leaves out both the delivery row and the
        // leave row.
        if (true == policy?.delivery) {
            showDeliveryInformation(generalList)
        }

        showShortCut(generalList)

        if (true == policy?.withdrawal) {
            showLeaveSamsungRewards(generalList)
        }
    }

    private fun showNotification(generalList: ViewGroup) {
        val notificationView = makeOnlyTitleView(R.string.srs_notifications)
        notificationView.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0113")
            // On Android P and later this opens the system notification settings for this app's
            // package, in a new cleared task. Older versions open the in-app notifications screen.
            val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                        this.putExtra("android.provider.extra.APP_PACKAGE", activity!!.packageName)
                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                } catch (e: ActivityNotFoundException) {
                    Intent("android.settings.APPLICATION_SETTINGS")
                }
            } else {
                Intent(activity, RewardsNotificationsActivity::class.java)
            }
            startActivity(intent)
        }
        generalList.addView(notificationView)
    }

    private fun showCountryAndRegion(generalList: ViewGroup) {
        addDivider(generalList)
        val countryAndRegionView = makeOnlyTitleView(R.string.srs_country_and_region_list)
        countryAndRegionView.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0114")
            startActivity(Intent(activity, RewardsCountryAndRegionActivity::class.java))
        }
        generalList.addView(countryAndRegionView)
    }

    private fun showDeliveryInformation(generalList: ViewGroup) {
        addDivider(generalList)
        val deliveryView = makeOnlyTitleView(R.string.srs_my_coupons_delivery_information)
        deliveryView.setOnClickListener {
            startActivity(Intent(activity, RewardsDeliveryInfoActivity::class.java))
        }
        generalList.addView(deliveryView)
    }

    private fun showShortCut(generalList: ViewGroup) {
        addDivider(generalList)
        val shortcutView = makeOnlyTitleView(R.string.srs_add_shortcut_title)
        // Adds a home-screen shortcut that points at the locale-free detail deep link, using the
        // app name as its labels. Unlike the other rows, it logs no analytics event.
        shortcutView.setOnClickListener {
            val appName = getString(R.string.app_name_rewards)
            RewardsShortCutUtils.getInstance().addShortcut(context, RewardsDeepLinkMaker.getDetailNoLocaleLink(), null, appName, "shortcut_main", appName, appName, R.drawable.rewards_members_appicon)
        }
        generalList.addView(shortcutView)
    }

    private fun showLeaveSamsungRewards(generalList: ViewGroup) {
        addDivider(generalList)
        val leaveView = makeOnlyTitleView(R.string.srs_quit_title)
        leaveView.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0212")
            startActivity(Intent(activity, RewardsQuitActivity::class.java))
        }
        generalList.addView(leaveView)
    }

    private fun showAboutRewards() {
        binding.settingAboutContainer.setOnClickListener {
            sendAnalyticsEventLog("RW029", "RW0116")
            startActivity(Intent(activity, RewardsAboutActivity::class.java))
        }
    }

    /**
     * Inflates a single-title row with no parent; the caller attaches it with addView. Every row
     * in the general list is built here.
     */
    private fun makeOnlyTitleView(titleText: Int): LinearLayout {
        val view = View.inflate(context, R.layout.rewards_settings_item, null) as LinearLayout
        val titleView = view.findViewById<TextView>(R.id.setting_list_item_only_title_title)
        titleView.setText(titleText)
        return view
    }

    /**
     * Appends a divider at the current end of the container. It must be called before adding the
     * row it separates.
     */
    private fun addDivider(view: ViewGroup) {
        view.addView(View.inflate(context, R.layout.rewards_settings_divider, null))
    }
}
