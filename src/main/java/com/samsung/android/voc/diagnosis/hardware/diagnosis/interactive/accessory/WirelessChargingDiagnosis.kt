/*
 * Runs an interactive wireless-charging check and shows its verdict, repair types and follow-up
 * actions. onInit takes one of three paths. It can restore a saved result and show it. It can
 * apply a forced error code from DiagnosticsConfig and jump straight to a result. Otherwise it
 * registers batteryReceiver for battery-change broadcasts and starts a CountdownTimer while the
 * testing layout is visible. chargingSpeed, chargingMessage, fullCharged and fastChargingOff are
 * the shared state: showResult turns them into the UI, and collectResult saves them as strings
 * that onInit parses back. binding is assigned only in createDetailView, so every path that
 * touches views needs that call to have happened first.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.voc.R
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.data.configmode.Config
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import unnamed.BaseDiagnosisDetail
import unnamed.BatteryProtection
import unnamed.BatteryReceiver
import unnamed.BindingUtil
import unnamed.ClickListener
import unnamed.ConfigUtil
import unnamed.CountdownTimer
import unnamed.DelayedAction
import unnamed.DeviceInfo
import unnamed.DeviceType
import unnamed.WirelessChargingBinding
import unnamed.logValue
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class WirelessChargingDiagnosis(context: Context) :
    BaseDiagnosisDetail(context, DiagnosisType.WIRELESS_CHARGING) {
    /**
     * Assigned only in createDetailView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WirelessChargingBinding
    /**
     * 0 means no known speed, and showResult hides the speed line for it. chargingSpeedText maps 1
     * to 4 to level words and shows anything else as the normal label.
     */
    private var chargingSpeed = 0
    /**
     * Holds one of the companion's message codes (0 to 5). showTemperatureMessage and showResult
     * branch on it.
     */
    private var chargingMessage = NORMAL_MESSAGE
    private var finished = false
    private var fullCharged = false
    /**
     * Null until onInit starts a live test, so every use is null-guarded.
     */
    private var timer: CountdownTimer? = null
    /**
     * True when the wireless fast charging system setting reads 0, or when the forced code is
     * FAST_CHARGING_ON.
     */
    private var fastChargingOff = false
    /**
     * Defaults to 10. onInit overwrites it from the bundle, and canStart overwrites it with the
     * value returned by timer.pause().
     */
    private var remainTime: Long = 10L

    enum class StateType {
        PREPARE, TIMEOUT
    }

    /**
     * Saved by enum name in onSaveInstanceState and parsed back with valueOf in onInit. A restored
     * TIMEOUT goes straight to showTimeout.
     */
    private var testState = StateType.PREPARE

    /**
     * Registered in onInit for ACTION_BATTERY_CHANGED. It can be unregistered in showTimeout,
     * onStop or onDestroy.
     */
    val batteryReceiver = BatteryReceiver(this, 1)

    /**
     * Booleans are stored as "1"/"0" and ints as decimal text, under the same keys onInit reads.
     * Example: speed 3, not full, message 4, fast charging off gives "3", "0", "4", "1".
     */
    override fun collectResult() {
        val result: MutableMap<String, String> = HashMap()
        result[DiagnosisDetailResultType.WIRELESS_CHARGING_SPEED] = java.lang.String.valueOf(
            chargingSpeed
        )
        result[DiagnosisDetailResultType.WIRELESS_IS_FULL_CHARGED] = if (fullCharged) "1" else "0"
        result[DiagnosisDetailResultType.WIRELESS_CHARGING_MESSAGE] = java.lang.String.valueOf(
            chargingMessage
        )
        result[DiagnosisDetailResultType.WIRELESS_FAST_CHARGING_OPTION_OFF] =
            if (fastChargingOff) "1" else "0"
        reportResult(result)
    }

    /**
     * Fills the level word into one shared format string. Any value outside 1 to 4, such as 0,
     * falls to the else branch and shows the normal level.
     */
    private fun chargingSpeedText(): String {
        return when (chargingSpeed) {
            1 -> context.getString(
                R.string.diagnosis_charge_charge_speed,
                context.getString(R.string.diagnosis_charge_charge_speed_slow)
            )
            2 -> context.getString(
                R.string.diagnosis_charge_charge_speed,
                context.getString(R.string.diagnosis_charge_charge_speed_normal)
            )
            3 -> context.getString(
                R.string.diagnosis_charge_charge_speed,
                context.getString(R.string.diagnosis_charge_charge_speed_fast)
            )
            4 -> context.getString(
                R.string.diagnosis_charge_charge_speed,
                context.getString(R.string.diagnosis_charge_charge_speed_super_fast)
            )
            else -> context.getString(
                R.string.diagnosis_charge_charge_speed,
                context.getString(R.string.diagnosis_charge_charge_speed_normal)
            )
        }
    }

    /**
     * Runs only when BatteryProtection reports support. The max value is formatted into an inner
     * string, which is then placed into the outer sentence.
     */
    private fun showBatteryProtectionMax() {
        if (BatteryProtection.isSupported()) {
            val value = String.format(
                context.getString(R.string.diagnosis_charge_battery_protection_max_value),
                BatteryProtection.maxValue()
            )
            binding!!.batteryProtectionMaxText!!.text = String.format(
                context.getString(R.string.diagnosis_charge_battery_protection_max),
                value
            )
            binding!!.batteryProtectionMaxText!!.visibility = View.VISIBLE
        }
    }

    /**
     * The first matching branch wins, in this order: overheat, cold, protection with fast charging
     * off, protection alone, fast charging off alone. NORMAL_MESSAGE with fast charging on shows
     * nothing.
     */
    private fun showTemperatureMessage() {
        if (chargingMessage == BATTERY_OVERHEAT) {
            binding!!.chargingMessageText!!.setText(R.string.diagnosis_charge_battery_overheat_message)
            binding!!.chargingMessageText!!.visibility = View.VISIBLE
        } else if (chargingMessage == BATTERY_COLD) {
            binding!!.chargingMessageText!!.setText(R.string.diagnosis_charge_battery_cold_message)
            binding!!.chargingMessageText!!.visibility = View.VISIBLE
        } else if (fastChargingOff && chargingMessage == BATTERY_PROTECTION_VALUE) {
            // trimIndent strips the shared indentation, so the protection text and the settings
            // notice end up separated by one blank line.
            binding!!.chargingMessageText!!.text = """
                ${context.getString(R.string.diagnosis_charge_battery_protection)}
                
                ${context.getString(R.string.diagnosis_charge_setting_notice)}
                """.trimIndent()
            binding!!.chargingMessageText!!.visibility = View.VISIBLE
            binding!!.batteryProtectionText!!.setText(R.string.diagnosis_charge_battery_protection_turned_on)
            binding!!.batteryProtectionText!!.visibility = View.VISIBLE
            binding!!.fastChargingOffText!!.setText(R.string.diagnosis_charge_battery_fast_charging_turned_off)
            binding!!.fastChargingOffText!!.visibility = View.VISIBLE
        } else if (chargingMessage == BATTERY_PROTECTION_VALUE) {
            binding!!.chargingMessageText!!.setText(R.string.diagnosis_charge_battery_protection)
            binding!!.chargingMessageText!!.visibility = View.VISIBLE
            binding!!.batteryProtectionText!!.setText(R.string.diagnosis_charge_battery_protection_turned_on)
            binding!!.batteryProtectionText!!.visibility = View.VISIBLE
        } else if (fastChargingOff) {
            binding!!.chargingMessageText!!.setText(R.string.diagnosis_charge_setting_notice)
            binding!!.chargingMessageText!!.visibility = View.VISIBLE
            binding!!.fastChargingOffText!!.setText(R.string.diagnosis_charge_battery_fast_charging_turned_off)
            binding!!.fastChargingOffText!!.visibility = View.VISIBLE
        }
    }

    /**
     * Swaps the testing layout for the timeout message and positive/negative buttons, then stops
     * battery broadcasts. onInit calls it after registering the receiver, so the unregister here
     * has a registration to remove.
     */
    private fun showTimeout() {
        testState = StateType.TIMEOUT
        actionButtons().skipBtn!!.visibility = View.GONE
        binding!!.testingLayout!!.visibility = View.GONE
        actionButtons().positiveButton!!.visibility = View.VISIBLE
        actionButtons().negativeButton!!.visibility = View.VISIBLE
        actionButtons().positiveButton!!.setOnClickListener(
            ClickListener(
                this,
                0
            )
        )
        actionButtons().negativeButton!!.setOnClickListener(
            ClickListener(
                this,
                1
            )
        )
        binding!!.timeoutMessageText!!.visibility = View.VISIBLE
        binding!!.timeoutMessageText!!.text = context.getString(R.string.wireless_charging_time_out_message)
        context.unregisterReceiver(batteryReceiver)
    }

    /**
     * Synchronized on this instance, so two verdicts cannot interleave their view and repair-type
     * updates.
     */
    @Synchronized
    private fun showResult(pass: Boolean) {
        finished = true
        // Cancelling here stops the countdown from acting after a verdict has been shown.
        timer?.cancel()
        binding!!.testingLayout!!.visibility = View.GONE
        binding!!.timeoutMessageText!!.visibility = View.GONE
        actionButtons().skipBtn!!.visibility = View.GONE
        // A pass adds SUCCESS plus one entry for each matching condition. A fail adds only FAIL.
        val repairTypes: MutableList<DiagnosisRepairType> = ArrayList()
        if (pass) {
            repairTypes.add(DiagnosisRepairType.WIRELESS_CHARGING_SUCCESS)
            if (chargingMessage == BATTERY_PROTECTION_VALUE) {
                repairTypes.add(DiagnosisRepairType.WIRELESS_CHARGING_BATTERY_PROTECTION_ON)
            }
            if (fastChargingOff) {
                repairTypes.add(DiagnosisRepairType.WIRELESS_CHARGING_BATTERY_FAST_CHARGING_OFF)
            }
            if (chargingMessage == BATTERY_OVERHEAT) {
                repairTypes.add(DiagnosisRepairType.WIRELESS_CHARGING_TEMPERATURE_HIGH)
            }
            if (chargingMessage == BATTERY_COLD) {
                repairTypes.add(DiagnosisRepairType.WIRELESS_CHARGING_TEMPERATURE_LOW)
            }
        } else {
            repairTypes.add(DiagnosisRepairType.WIRELESS_CHARGING_FAIL)
        }
        reportRepairTypes(pass, repairTypes)
        // On tablets the result container is handed to resultLayout and the test finishes. The
        // status, messages, buttons and function list below are skipped.
        if (DeviceInfo.isTablet) {
            binding!!.timeoutMessageText!!.visibility = View.GONE
            resultLayout.addResultView(binding!!.resultContainer)
            finishTest()
            return
        }
        setStatus(if (pass) R.string.normal else R.string.wireless_charging_not_working)
        binding!!.chargingSpeedTextView!!.text = chargingSpeedText()
        // Example: pass, speed 2, not full, message 0 shows the normal speed line. The same case
        // with message 4 (protection) hides it.
        binding!!.chargingSpeedTextView!!.visibility =
            if (pass && !fullCharged && chargingSpeed != 0 && chargingMessage != BATTERY_PROTECTION_VALUE && chargingMessage != FAST_CHARGING_ON) View.VISIBLE else View.GONE
        if (pass) {
            showTemperatureMessage()
            showBatteryProtectionMax()
        }
        binding!!.failMessageText!!.visibility =
            if (pass) View.GONE else View.VISIBLE
        setupRetry(actionButtons().retryBtn)
        // A not-detected code gets its own text. For any other code, the tablet wording is used
        // when the config string equals "true" ignoring case, or DeviceType reports a tablet.
        if (chargingMessage == TEST_NOT_DETECTED) {
            binding!!.failMessageText!!.setText(R.string.diagnosis_wireless_charge_not_regonized)
        } else {
            val forceTablet =
                ConfigUtil.getString(Config.ForceTabletDeviceForStringCheck)
            binding!!.failMessageText!!.setText(if (forceTablet?.lowercase(Locale.ROOT) == "true" || DeviceType.isTablet()) R.string.diagnosis_wireless_charge_fail_tablet else R.string.diagnosis_wireless_charge_fail)
        }
        bindRepairButton(actionButtons().repairBtn, repairTypes)
        // The function list depends on pass or fail. Additions based on protection and fast
        // charging are appended after that choice.
        val functionTypes: MutableList<DiagnosisFunctionType> = ArrayList()
        if (pass) {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS)
            functionTypes.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
            if (BatteryProtection.isSupported()) {
                functionTypes.add(DiagnosisFunctionType.BATTERY_PROTECTION_SETTINGS)
            }
        } else {
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
            functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_WIRELESS_CHARGING_FAIL2)
            functionTypes.add(DiagnosisFunctionType.TEXT_CHAT)
            functionTypes.add(DiagnosisFunctionType.CALL_US)
            functionTypes.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
        }
        // A pass on a supported device has already added the protection settings entry, so this
        // check keeps it from appearing twice.
        if (chargingMessage == BATTERY_PROTECTION_VALUE && DiagnosisFunctionType.BATTERY_PROTECTION_SETTINGS !in functionTypes) {
            functionTypes.add(DiagnosisFunctionType.BATTERY_PROTECTION_SETTINGS)
        }
        if (fastChargingOff) {
            functionTypes.add(DiagnosisFunctionType.FAST_CHARGING_SETTINGS)
        }
        // ERROR_REPORTS is appended last in every case that reaches this point.
        functionTypes.add(DiagnosisFunctionType.ERROR_REPORTS)
        bindFunctions(
            binding!!.resultFunctionLayout,
            functionTypes,
            if (pass) DiagnosisAppResultType.MOBILE_WIRELESS_CHARGING_PASS_1 else DiagnosisAppResultType.MOBILE_WIRELESS_CHARGING_FAIL_1
        )
        binding!!.resultFunctionLayout!!.root!!.visibility = View.VISIBLE
        setupTextMargins(
            binding!!.chargingMessageText,
            binding!!.batteryProtectionText,
            binding!!.fastChargingOffText,
            binding!!.batteryProtectionMaxText,
            binding!!.failMessageText
        )
    }

    /**
     * Returns BatteryProtection.isAvailable() and nothing else.
     */
    override fun hasWirelessSupport(): Boolean {
        return BatteryProtection.isAvailable()
    }

    /**
     * On tablets this pauses any running timer, keeping its remaining time in remainTime, posts a
     * DelayedAction, and refuses to start. Other devices may start at once.
     */
    override fun canStart(): Boolean {
        if (DeviceInfo.isTablet) {
            if (timer != null) {
                remainTime = timer!!.pause()
            }
            postAction(DelayedAction(this, 25))
            return false
        }
        return true
    }

    /**
     * Inflates the layout and wires the title and buttons. This is where binding and contentView
     * get their values.
     */
    override fun createDetailView(
        parent: ViewGroup,
        requestStart: Boolean
    ): View {
        binding = BindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.view_diagnosis_detail_wireless_charging, parent, false
        )
        contentView = binding!!.contentLayout
        setupTitle(binding!!.commonTitleLayout)
        binding!!.optionalLayout!!.visibility = View.GONE
        setupButtons(actionButtons().positiveButton, actionButtons().negativeButton)
        return binding!!.root
    }

    /**
     * Wrapped in try because the receiver may already be unregistered by showTimeout, or never
     * registered on the saved or forced paths. In those cases unregisterReceiver throws
     * IllegalArgumentException.
     */
    override fun onStop() {
        super.onStop()
        try {
            context.unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            Log.d(TAG, "unregisterReceiver exception occurred")
        }
    }

    override fun onResume() {
        super.onResume()
        finished = false
    }

    /**
     * The remaining time is written only while a timer exists. Without it, onInit falls back to
     * 10.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        if (timer != null) {
            bundle.putLong(TIMER_REMAIN_TIME, timer!!.remainingTime())
        }
        bundle.putString(TEST_STATE, testState.name)
    }

    /**
     * Order matters. Restore the bundle state, reset the result fields, then take the first path
     * that applies: saved result, forced code, or live test.
     */
    override fun onInit(bundle: Bundle?) {
        super.onInit(bundle)
        remainTime = bundle?.getLong(TIMER_REMAIN_TIME, 10L) ?: 10L
        testState = if (bundle != null) {
            val stateStr = bundle.getString(TEST_STATE, StateType.PREPARE.name)
            StateType.valueOf(stateStr!!)
        } else {
            StateType.PREPARE
        }
        // Reset first, so values from an earlier run cannot leak into a new live test.
        chargingMessage = NORMAL_MESSAGE
        fastChargingOff = false
        chargingSpeed = 0
        if (hasSavedResult()) {
            val result: Map<String, String> = loadResult()
            val chargingSpeedString: String? =
                result[DiagnosisDetailResultType.WIRELESS_CHARGING_SPEED]
            // A missing, empty or non-numeric value becomes 0, which means no known speed.
            chargingSpeed = if (chargingSpeedString != null && chargingSpeedString.isNotEmpty()) {
                try {
                    chargingSpeedString.toInt()
                } catch (e: NumberFormatException) {
                    0
                }
            } else {
                0
            }
            binding!!.chargingSpeedTextView!!.text = chargingSpeedText()
            val chargingModeString: String? =
                result[DiagnosisDetailResultType.WIRELESS_CHARGING_MESSAGE]
            chargingMessage = if (chargingModeString != null && chargingModeString.isNotEmpty()) {
                try {
                    chargingModeString.toInt()
                } catch (e: NumberFormatException) {
                    NORMAL_MESSAGE
                }
            } else {
                NORMAL_MESSAGE
            }
            fullCharged = "1" == result[DiagnosisDetailResultType.WIRELESS_IS_FULL_CHARGED]
            fastChargingOff =
                "1" == result[DiagnosisDetailResultType.WIRELESS_FAST_CHARGING_OPTION_OFF]
            // isPassed comes from the base class. Returning here skips receiver registration and
            // the timer.
            showResult(isPassed)
            return
        }
        if (DiagnosticsConfig.isWirelessCharging2NDSupported) {
            chargingMessage = DiagnosticsConfig.WIRELESS_CHARGING_ERROR.value
            // A forced error value other than the normal one skips the real test
            if (chargingMessage != NORMAL_MESSAGE) {
                // FAST_CHARGING_ON passes with fastChargingOff set. Protection, overheat and cold
                // pass with that message. Not detected fails. Any other non-zero code returns with
                // no result shown and no receiver registered.
                when (chargingMessage) {
                    FAST_CHARGING_ON -> {
                        fastChargingOff = true
                        showResult(true)
                        return
                    }
                    BATTERY_PROTECTION_VALUE, BATTERY_OVERHEAT, BATTERY_COLD -> {
                        showResult(true)
                        return
                    }
                    TEST_NOT_DETECTED -> {
                        showResult(false)
                        return
                    }
                }
                return
            }
        }
        // Registration happens before the TIMEOUT check so that showTimeout can unregister.
        val filter: IntentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        DeviceInfo.registerReceiver(context, batteryReceiver, filter, Context.RECEIVER_EXPORTED)
        if (testState == StateType.TIMEOUT) {
            showTimeout()
            return
        }
        // If the device has neither floating feature, the value is treated as 1 (on). Otherwise
        // the System setting is read with a default of 1. Example: a feature is present and the
        // setting is 0, so fastChargingOff becomes true.
        val settingValue =
            if (!SemFloatingFeature.getInstance()
                    .getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_NIGHT_MODE") &&
                !SemFloatingFeature.getInstance()
                    .getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_WIRELESS_HV")
            ) 1 else Settings.System.getInt(
                context.contentResolver,
                WIRELESS_FAST_CHARGING,
                1
            )
        logValue(
            settingValue,
            "checkWirelessFastChargeSettingOff settingValue : ",
            TAG
        )
        fastChargingOff = settingValue == 0
        testState = StateType.PREPARE
        // A fresh timer is built for every live run. The same instance is handed to
        // setupSkipButton.
        timer = CountdownTimer(this, 15)
        binding!!.testingLayout!!.visibility = View.VISIBLE
        timer?.start()
        setupSkipButton(actionButtons().skipBtn, timer)
    }

    /**
     * Cancels the timer and clears every pending handler callback, including a DelayedAction
     * posted by canStart. The receiver is then unregistered under the same guard as onStop.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
        handler.removeCallbacksAndMessages(null)
        try {
            context.unregisterReceiver(batteryReceiver)
        } catch (e: Exception) {
            Log.d(TAG, "unregisterReceiver exception occurred")
        }
    }

    /**
     * TEST_STATE and TIMER_REMAIN_TIME are bundle keys. The integers are chargingMessage codes.
     * WIRELESS_FAST_CHARGING is the Settings.System key read in onInit.
     */
    companion object {
        private const val TEST_STATE = "test_state"
        private const val TIMER_REMAIN_TIME = "Timer_remain_time"
        private const val TAG = "WirelessChargingDiagnosis"
        const val FAST_CHARGING_ON = 1
        const val NORMAL_MESSAGE = 0
        private const val BATTERY_PROTECTION_VALUE = 4
        private const val BATTERY_OVERHEAT = 2
        private const val BATTERY_COLD = 3
        private const val TEST_NOT_DETECTED = 5
        private const val WIRELESS_FAST_CHARGING = "wireless_fast_charging"
    }
}
