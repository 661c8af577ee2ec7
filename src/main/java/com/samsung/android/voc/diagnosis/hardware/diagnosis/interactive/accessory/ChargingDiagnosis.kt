/*
 * Runs an interactive cable-charging check and turns what it finds into a pass or fail result with
 * repair hints and help options. restoreState picks one of three routes: it replays a saved
 * result, applies an error code forced by the diagnostics config, or starts a live run. A live run
 * registers a battery-change receiver, looks for connected USB devices, reads the fast-charging
 * setting and starts a countdown. finishTest is the one place where chargeSpeed, chargingMessage,
 * fastChargingOff and fullyCharged become repair types, result text and help options.
 * putResultDetails stores those four fields as strings, which restoreState parses back. saveState
 * and restoreState carry the run state and the remaining countdown time in a Bundle.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.voc.R
import com.samsung.android.voc.common.configmode.DiagnosticsConfig
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.BaseInteractiveDiagnosis
import unnamed.BatteryProtectionUtils
import unnamed.ChargingClickListener
import unnamed.ChargingReceiver
import unnamed.CommonUtils
import unnamed.DiagnosisAction
import unnamed.DiagnosisCountDownTimer
import unnamed.DiagnosticsConfigUtils
import unnamed.LogUtils
import unnamed.SystemPropertyReader
import unnamed.SystemPropertyUtils
import unnamed.ViewBindingUtil
import unnamed.ViewDiagnosisDetailPlugBinding

class ChargingDiagnosis(context: Context) : BaseInteractiveDiagnosis(context, DiagnosisType.CABLE_CHARGING) {
    private var accessoryConnected = false
    /**
     * Registered in restoreState and unregistered in showTimeoutView, stop and release, so each of
     * those paths must run with registration in the expected state.
     */
    private val chargerReceiver: BroadcastReceiver = ChargingReceiver(this, 0)
    /**
     * Status code read by showStatusMessage and finishTest: 2 to 8 select a warning message and a
     * matching repair type, and any other value shows no message of its own.
     */
    private var chargingMessage = 0
    /**
     * Speed level used by chargeSpeedText: 1 to 6 pick a label and any other value falls back to
     * the normal label; 0 also hides the speed text in finishTest.
     */
    private var chargeSpeed = 0
    /**
     * The five expected values together describe one USB device that restoreState leaves out when
     * deciding whether an accessory is connected.
     */
    private val expectedDevicePath = "/dev/bus/usb/001/002"
    private val expectedManufacturer = "Qualcomm, Incorporated"
    private val expectedProductId = 37022
    private val expectedProductName = "Qualcomm CDMA Technologies MSM"
    private val expectedVendorId = 1478
    private var fastChargingOff = false
    private var finished = false
    private var fullyCharged = false
    private val pluggedKey = "charger_isPlugged"
    private val finishedKey = "charger_isFinished"
    /**
     * Fallback countdown value, also the default when the Bundle has no saved time; startMeasuring
     * overwrites it with the paused countdown's remaining time.
     */
    private var remainingTime = 10L
    private lateinit var binding: ViewDiagnosisDetailPlugBinding
    private var checked = false
    private var countdown: DiagnosisCountDownTimer? = null
    private var pending = false
    /**
     * Only TIMEOUT changes behaviour: it is saved by name and makes restoreState show the timeout
     * view again instead of restarting the countdown.
     */
    private var state = StateType.PREPARE
    private var timer: Timer? = null

    enum class StateType {
        PREPARE,
        TIMEOUT
    }

    /**
     * Booleans are stored as "1" or "0" and integers as decimal strings, the exact forms
     * restoreState compares and parses when it replays a result.
     */
    override fun putResultDetails() {
        val result = hashMapOf<DiagnosisDetailResultType, String?>(
            DiagnosisDetailResultType.CHARGER_CHARGING_SPEED to chargeSpeed.toString(),
            DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED to (if (fullyCharged) "1" else "0"),
            DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE to chargingMessage.toString(),
            DiagnosisDetailResultType.CHARGER_FAST_CHARGING_OPTION_OFF to (if (fastChargingOff) "1" else "0")
        )
        setDetailResults(result)
        Log.i("ChargingDiagnosis", result.toString())
    }

    override fun createView(container: ViewGroup, attachToRoot: Boolean): View {
        binding = ViewBindingUtil.inflate<ViewDiagnosisDetailPlugBinding>(
            LayoutInflater.from(context),
            R.layout.view_diagnosis_detail_plug,
            container,
            false
        )
        contentView = binding.contentLayout
        initTitleLayout(binding.commonTitleLayout)
        binding.resultFunctionLayout.headerText.visibility = View.GONE
        binding.descriptionText.visibility = View.GONE
        if (!CommonUtils.isFolded) {
            binding.resultLayout.dividerView.visibility = View.GONE
        }
        binding.guideText.visibility = View.VISIBLE
        binding.guideText.setText(R.string.diagnosis_connect_charge)
        binding.descriptionText.visibility = View.GONE
        initButtons(buttonBinding().positiveButton, buttonBinding().negativeButton)
        return binding.root
    }

    /**
     * Maps chargeSpeed to a label inside the shared speed string. For example, 3 gives the fast
     * label, 6 gives the third super-fast label, and 0, 7 or a negative value give the normal
     * label.
     */
    private val chargeSpeedText: String
        get() {
            if (chargeSpeed == 1) {
                val slow = context.getString(R.string.diagnosis_charge_charge_speed_slow)
                return context.getString(R.string.diagnosis_charge_charge_speed, slow)
            }
            if (chargeSpeed == 2) {
                val normal = context.getString(R.string.diagnosis_charge_charge_speed_normal)
                return context.getString(R.string.diagnosis_charge_charge_speed, normal)
            }
            if (chargeSpeed == 3) {
                val fast = context.getString(R.string.diagnosis_charge_charge_speed_fast)
                return context.getString(R.string.diagnosis_charge_charge_speed, fast)
            }
            if (chargeSpeed == 4) {
                val superFast1 = context.getString(R.string.diagnosis_charge_charge_speed_super_fast)
                return context.getString(R.string.diagnosis_charge_charge_speed, superFast1)
            }
            if (chargeSpeed == 5) {
                val superFastX2 = context.getString(R.string.diagnosis_charge_charge_speed_super_fast_2)
                return context.getString(R.string.diagnosis_charge_charge_speed, superFastX2)
            }
            if (chargeSpeed != 6) {
                val normal2 = context.getString(R.string.diagnosis_charge_charge_speed_normal)
                return context.getString(R.string.diagnosis_charge_charge_speed, normal2)
            }
            val superFastX3 = context.getString(R.string.diagnosis_charge_charge_speed_super_fast_3)
            return context.getString(R.string.diagnosis_charge_charge_speed, superFastX3)
        }

    /**
     * Picks one message from a fixed priority order, so codes 2 to 7 win over fastChargingOff and
     * only code 8 combines with it. The view is made visible first and hidden again only in the
     * final branch.
     */
    private fun showStatusMessage() {
        binding.messageText.visibility = View.VISIBLE
        if (chargingMessage == 2) {
            binding.messageText.setText(R.string.diagnosis_charge_battery_overheat_message)
        } else if (chargingMessage == 3) {
            binding.messageText.setText(R.string.diagnosis_charge_battery_cold_message)
        } else if (chargingMessage == 4) {
            binding.messageText.setText(R.string.diagnosis_charge_make_sure_to_connect)
        } else if (chargingMessage == 5) {
            binding.messageText.setText(R.string.diagnosis_charge_check_charger_cable)
        } else if (chargingMessage == 6) {
            binding.messageText.text = """
                ${context.getString(R.string.diagnosis_charge_not_regonized_1)}
                
                ${context.getString(R.string.diagnosis_charge_not_regonized_2)}
                """.trimIndent()
        } else if (chargingMessage == 7) {
            binding.messageText.setText(R.string.diagnosis_charge_battery_aicl)
            binding.aiclText.setText(R.string.diagnosis_charge_battery_aicl_need_to_check)
            binding.aiclText.visibility = View.VISIBLE
        } else if (fastChargingOff && chargingMessage == 8) {
            binding.messageText.text = """
                ${context.getString(R.string.diagnosis_charge_battery_protection)}
                
                ${context.getString(R.string.diagnosis_charge_setting_notice)}
                """.trimIndent()
            binding.protectionText.setText(R.string.diagnosis_charge_battery_protection_turned_on)
            binding.protectionText.visibility = View.VISIBLE
            binding.fastChargingText.setText(R.string.diagnosis_charge_battery_fast_charging_turned_off)
            binding.fastChargingText.visibility = View.VISIBLE
        } else if (chargingMessage == 8) {
            binding.messageText.setText(R.string.diagnosis_charge_battery_protection)
            binding.protectionText.setText(R.string.diagnosis_charge_battery_protection_turned_on)
            binding.protectionText.visibility = View.VISIBLE
        } else if (fastChargingOff) {
            binding.messageText.setText(R.string.diagnosis_charge_setting_notice)
            binding.fastChargingText.setText(R.string.diagnosis_charge_battery_fast_charging_turned_off)
            binding.fastChargingText.visibility = View.VISIBLE
        } else {
            binding.messageText.visibility = View.GONE
        }
    }

    /**
     * Records TIMEOUT so saveState keeps it, and swaps the progress view for the two answer
     * buttons. The receiver is unregistered here without a guard, so it must be registered when
     * this runs.
     */
    private fun showTimeoutView() {
        state = StateType.TIMEOUT
        buttonBinding().skipBtn.visibility = View.GONE
        binding.progressLayout.visibility = View.GONE
        buttonBinding().positiveButton.visibility = View.VISIBLE
        buttonBinding().negativeButton.visibility = View.VISIBLE
        buttonBinding().positiveButton.setOnClickListener(ChargingClickListener(this, 0))
        buttonBinding().negativeButton.setOnClickListener(ChargingClickListener(this, 1))
        binding.guideText.visibility = View.VISIBLE
        binding.guideText.text = context.getString(R.string.connect_charger_usb_time_out_message)
        context.unregisterReceiver(chargerReceiver)
    }

    /**
     * Stops both timers and marks the run finished before building the result, so no later tick
     * can act on a completed test.
     */
    private fun finishTest(result: Boolean) {
        timer?.cancel()
        finished = true
        countdown?.cancel()
        binding.progressLayout.visibility = View.GONE
        buttonBinding().skipBtn.visibility = View.GONE
        resultHelper.reset()
        val validDiagnosisTypes = ArrayList<DiagnosisRepairType>()
        // A pass always includes the success type plus one extra type per warning. For example,
        // code 8 with fast charging off gives SUCCESS, BATTERY_PROTECTION_ON and
        // FAST_CHARGING_OFF. A fail gives only CABLE_CHARGING_FAIL.
        if (result) {
            validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_SUCCESS)
            if (chargingMessage == 8) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_BATTERY_PROTECTION_ON)
            }
            if (fastChargingOff) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_BATTERY_FAST_CHARGING_OFF)
            }
            if (chargingMessage == 7) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_BATTERY_AICL)
            }
            if (chargingMessage == 4) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_BATTERY_CABLE_LOOSELY_INSERTED)
            }
            if (chargingMessage == 5) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_VOLTAGE_DROP)
            }
            if (chargingMessage == 2) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_TEMPERATURE_HIGH)
            }
            if (chargingMessage == 3) {
                validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_TEMPERATURE_LOW)
            }
        } else {
            validDiagnosisTypes.add(DiagnosisRepairType.CABLE_CHARGING_FAIL)
        }
        setResult(result, validDiagnosisTypes)
        val isFolded = CommonUtils.isFolded
        // When isFolded is true, the result layout is shown and the diagnosis completes at once,
        // so none of the text, buttons or function list below is built.
        if (isFolded) {
            binding.guideText.visibility = View.GONE
            resultHelper.showResult(binding.resultLayout)
            completeDiagnosis()
            return
        }
        val statusMessage = if (result) R.string.normal else R.string.diagnosis_buds_cable_charging_not_working
        showResultText(statusMessage)
        binding.guideText.visibility = View.GONE
        // After a pass the two answer buttons are no longer needed, while retry and repair are set
        // up for both outcomes.
        if (result) {
            buttonBinding().positiveButton.visibility = View.GONE
            buttonBinding().negativeButton.visibility = View.GONE
        }
        initRetryButton(buttonBinding().retryBtn)
        initRepairButton(buttonBinding().repairBtn, validDiagnosisTypes)
        val supportFunction = ArrayList<DiagnosisFunctionType>()
        if (result) {
            run {
                // The speed is shown only for a nonzero speed, a battery that is not full, no
                // protection or AICL code, fast charging on, and a build whose characteristics are
                // not "desktop". return@run skips the line that hides it. For example, speed 3
                // with code 0 shows the fast label.
                if (chargeSpeed != 0 && !fullyCharged
                    && chargingMessage != 8 && !fastChargingOff && chargingMessage != 7) {
                    AtomicBoolean(false)
                    if (!SystemPropertyUtils.isValueEquals(SystemPropertyReader.INSTANCE, "ro.build.characteristics", "", "desktop")) {
                        binding.speedText.visibility = View.VISIBLE
                        binding.speedText.text = chargeSpeedText
                        return@run
                    }
                }
                binding.speedText.visibility = View.GONE
            }
            showStatusMessage()
            // The limit text is formatted twice: the maximum level goes into the value string, and
            // that string goes into the sentence.
            if (BatteryProtectionUtils.isEnabled()) {
                val maxValueString = java.lang.String.format(
                    context.getString(R.string.diagnosis_charge_battery_protection_max_value),
                    *arrayOf<Any?>(BatteryProtectionUtils.getMaxLevel())
                )
                binding.protectionMaxText.text = java.lang.String.format(
                    context.getString(R.string.diagnosis_charge_battery_protection_max),
                    *arrayOf<Any?>(maxValueString)
                )
                binding.protectionMaxText.visibility = View.VISIBLE
            }
            // The pass list grows in this order: optional fast-charging settings, FAQ, AI chat,
            // then optional protection settings. ERROR_REPORTS is appended afterwards for both
            // outcomes.
            if (fastChargingOff) {
                supportFunction.add(DiagnosisFunctionType.FAST_CHARGING_SETTINGS)
            }
            supportFunction.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS)
            supportFunction.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
            if (BatteryProtectionUtils.isEnabled()) {
                supportFunction.add(DiagnosisFunctionType.BATTERY_PROTECTION_SETTINGS)
            }
        } else {
            showStatusMessage()
            supportFunction.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
            supportFunction.add(DiagnosisFunctionType.TEXT_CHAT)
            supportFunction.add(DiagnosisFunctionType.CALL_US)
            supportFunction.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER)
            supportFunction.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
        }
        supportFunction.add(DiagnosisFunctionType.ERROR_REPORTS)
        // Protection settings are also offered for code 8 on a fail. The membership check stops a
        // second copy after a pass where protection was already enabled.
        if (chargingMessage == 8 && DiagnosisFunctionType.BATTERY_PROTECTION_SETTINGS !in supportFunction) {
            supportFunction.add(DiagnosisFunctionType.BATTERY_PROTECTION_SETTINGS)
        }
        initFunctionLayout(
            binding.resultFunctionLayout,
            supportFunction,
            if (result) DiagnosisAppResultType.MOBILE_CHARGING_PASS_1 else DiagnosisAppResultType.MOBILE_CHARGING_FAIL_1
        )
        binding.resultFunctionLayout.root.visibility = View.VISIBLE
        // Receives the six detail views that the branches above may have filled or hidden.
        updateResultViews(
            binding.speedText,
            binding.messageText,
            binding.aiclText,
            binding.protectionText,
            binding.fastChargingText,
            binding.protectionMaxText
        )
    }

    /**
     * When isFolded is false, it returns true at once. Otherwise it pauses the countdown, keeps
     * the remaining time in remainingTime, posts action 4 and returns false.
     */
    override fun startMeasuring(): Boolean {
        if (!CommonUtils.isFolded) {
            return true
        }
        countdown?.let {
            remainingTime = it.pause()
        }
        postAction(DiagnosisAction(this, 4))
        return false
    }

    /**
     * The unregister is guarded because the receiver may already have been removed by
     * showTimeoutView, and unregistering a receiver that is not registered throws.
     */
    override fun stop() {
        super.stop()
        try {
            context.unregisterReceiver(chargerReceiver)
        } catch (e: Exception) {
            Log.d("ChargingDiagnosis", "unregisterReceiver exception occurred")
        }
    }

    override fun saveState(outState: Bundle) {
        outState.putBoolean(pluggedKey, accessoryConnected)
        outState.putBoolean(finishedKey, finished)
        countdown?.let {
            // The remaining time is written only when a countdown exists; otherwise restoreState
            // falls back to 10.
            outState.putLong("Timer_remain_time", it.getRemainTime())
        }
        outState.putString("test_state", state.name)
    }

    override fun restoreState(savedState: Bundle?) {
        super.restoreState(savedState)
        remainingTime = savedState?.getLong("Timer_remain_time", 10L) ?: 10L
        state = savedState?.let {
            // getString with a default does not return null here, but valueOf throws if the stored
            // name is not a StateType.
            StateType.valueOf(it.getString("test_state", StateType.PREPARE.name)!!)
        } ?: StateType.PREPARE
        if (savedState != null) {
            accessoryConnected = savedState.getBoolean(pluggedKey, false)
            finished = savedState.getBoolean(finishedKey, false)
        }
        // Measured fields start from their defaults here, so a replayed or fresh run does not
        // reuse values from an earlier one.
        finished = false
        accessoryConnected = false
        chargingMessage = 0
        pending = false
        checked = false
        fastChargingOff = false
        chargeSpeed = 0
        fullyCharged = false
        // A saved result is replayed without registering the receiver or starting a countdown. Bad
        // or missing numbers become 0 and flags are true only for "1", then finishTest redraws the
        // stored outcome.
        if (hasResult()) {
            val resultDetails = getDetailResults()
            chargeSpeed = try {
                resultDetails[DiagnosisDetailResultType.CHARGER_CHARGING_SPEED]?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                0
            }
            binding.speedText.text = chargeSpeedText
            
            chargingMessage = try {
                resultDetails[DiagnosisDetailResultType.CHARGER_CHARGING_MESSAGE]?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                0
            }
            fullyCharged = "1" == resultDetails[DiagnosisDetailResultType.CHARGER_IS_FULL_CHARGED]
            fastChargingOff = "1" == resultDetails[DiagnosisDetailResultType.CHARGER_FAST_CHARGING_OPTION_OFF]
            
            finishTest(isPassed())
            return
        }
        // A config-forced code skips measuring. For example, 5 sets the code to 5 and the speed to
        // 1, which gives a pass with SUCCESS and VOLTAGE_DROP, the slow label and the check-cable
        // message. 6 forces a fail, and 0 falls through to a live run.
        if (DiagnosticsConfigUtils.isEnabled()) {
            val accessoryError = DiagnosticsConfig.CABLE_CHARGING_ERROR.getValue()
            chargingMessage = accessoryError
            when (accessoryError) {
                // 0 continues with the real measurement
                0 -> {}
                1 -> {
                    fastChargingOff = true
                    finishTest(true)
                    return
                }
                2, 3, 7, 8 -> {
                    finishTest(true)
                    return
                }
                4, 5 -> {
                    chargeSpeed = 1
                    finishTest(true)
                    return
                }
                6 -> {
                    finishTest(false)
                    return
                }
                else -> return
            }
        }
        // Registration has to come before the TIMEOUT check, because showTimeoutView unregisters
        // the receiver without a guard.
        CommonUtils.registerReceiverCompat(context, chargerReceiver, IntentFilter("android.intent.action.BATTERY_CHANGED"), 2)
        if (state == StateType.TIMEOUT) {
            showTimeoutView()
            return
        }
        (context.getSystemService("usb") as UsbManager?)?.let { usbManager ->
            val accessoryList = usbManager.accessoryList ?: emptyArray()
            // Ignore the built-in modem device, it is not an external accessory
            val deviceList = usbManager.deviceList?.filter { (_, device) ->
                device?.deviceName != expectedDevicePath ||
                device.productId != expectedProductId ||
                device.vendorId != expectedVendorId ||
                expectedManufacturer != device.manufacturerName ||
                expectedProductName != device.productName
            } ?: emptyMap()
            accessoryConnected = accessoryList.isNotEmpty() || deviceList.isNotEmpty()
        }
        AtomicBoolean(false)
        val isDesktop = SystemPropertyUtils.isValueEquals(SystemPropertyReader.INSTANCE, "ro.build.characteristics", "", "desktop")
        // The setting is 0 when fast charging is off. Devices with the PD_HV feature read
        // super_fast_charging, HV-only devices read adaptive_fast_charging, and all others use 1,
        // which means on. For example, adaptive_fast_charging set to 0 on an HV-only device makes
        // fastChargingOff true.
        fastChargingOff = if (isDesktop) false else {
            val settingValue = if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_PD_HV")) {
                Settings.System.getInt(context.contentResolver, "super_fast_charging", 1)
            } else if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_HV")) {
                Settings.System.getInt(context.contentResolver, "adaptive_fast_charging", 1)
            } else {
                1
            }
            LogUtils.logInfo(settingValue, "checkFastChargeSettingCheck settingValue : ", "ChargingDiagnosis")
            settingValue == 0
        }
        // A countdown is always created so saveState and startMeasuring can reach it, but it is
        // started and shown, with its skip button, only while finished is false.
        val newCountdown = DiagnosisCountDownTimer(this, 4)
        countdown = newCountdown
        if (!finished) {
            newCountdown.start()
            binding.progressLayout.visibility = View.VISIBLE
            initSkipButton(buttonBinding().skipBtn, newCountdown)
        }
    }

    /**
     * Cancels both timers, then unregisters the receiver with the same guard as stop, since an
     * earlier path may have removed it.
     */
    override fun release() {
        super.release()
        timer?.cancel()
        countdown?.cancel()
        try {
            context.unregisterReceiver(chargerReceiver)
        } catch (e: Exception) {
            Log.d("ChargingDiagnosis", "unregisterReceiver exception occurred")
        }
    }
}
