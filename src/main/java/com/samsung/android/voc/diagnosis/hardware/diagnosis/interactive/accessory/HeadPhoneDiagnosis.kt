/*
 * Runs an interactive wired-headphone check: the user connects headphones, plays a test sound,
 * confirms whether it was heard, and a pass or fail result is reported. The status field decides
 * which screen is drawn. INIT shows a connect prompt with a countdown, and PLUGGED_IN offers a
 * play button. PLAYING plays the sound and moves to PLAY_DONE after 5 seconds, where yes or no
 * leads to the success or fail result. TIMEOUT asks whether headphones are connected.
 * onViewCreated restores status, countdown time and the paused flag from the keys
 * onSaveInstanceState writes, registers a broadcast receiver and redraws the screen for the
 * restored status; onStop stops playback, unregisters the receiver and cancels the countdown.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.voc.R
import com.samsung.android.voc.data.config.AppConfig
import com.samsung.android.voc.data.configmode.Config
import com.samsung.android.voc.diagnosis.common.DiagnosisAppResultType
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType
import com.samsung.android.voc.diagnosis.common.DiagnosisRepairType
import com.samsung.android.voc.diagnosis.common.DiagnosisType
import java.util.Locale
import unnamed.AppLog
import unnamed.AudioCheck
import unnamed.BaseDiagnosis
import unnamed.BindingInflater
import unnamed.DeviceUtils
import unnamed.DiagnosisCountDownTimer
import unnamed.DiagnosisUtils
import unnamed.HtmlStringHelper
import unnamed.SoundPlayer
import unnamed.StringChecks
import unnamed.StringUtil
import unnamed.ViewDiagnosisDetailCommonBinding

class HeadPhoneDiagnosis(context: Context) :
    BaseDiagnosis(context, DiagnosisType.WIRED_EARPHONES) {
    /**
     * Screen states of the check; the current one is saved by name and restored with valueOf, so
     * renaming a constant breaks restoring older saved state.
     */
    enum class HeadPhoneStatus {
        INIT, PLUGGED_IN, TIMEOUT, PLAYING, PLAY_DONE
    }

    var status: HeadPhoneStatus = HeadPhoneStatus.INIT
    /**
     * Countdown value kept while the timer is paused, saved under "Timer_remain_time"; it defaults
     * to 10, the same value showConnectPrompt resets the countdown to.
     */
    var remainingTime = 10L

    /**
     * Set by onBackPressed in continuous mode and persisted, so a recreated screen pauses the
     * countdown again instead of letting it run.
     */
    var timerPaused: Boolean = false

    val receiver = HeadPhoneReceiver(this)

    /**
     * Both timers are created only in onViewCreated after the early result return, so they stay
     * null on a screen that only shows an existing result.
     */
    var timer2: DiagnosisCountDownTimer? = null
    var timer: SoundPlayer? = null

    /**
     * Assigned in onCreateView; any show method called before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDiagnosisDetailCommonBinding

    fun playSound() {
        // A restored PLAYING state skips the audibility check and replays directly; otherwise
        // nothing happens unless ensureAudible returns true.
        if ((status == HeadPhoneStatus.PLAYING) || AudioCheck.ensureAudible(
                context,
                this,
                null
            )
        ) {
            binding.descriptionText.visibility = View.GONE
            status = HeadPhoneStatus.PLAYING
            soundContainer.start(binding.soundLayout)
            try {
                // Plays for the output type found by getDeviceType, which is -1 when no wired or
                // USB output exists; an IllegalStateException is only logged, so the play-done
                // prompt below still follows.
                timer?.play(getDeviceType())
            } catch (e: IllegalStateException) {
                AppLog.e("PlaySound exception" + e)
            }
            // The play-done prompt always appears 5 seconds after starting, whether or not the
            // sound played; each call posts its own delayed prompt.
            handler.postDelayed({
                showPlayDonePrompt()
            }, 5000)
        }
    }

    fun showConnectPrompt() {
        status = HeadPhoneStatus.INIT
        // Restarts the countdown from 10 each time the connect prompt is shown.
        timer2?.reset(10)
        binding.descriptionText.visibility = View.GONE
        binding.guideText.visibility = View.VISIBLE
        binding.guideText.setText(R.string.connect_earphone)
        binding.timerText.visibility = View.VISIBLE
        skipButton(commonLayout().skipBtn, timer2)
    }

    fun showPluggedInState() {
        status = HeadPhoneStatus.PLUGGED_IN
        // Cancels the countdown so it cannot move the screen on after headphones are detected.
        timer2?.cancel()
        binding.timerText.visibility = View.GONE
        commonLayout().skipBtn.visibility = View.GONE
        commonLayout().positiveButton.visibility = View.GONE
        commonLayout().negativeButton.visibility = View.GONE
        binding.guideText.visibility = View.GONE
        binding.descriptionText.text =
            HtmlStringHelper.builder(
                context,
                R.string.diagnosis_wired_headphones_are_connected,
                true
            )
                .append(R.string.diagnosis_wired_headphones_play_and_listen, false).build()
        binding.descriptionText.visibility = View.VISIBLE
        commonLayout().playButton.visibility = View.VISIBLE
        commonLayout().playButton.setOnClickListener { v: View? -> playSound() }
    }

    fun showPlayDonePrompt() {
        // Stops the sound animation started in playSound before the yes or no question is shown.
        soundContainer.stop()
        status = HeadPhoneStatus.PLAY_DONE
        commonLayout().playButton.visibility = View.GONE
        commonLayout().positiveButton.visibility = View.VISIBLE
        commonLayout().negativeButton.visibility = View.VISIBLE
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text =
            context.getString(R.string.diagnosis_wired_headphones_can_you_hear)
        commonLayout().positiveButton.setOnClickListener { v: View? -> showSuccessResult() }
        commonLayout().negativeButton.setOnClickListener { v: View? -> showFailResult() }
    }

    // True when an attached USB device exposes an audio interface.
    fun hasUsbAudioDevice(): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager
        // Only the interface class is checked, not its direction, and the first matching interface
        // on any device returns true.
        if (usbManager != null && usbManager.deviceList != null) {
            for (usbDevice in usbManager.deviceList.values) {
                if (usbDevice != null) {
                    for (i in 0 until usbDevice.interfaceCount) {
                        val usbInterface = usbDevice.getInterface(i)
                        if (usbInterface.interfaceClass == UsbConstants.USB_CLASS_AUDIO) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * From here, the positive button goes through playSound and its audibility check, and the
     * negative button reports failure.
     */
    fun showTimeoutState() {
        status = HeadPhoneStatus.TIMEOUT
        binding.guideText.visibility = View.GONE
        binding.descriptionText.visibility = View.VISIBLE
        binding.descriptionText.text =
            context.getString(R.string.diagnosis_wired_headphones_are_connected_q)
        commonLayout().positiveButton.visibility = View.VISIBLE
        commonLayout().negativeButton.visibility = View.VISIBLE
        commonLayout().positiveButton.setOnClickListener { v: View? -> playSound() }
        commonLayout().negativeButton.setOnClickListener { v: View? -> showFailResult() }
    }

    fun showSuccessResult() {
        val repairType: List<DiagnosisRepairType> =
            arrayListOf(DiagnosisRepairType.WIRED_EARPHONES_SUCCESS)
        // The result is reported before any UI change, so it is recorded in both continuous and
        // single-test modes.
        reportResult(true, repairType)
        // In continuous mode the sound layout is released and the screen finishes at once;
        // otherwise the result screen with retry, repair and follow-up actions is shown.
        if (DiagnosisUtils.isContinuousMode) {
            soundContainer.release(binding.soundLayout)
            finish()
        } else {
            setTitle(R.string.normal)
            setRetryButton(commonLayout().retryBtn)
            setRepairButton(commonLayout().repairBtn, repairType)
            binding.resultFunctionLayout.container.visibility = View.VISIBLE
            val functions2: MutableList<DiagnosisFunctionType> = ArrayList()
            functions2.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
            functions2.add(DiagnosisFunctionType.ERROR_REPORTS)
            showResultFunctions(
                binding.resultFunctionLayout,
                functions2,
                DiagnosisAppResultType.MOBILE_EARPHONE_PASS_1
            )
        }
    }

    fun showFailResult() {
        val repairType: List<DiagnosisRepairType> =
            arrayListOf(DiagnosisRepairType.WIRED_EARPHONES_FAIL)
        reportResult(false, repairType)
        if (DiagnosisUtils.isContinuousMode) {
            soundContainer.release(binding.soundLayout)
            finish()
        } else {
            setTitle(R.string.diagnosis_wired_headphones_error_title)
            setRetryButton(commonLayout().retryBtn)
            setRepairButton(commonLayout().repairBtn, repairType)
            binding.failDescription.visibility = View.VISIBLE
            binding.failInfoLayout.visibility = View.VISIBLE
            // Picks the hint text in order: a "desktop" build characteristic wins, then a
            // forced-tablet config equal to "true" in any case or a tablet device, otherwise the
            // default text.
            binding.failDescription.setText(
                if (StringChecks.propertyMatches(
                        DeviceUtils.systemProperties,
                        "ro.build.characteristics",
                        "",
                        "desktop"
                    )
                ) R.string.diagnosis_headphone_fail_desktop else if (StringUtil.configValue(
                        Config.ForceTabletDeviceForStringCheck,
                        "target",
                        false,
                        Config.ForceTabletDeviceForStringCheck
                    )?.lowercase(
                        Locale.ROOT
                    ) == "true" || DeviceUtils.isTablet()
                ) R.string.diagnosis_headphone_fail_tablet else R.string.diagnosis_headphone_fail
            )
            binding.resultFunctionLayout.container.visibility = View.VISIBLE
            val functions2: MutableList<DiagnosisFunctionType> = ArrayList()
            functions2.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL)
            functions2.add(DiagnosisFunctionType.TEXT_CHAT)
            functions2.add(DiagnosisFunctionType.CALL_US)
            functions2.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER)
            functions2.add(DiagnosisFunctionType.SERVICE_AI_CHAT)
            functions2.add(DiagnosisFunctionType.ERROR_REPORTS)
            showResultFunctions(
                binding.resultFunctionLayout,
                functions2,
                DiagnosisAppResultType.MOBILE_EARPHONE_FAIL_1
            )
        }
    }

    /**
     * Builds the common diagnosis layout and wires the title and positive and negative buttons
     * before onViewCreated picks the screen state.
     */
    override fun onCreateView(parent: ViewGroup, isLand: Boolean): View {
        binding = BindingInflater
            .inflate(LayoutInflater.from(context), R.layout.view_diagnosis_detail_common, parent, false)
        binding.guideText.setText(R.string.connect_earphone)
        contentView = binding.contentLayout
        setupTitleLayout(binding.commonTitleLayout)
        setupButtons(commonLayout().positiveButton, commonLayout().negativeButton)
        return binding.root
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        // An existing result is redrawn and the method returns before timers or the receiver are
        // set up.
        if (hasResult()) {
            if (isPassed()) {
                showSuccessResult()
            } else {
                showFailResult()
            }
            return
        }
        // Restores the state name written by onSaveInstanceState; a stored name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        status =
            if ((savedInstanceState != null) && savedInstanceState.containsKey("HeadPhoneStatus")) {
                HeadPhoneStatus.valueOf(
                    savedInstanceState.getString("HeadPhoneStatus", "INIT")
                )
            } else {
                HeadPhoneStatus.INIT
            }
        remainingTime = savedInstanceState?.getLong("Timer_remain_time", 10)
            ?: 10
        timerPaused = savedInstanceState?.getBoolean("headphone_diagnosis_timer_paused", false)
            ?: false
        // The countdown and sound player are created fresh on every view creation; the numeric
        // arguments are passed as given.
        timer2 = DiagnosisCountDownTimer(this, 8)

        this.timer = SoundPlayer(7)
        // The receiver listens for headset plug, USB attach and becoming-noisy broadcasts; it is
        // unregistered in onStop.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        DiagnosisUtils.registerReceiver(
            context,
            receiver,
            intentFilter,
            Context.RECEIVER_EXPORTED
        )
        // Redraws the screen for the restored state; only INIT starts the countdown.
        if (status == HeadPhoneStatus.INIT) {
            showConnectPrompt()
            timer2?.start()
        } else if (status == HeadPhoneStatus.TIMEOUT) {
            showTimeoutState()
        } else if (status == HeadPhoneStatus.PLUGGED_IN) {
            showPluggedInState()
        } else if (status == HeadPhoneStatus.PLAYING) {
            playSound()
        } else if (status == HeadPhoneStatus.PLAY_DONE) {
            showPlayDonePrompt()
        }
        // If a USB audio device is already attached at INIT, the connect prompt is skipped, and
        // showPluggedInState cancels the countdown just started.
        if (hasUsbAudioDevice() && status == HeadPhoneStatus.INIT) {
            showPluggedInState()
        }
        // The audibility check runs here only on first creation, not after a restore.
        if (savedInstanceState == null) {
            AudioCheck.ensureAudible(context, this, null)
        }
        // Pauses at once and again after a post, and shows the saved remaining value instead of
        // the live countdown.
        if (timerPaused) {
            timer2?.pause()
            binding.timerText
                .text = remainingTime.toString()
            post(Runnable { timer2?.pause() })
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Stops playback and cancels the player's scope before the receiver is unregistered.
            timer?.let { it ->
                it.stop()
                HtmlStringHelper.cancelScope(it.scope, null)
            }
            // Any exception, such as unregistering a receiver that was never registered because
            // onViewCreated returned early, is logged, and the steps after the failing one are
            // skipped.
            context.unregisterReceiver(receiver)
            timer2?.cancel()
        } catch (e: Exception) {
            Log.e("HeadPhoneDiagnosis", e.message, e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.stop()
    }

    /**
     * Outside continuous mode it returns true at once; in continuous mode it stores the remaining
     * time, marks the timer paused, cancels it after a post and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (!DiagnosisUtils.isContinuousMode) {
            return true
        } else if (timer2 != null) {
            remainingTime = timer2!!.pause()
            timerPaused = true
            post { timer2!!.cancel() }
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The stored paused value is preferred because the timer is cancelled after a back press;
        // with neither, no time is saved and restore falls back to 10.
        if (timerPaused) {
            outState.putLong("Timer_remain_time", remainingTime)
        } else if (timer2 != null) {
            outState.putLong("Timer_remain_time", timer2!!.getRemainingTime())
        }
        outState.putString("HeadPhoneStatus", status.name)
        outState.putBoolean("headphone_diagnosis_timer_paused", timerPaused)
    }

    override fun onDetach() {}

    /**
     * Returns the type of the first output that is wired headphones, a wired headset, a USB
     * headset or a USB device, or -1 when none is found; it uses the app-level context.
     */
    fun getDeviceType(): Int {
        val audioManager =
            AppConfig.getInstance().context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        for (info in devices) {
            val type = info.type
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_USB_HEADSET || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                AppLog.d("connected type is : $type")
                return type
            }
        }
        return -1
    }

}
