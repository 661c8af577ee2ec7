/*
 * Settings screen for switching the app PIN on or off and for changing it. The stored app PIN mode
 * and the device PIN setting from PropertyUtil decide what the switch and the change button show,
 * and updatePinSettings redraws both after every change. Turning the switch on never sets it
 * directly: the click starts registration or verification from the base fragment, only
 * onAuthSuccess stores mode 1, and onAuthCancel just redraws.
 */
package com.samsung.android.rewards.setting.verification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.samsung.android.rewards.R
import com.samsung.android.rewards.base.RewardsAuthenticationBaseFragment
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.databinding.RewardsSettingsPinSettingLayoutBinding
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

class RewardsSettingPinFragment : RewardsAuthenticationBaseFragment() {
    companion object {
        private val TAG = RewardsSettingPinFragment::class.java.simpleName
    }

    private lateinit var binding: RewardsSettingsPinSettingLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate<RewardsSettingsPinSettingLayoutBinding>(
                inflater, R.layout.rewards_settings_pin_setting_layout, container, false).apply {
            setDefaultToolBar(toolbar, getString(R.string.srs_auth_bottom_view_pin_button_text))
        }

        updatePinSettings()

        binding.pinSettingSwitch.setOnClickListener { view ->
            sendAnalyticsEventLog("RW042", "RW1420")
            val switchButton = view as SwitchCompat

            // mode: -1=default, 0=off, 1=on
            val mode = PropertyPlainUtil.getInstance().isUsingAppPin()

            if (switchButton.isChecked) {
                // register mode for changing state
                switchButton.isChecked = false
                if (mode == -1)
                    registerPin()
                else if (mode == 0)
                    verifyPin()
            } else {
                // off mode for changing state
                PropertyPlainUtil.getInstance().setUsingAppPin(0)
                // Storing 0 rather than -1 stops the device PIN setting from turning the switch
                // back on at the next redraw.
                updatePinSettings()
            }
        }

        binding.pinChangeButton.setOnClickListener { view ->
            LogUtil.d(TAG, "Change PIN");
            sendAnalyticsEventLog("RW042", "RW0112")
            registerPin()
        }

        return binding.root
    }

    override fun onAuthCancel(authType: Int) {
        updatePinSettings()
    }

    /**
     * Mode 1 is stored for any authType, so both a successful registration and a successful
     * verification leave the switch on.
     */
    override fun onAuthSuccess(authType: Int) {
        PropertyPlainUtil.getInstance().setUsingAppPin(1)
        updatePinSettings()
    }

    private fun updatePinSettings() {
        val isMdsPinSetting = PropertyUtil.getInstance().isPinSetting(activity as Context)

        // mode: -1=default, 0=off, 1=on
        val mode = PropertyPlainUtil.getInstance().isUsingAppPin()
        // Example: mode -1 with a device PIN set shows on, mode -1 without one shows off, and mode
        // 0 shows off even when the device PIN is set.
        val isChecked = mode == 1 || (mode == -1 && isMdsPinSetting)
        binding.isUsingPin = isChecked

        binding.pinSettingSwitch.apply {
            setChecked(isChecked)
            text = if (isChecked) getString(R.string.rewards_on) else getString(R.string.rewards_off)
        }

        // The change button is usable and drawn in the normal text color only while the PIN is on.
        binding.pinChangeButton.apply {
            isEnabled = isChecked
            isClickable = isChecked
            if (isChecked) setTextColor(ContextCompat.getColor(context, R.color.text_color_common_0)) else setTextColor(ContextCompat.getColor(context, R.color.text_color_common_3))
        }
    }
}
