/*
 * Runs a six-box PIN pad that registers a new app PIN, verifies the stored one, or changes it,
 * with the mode read from the launching intent. Every box feeds its text changes back into the
 * activity, which rebuilds the whole PIN from all boxes, tracks repeated-digit and run patterns,
 * and acts once six digits are present. A new PIN takes two passes: the first entry is kept in
 * tempPinNumber and the second must match it. Wrong PINs raise a persisted failure count, and at
 * some counts a persisted deadline locks the pad behind a countdown that ends by recreating the
 * activity. Change mode switches to new-PIN entry once the old PIN matches.
 */
package com.samsung.android.rewards.ui.auth

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.CommonLib
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils
import com.samsung.android.rewards.common.frameworkInterface.APIFactory
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

/**
 * The activity is itself the TextWatcher and focus listener for all six boxes, so every callback
 * below can come from any box.
 */
class RegisterPinActivity : RewardsBaseActivity(), TextWatcher,
    View.OnFocusChangeListener {
    private lateinit var guideText: TextView

    private lateinit var focusHandler: Handler

    /**
     * Filled in initView in box order, so index i is the box tagged i; anything that indexes it
     * needs initView to have run.
     */
    private val pinEditTextList = ArrayList<EditText>()
    /**
     * Not appended to digit by digit: onTextChanged clears it and rebuilds it from every box, so
     * its length equals the number of filled boxes.
     */
    private val pinNumberBuilder = StringBuilder(6)
    /**
     * First entry of a new PIN; empty means the next six digits are the first pass, otherwise they
     * are the confirmation.
     */
    private var tempPinNumber: String? = null
    /**
     * Both pattern counters only grow during one entry and are reset by clearPinPad; any value
     * above zero makes enterNewPinNumber reject the PIN.
     */
    private var foundedSamePinCount: Int = 0
    private var foundedStraightPinCount: Int = 0
    /**
     * Set by drawIncorrectBorder so that the CharSequence overload of setGuideErrorText can skip
     * redrawing the borders on every countdown tick.
     */
    private var mIncorrectInput: Boolean = false
    /**
     * Guard so that afterTextChanged ignores the text changes that clearPinPad itself causes when
     * it empties each box.
     */
    private var mClearingPinPad: Boolean = false

    /**
     * Loaded from persisted storage in initView and written back on every change, so the count
     * carries across a recreate.
     */
    private var pinFailureCount: Int = 0
    private var mFailViewCountDownTimer: CountDownTimer? = null
    /**
     * Mirrors setEditablePinNumber(false) during a lockout; afterTextChanged and the delete key
     * both do nothing while it is set.
     */
    private var pinEditBlocked: Boolean = false

    // 200: register, 201: verify, 202: change, 203: change (apply new PIN)
    private var pinOperationMode: Int = 0

    /**
     * Box that should hold focus: the one after the last filled digit, kept at 5 once all are
     * filled. Example: 3 digits gives index 3 (the fourth box), 6 digits gives 5.
     */
    private val pinNumberNextIndex: Int
        get() = if (pinNumberBuilder.length == 0) 0 else if (pinNumberBuilder.length >= 6) 5 else pinNumberBuilder.length

    /**
     * If the intent has extras but no mode, verify (201) is used; with no extras the mode stays 0
     * and the range check below turns it into 200 or 202.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rewards_auth_pin_input_layout)

        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                pinOperationMode =
                    extras.getInt("EXTRA_PIN_OPERATION", 201)
            }
            // A register request while a PIN already exists becomes a change, so the current PIN
            // must be entered first.
            if (pinOperationMode == 200 &&
                PropertyUtil.getInstance().isPinSetting(this)
            ) {
                LogUtil.e(TAG, "Already PIN was set!!. But the registration is tried")
                pinOperationMode = 202
            }
            // Out-of-range modes fall back to register or change, depending on whether a PIN is set
            if (pinOperationMode < 200 || pinOperationMode > 203) {
                pinOperationMode = if (!PropertyUtil.getInstance().isPinSetting(this@RegisterPinActivity)) {
                    200
                } else {
                    202
                }
            }
        }

        // Used by onFocusChange to post focus moves on the main thread.
        focusHandler = Handler(mainLooper)

        val toolbar = findViewById<Toolbar>(R.id.srs_toolbar)
        setSupportActionBar(toolbar)
        val abar = supportActionBar
        abar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)))

        // Must run before onResume, which uses guideText and the box list.
        initView()
        tempPinNumber = null
        mIncorrectInput = false
    }

    /**
     * Re-reads both dimension resources, so the guide text padding follows the values for the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        guideText.setPadding(
            0, resources.getDimensionPixelSize(R.dimen.pin_guide_text_margin_top), 0,
            resources.getDimensionPixelSize(R.dimen.pin_input_edit_text_margin_top)
        )
    }

    /**
     * Each box's tag is its index. The failure count is read here so that a recreated activity
     * starts with the persisted value.
     */
    private fun initView() {
        guideText = findViewById(R.id.pin_guide_text)

        val pin1 = findViewById<EditText>(R.id.pin_number1)
        pin1.tag = 0
        pin1.onFocusChangeListener = this
        pin1.addTextChangedListener(this)
        pinEditTextList.add(pin1)
        val pin2 = findViewById<EditText>(R.id.pin_number2)
        pin2.tag = 1
        pin2.onFocusChangeListener = this
        pin2.addTextChangedListener(this)
        pinEditTextList.add(pin2)
        val pin3 = findViewById<EditText>(R.id.pin_number3)
        pin3.tag = 2
        pin3.onFocusChangeListener = this
        pin3.addTextChangedListener(this)
        pinEditTextList.add(pin3)
        val pin4 = findViewById<EditText>(R.id.pin_number4)
        pin4.tag = 3
        pin4.onFocusChangeListener = this
        pin4.addTextChangedListener(this)
        pinEditTextList.add(pin4)
        val pin5 = findViewById<EditText>(R.id.pin_number5)
        pin5.tag = 4
        pin5.onFocusChangeListener = this
        pin5.addTextChangedListener(this)
        pinEditTextList.add(pin5)
        val pin6 = findViewById<EditText>(R.id.pin_number6)
        pin6.tag = 5
        pin6.onFocusChangeListener = this
        pin6.addTextChangedListener(this)
        pinEditTextList.add(pin6)

        pinFailureCount = PropertyPlainUtil.getInstance().pinFailureCount
    }

    /**
     * Refreshes the title and guide text, then either resumes a lockout that is still running or
     * makes the pad editable, and finally asks for the keyboard on the next box.
     */
    override fun onResume() {
        super.onResume()

        if (pinOperationMode == 200) {
            RewardsSALoggingUtils.setScreenId("RW006")
        } else {
            RewardsSALoggingUtils.setScreenId("RW030")
        }

        setTitleAndDescription(pinOperationMode)
        // Negative once the deadline has passed; it is only used when isWaitingPinFailure holds,
        // which needs more than 2000 ms left.
        val remainingWaitingTime = PropertyPlainUtil.getInstance().pinLastFailureTime - System.currentTimeMillis()
        if (isWaitingPinFailure) {
            initFailureWaitingTimer(remainingWaitingTime)
        } else {
            cancelFailureWaitingTimer()
            setEditablePinNumber(true)
        }

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(pinEditTextList[pinNumberNextIndex], InputMethodManager.SHOW_FORCED)
    }

    /**
     * Hides the keyboard through the platform adapter for whichever view has focus.
     */
    override fun onPause() {
        super.onPause()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        APIFactory.getAdapter().forceHideSoftInput(imm, currentFocus)
    }

    /**
     * Stops the countdown so none of its callbacks run after the activity is destroyed.
     */
    override fun onDestroy() {
        cancelFailureWaitingTimer()
        super.onDestroy()
    }

    /**
     * Clearing each box fires the watcher: onTextChanged still rebuilds the empty builder, but
     * afterTextChanged returns early because of the flag. The red borders and the error text are
     * left in place; they are removed when the next entry starts.
     */
    private fun clearPinPad() {
        mClearingPinPad = true
        foundedSamePinCount = 0
        foundedStraightPinCount = 0

        pinNumberBuilder.clear()

        for (pinEditText in pinEditTextList) {
            pinEditText.setText(null as CharSequence?)
        }
        mIncorrectInput = false
        pinEditTextList[0].requestFocus()
        mClearingPinPad = false
    }

    /**
     * Paints every box with the warning background and colour and records that state in
     * mIncorrectInput.
     */
    private fun drawIncorrectBorder() {
        mIncorrectInput = true
        for (pinEditText in pinEditTextList) {
            pinEditText.background = resources.getDrawable(R.drawable.edittext_round_corner_focus_warning, null)
            pinEditText.setTextColor(resources.getColor(R.color.pin_input_edit_text_incorrect_color))
        }
    }

    private fun clearIncorrectBorder() {
        for (pinEditText in pinEditTextList) {
            pinEditText.background = resources.getDrawable(R.drawable.edittext_round_corner_no_border, null)
            pinEditText.setTextColor(resources.getColor(R.color.pin_input_edit_text_color))
        }
    }

    /**
     * Modes 200 and 203 show the confirm prompt once a first entry is held in tempPinNumber; 202
     * pairs the change title with the verify description. Any other mode leaves the text as it is.
     */
    private fun setTitleAndDescription(mode: Int) {
        when (mode) {
            200 -> if (TextUtils.isEmpty(tempPinNumber)) {
                setActionbarTitle(R.string.srs_auth_pin_register_title)
                setGuideText(R.string.srs_auth_pin_register_description)
            } else {
                setActionbarTitle(R.string.srs_auth_pin_confirm_title)
                setGuideText(R.string.srs_auth_pin_confirm_description)
            }
            201 -> {
                setActionbarTitle(R.string.srs_auth_pin_verify_title)
                setGuideText(R.string.srs_auth_pin_verify_description)
            }
            202 -> {
                setActionbarTitle(R.string.srs_auth_pin_change_title)
                setGuideText(R.string.srs_auth_pin_verify_description)
            }
            203 -> if (TextUtils.isEmpty(tempPinNumber)) {
                setActionbarTitle(R.string.srs_auth_pin_change_new_pin_title)
                setGuideText(R.string.srs_auth_pin_change_new_pin_description)
            } else {
                setActionbarTitle(R.string.srs_auth_pin_confirm_title)
                setGuideText(R.string.srs_auth_pin_confirm_description)
            }
        }
    }

    /**
     * Normal guide text also restores the plain box borders, so this is how the error state from
     * earlier attempts is cleared.
     */
    private fun setGuideText(resid: Int) {
        guideText.setText(resid)
        guideText.setTextColor(resources.getColor(R.color.pin_guide_text_color))
        clearIncorrectBorder()
    }

    private fun setGuideErrorText(resid: Int) {
        guideText.setText(resid)
        guideText.setTextColor(resources.getColor(R.color.pin_input_edit_text_incorrect_color))
        drawIncorrectBorder()
    }

    /**
     * Called on every countdown tick, and redraws the borders only when they are not already
     * drawn.
     */
    private fun setGuideErrorText(errorStr: CharSequence?) {
        guideText.text = errorStr
        guideText.setTextColor(resources.getColor(R.color.pin_input_edit_text_incorrect_color))
        if (!mIncorrectInput) {
            drawIncorrectBorder()
        }
    }

    /**
     * The toolbar is set again as the support action bar on each call; the title gets a leading
     * space and the icon is set next to it.
     */
    private fun setActionbarTitle(resId: Int) {
        val toolbar = findViewById<Toolbar>(R.id.srs_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = " " + this.getString(resId)
            actionBar.setIcon(R.drawable.rewards_auth_secure)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { /* Nothing */
    }

    /**
     * Runs before afterTextChanged, so the pattern and length checks there see the complete
     * current PIN.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        getCurrentPinNumber()
    }

    /**
     * Works through each change: it resets the prompt when an entry starts, counts weak patterns,
     * hands a full PIN to checkPinNumberInput, and then moves focus to the next box.
     */
    override fun afterTextChanged(s: Editable) {
        if (mClearingPinPad || pinEditBlocked) {
            return
        }

        // The first digit of a new attempt restores the normal title and guide text, so an error
        // message stays on screen until the user starts typing again.
        if (pinNumberBuilder.length == 1) {
            setTitleAndDescription(pinOperationMode)
        }
        // Example: typing 1, 1, 1 makes the builder "111", which ends with three copies of its
        // last digit, so the count becomes 1.
        if (pinNumberBuilder.length >= 3 && checkPinSameNumber()) {
            foundedSamePinCount++
        }

        // Example: typing 1, 2, 3, 4 takes the last digit 4 and matches the run "1234"; 9, 8, 7, 6
        // matches as descending.
        if (pinNumberBuilder.length >= 4 && checkPinStraightNumber()) {
            foundedStraightPinCount++
        }

        // Six digits is a full PIN, handled according to pinOperationMode.
        if (pinNumberBuilder.length == 6) {
            checkPinNumberInput(pinNumberBuilder)
        }
        pinEditTextList[pinNumberNextIndex].requestFocus()
    }

    private fun getCurrentPinNumber() {
        pinNumberBuilder.clear()
        for (pinEditText in pinEditTextList) {
            pinNumberBuilder.append(pinEditText.text)
        }
    }

    /**
     * Checks only the tail, so a repeat is counted at the moment its third digit is typed.
     */
    private fun checkPinSameNumber(): Boolean {
        if (pinNumberBuilder.length < 3) {
            return false
        }
        val lastChar = pinNumberBuilder.last()
        val pinNumber = pinNumberBuilder.toString()
        val twiceSamePin = "" + lastChar + "" + lastChar + "" + lastChar
        return pinNumber.endsWith(twiceSamePin)
    }

    /**
     * Tries a descending run ending in the last digit first, then an ascending one.
     */
    private fun checkPinStraightNumber(): Boolean {
        if (pinNumberBuilder.length < 4) {
            return false
        }

        val lastNumber = pinNumberBuilder.last().toString().toInt()

        if (isDescendingPinStraightNumber(lastNumber, pinNumberBuilder)) {
            return true
        }
        return isAscendingPinStraightNumber(lastNumber, pinNumberBuilder)
    }

    /**
     * The pre-increments run left to right in the concatenation. Example: lastNumber 5 gives
     * firstNum 2 and the string "2345". A last digit below 3 cannot end a run of four and returns
     * false.
     */
    private fun isAscendingPinStraightNumber(
        lastNumber: Int,
        pinNumberBuilder: StringBuilder
    ): Boolean {
        var firstNum = lastNumber - 3
        if (firstNum < 0) {
            return false
        }
        val pinNumber = pinNumberBuilder.toString()
        val pin = "" + firstNum + "" + ++firstNum + "" + ++firstNum + "" + lastNumber
        return pinNumber.endsWith(pin)
    }

    /**
     * Example: lastNumber 2 gives firstNum 5 and the string "5432". A last digit above 6 returns
     * false, because a run would need to start above 9.
     */
    private fun isDescendingPinStraightNumber(lastNumber: Int, pinNumberBuilder: StringBuilder): Boolean {
        var firstNum = lastNumber + 3
        if (firstNum > 9) {
            return false
        }

        val pinNumber = pinNumberBuilder.toString()
        val pin = "" + firstNum + "" + --firstNum + "" + --firstNum + "" + lastNumber
        return pinNumber.endsWith(pin)
    }

    /**
     * Delete clears the last filled box, or box 0 when at most one digit is present. Example: 4
     * digits clears the box at index 3. The key is consumed even during a lockout.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var result = true
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!pinEditBlocked) {
                val x = if (pinNumberBuilder.length > 1) pinNumberBuilder.length else 1
                val pinEditText = pinEditTextList[x - 1]
                pinEditText.setText(null as CharSequence?)
                pinEditTextList[x - 1].requestFocus()
            }
        } else {
            result = super.onKeyDown(keyCode, event)
        }
        return result
    }

    /**
     * Whichever box gains focus, a posted move sends focus back to the next box to fill, so digits
     * always go in order.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusHandler.postDelayed({ pinEditTextList[pinNumberNextIndex].requestFocus() }, 1)
        }
    }

    /**
     * Reads the persisted deadline on every call, so a lockout stored before a recreate still
     * applies.
     */
    private val isWaitingPinFailure: Boolean
        get() {
            // Waiting applies only while more than 2 seconds remain, after at least 3 failures,
            // and never in registration mode
            val remainingWatingTime = PropertyPlainUtil.getInstance().pinLastFailureTime - System.currentTimeMillis()
            return (remainingWatingTime > 2000
                    && pinFailureCount >= 3
                    && pinOperationMode != 200)
        }

    /**
     * For 201, a match reports success, resets the failure count locally, in AuthenticationUtils
     * and in storage, and then closes the screen with RESULT_OK.
     */
    private fun checkPinNumberInput(pinBuilder: StringBuilder?) {
        if (pinBuilder == null) {
            LogUtil.d(TAG, "Don't check Pin number with NULL input")
            return
        }
        when (pinOperationMode) {
            200, 203 -> registerNewPinNumber()
            201 -> {
                val pinNumber = pinBuilder.toString()
                if (isCorrectAppPin(pinNumber)) {
                    RewardsSALoggingUtils.sendAnalyticsEventLog(
                        "RW030",
                        "RW0119",
                        1L,
                        0
                    )
                    setResult(RESULT_OK)
                    pinFailureCount = 0
                    AuthenticationUtils.setAuthFailCount(0)
                    PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
                    finish()
                } else if (pinBuilder.length == 6) {
                    handlePINNumberError()
                }
            }
            202 -> {
                val oldNumber = pinBuilder.toString()
                if (isCorrectAppPin(oldNumber)) {
                    RewardsSALoggingUtils.sendAnalyticsEventLog(
                        "RW030",
                        "RW0119",
                        1L,
                        0
                    )
                    // A correct old PIN switches to new-PIN entry; tempPinNumber is still empty,
                    // so the next six digits are the first pass.
                    pinOperationMode = 203
                    pinFailureCount = 0
                    AuthenticationUtils.setAuthFailCount(0)
                    PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
                    setTitleAndDescription(pinOperationMode)
                    clearPinPad()
                } else if (pinBuilder.length == 6) {
                    handlePINNumberError()
                }
            }
            else -> {
                LogUtil.d(TAG, "Not yet support:$pinOperationMode")
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun registerAppPin(pinNumber: String) {
        PropertyUtil.getInstance().setAppPinNumber(CommonLib.getApplicationContext(), pinNumber)
    }

    /**
     * Compares the entry with the stored PIN by text; an entry is never equal to a missing stored
     * PIN.
     */
    private fun isCorrectAppPin(enterNumber: String): Boolean {
        val pinNumber = PropertyUtil.getInstance().getAppPinNumber(CommonLib.getApplicationContext())
        return TextUtils.equals(enterNumber, pinNumber)
    }

    /**
     * On OK the two-pass flow starts over: the first entry is dropped, the pad is cleared, the
     * failure count goes back to zero and the first-pass prompt is shown. A touch outside the
     * dialog does not dismiss it.
     */
    private fun showErrorDialog() {
        if (!isFinishing) {
            val builder: AlertDialog.Builder = RewardsDialogBuilder(this)
            builder.setTitle(R.string.srs_auth_pin_register_no_match_error_popup_title)
            builder.setMessage(R.string.srs_auth_pin_register_mo_match_error_popup)
            builder.setPositiveButton(R.string.ok) { _, _ ->
                // clear temp pin number for initial state when it
                // started.
                tempPinNumber = null

                clearPinPad()
                pinFailureCount = 0
                PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
                setTitleAndDescription(pinOperationMode)
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                    "RW007",
                    "RW0146",
                    -1L,
                    0
                )
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            LogUtil.d(TAG, "can't show dialog. unexpected state")
        }
    }

    /**
     * Only the analytics screen and tag differ between 203 and 200. The three branches are: first
     * pass, confirmation match, and confirmation mismatch.
     */
    private fun registerNewPinNumber() {
        val additionalTag: String
        val screenInfo: String
        if (pinOperationMode == 203) {
            screenInfo = "RW031"
            additionalTag = "RW0120"
        } else {
            screenInfo = "RW006"
            additionalTag = "RW0014"
        }

        if (TextUtils.isEmpty(tempPinNumber)) {
            enterNewPinNumber(screenInfo, additionalTag)
        } else if (TextUtils.equals(tempPinNumber, pinNumberBuilder.toString())) {
            confirmSuccessNewPinNumber()
        } else if (pinNumberBuilder.length == 6) {
            confirmFailedNewPinNumber()
        }
    }

    /**
     * The same-digit check comes before the run check. A rejected PIN is not stored, so
     * tempPinNumber stays empty and the next entry is again a first pass. Every path ends by
     * clearing the pad.
     */
    private fun enterNewPinNumber(
        screenInfo: String,
        additionalTag: String
    ) {
        if (foundedSamePinCount > 0) {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                screenInfo,
                additionalTag,
                2L,
                0
            )
            setGuideErrorText(R.string.srs_auth_pin_register_description_warning_same_number)
        } else if (foundedStraightPinCount > 0) {
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                screenInfo,
                additionalTag,
                3L,
                0
            )
            setGuideErrorText(R.string.srs_auth_pin_register_description_warning_straight_number)
        } else {
            // This must happen before setTitleAndDescription so that the confirm prompt is shown.
            tempPinNumber = pinNumberBuilder.toString()
            RewardsSALoggingUtils.sendAnalyticsEventLog(
                screenInfo,
                additionalTag,
                1L,
                0
            )
            setTitleAndDescription(pinOperationMode)
        }
        clearPinPad()
    }

    /**
     * Saves the confirmed PIN, resets every failure count and closes the screen with RESULT_OK.
     */
    private fun confirmSuccessNewPinNumber() {
        RewardsSALoggingUtils.sendAnalyticsEventLog(
            "RW007",
            "RW0015",
            1L,
            0
        )
        val pinNumber = pinNumberBuilder.toString()
        registerAppPin(pinNumber)
        setResult(RESULT_OK)
        pinFailureCount = 0
        AuthenticationUtils.setAuthFailCount(0)
        PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
        finish()
    }

    /**
     * tempPinNumber is kept, so the user only has to retype the confirmation. The count is shared
     * with verification failures.
     */
    private fun confirmFailedNewPinNumber() {
        RewardsSALoggingUtils.sendAnalyticsEventLog(
            "RW007",
            "RW0015",
            2L,
            0
        )
        PropertyPlainUtil.getInstance().pinFailureCount = ++pinFailureCount
        // Example: the fifth mismatch gives a count of 5, so the dialog appears instead of the
        // inline error.
        if (PropertyPlainUtil.getInstance().pinFailureCount >= 5) {
            // After five mismatched confirmations, show the error dialog and start over
            showErrorDialog()
        } else {
            setGuideErrorText(R.string.srs_auth_pin_register_mo_match_error_description)
            clearPinPad()
        }
    }

    /**
     * Disabling the boxes and removing their focusability stops touch input; the flag makes the
     * watcher and the delete key ignore changes as well.
     */
    private fun setEditablePinNumber(enabled: Boolean) {
        pinEditBlocked = !enabled
        for (pinEditText in pinEditTextList) {
            pinEditText.setEnabled(enabled)
            pinEditText.isFocusable = enabled
            pinEditText.isFocusableInTouchMode = enabled
        }
    }

    /**
     * Any older timer is cancelled first, so only one countdown runs at a time. The timer lasts
     * the wait plus 1000 ms and ticks every second. When it finishes, the activity is recreated;
     * onResume then finds the deadline passed and makes the pad editable again.
     */
    private fun initFailureWaitingTimer(mMilliSeconds: Long) {
        cancelFailureWaitingTimer()
        setEditablePinNumber(false)

        setGuideErrorText(getErrorGuideString(mMilliSeconds))
        clearPinPad()

        mFailViewCountDownTimer = object : CountDownTimer(mMilliSeconds + 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!this@RegisterPinActivity.isFinishing) {
                    runOnUiThread { setGuideErrorText(getErrorGuideString(millisUntilFinished)) }
                }
            }

            override fun onFinish() {
                if (!this@RegisterPinActivity.isFinishing) {
                    runOnUiThread { this@RegisterPinActivity.recreate() }
                }
            }
        }.start()
    }

    private fun cancelFailureWaitingTimer() {
        if (mFailViewCountDownTimer != null) {
            mFailViewCountDownTimer!!.cancel()
            mFailViewCountDownTimer = null
        }
    }

    /**
     * Converts the time to whole seconds, rounding down. Under 60 it shows seconds, singular at 1
     * or less; otherwise whole minutes, singular at 1. Examples: 30000 gives 30 seconds, 119000
     * gives 1 minute, 300000 gives 5 minutes. The format arguments are the failure count, the
     * number and the unit text.
     */
    internal fun getErrorGuideString(waitingMSec: Long): CharSequence {
        val failCount = PropertyPlainUtil.getInstance().pinFailureCount
        val guideStringId = R.string.srs_auth_pin_verify_incorrect_input_waiting_error_description
        val unitString: Int
        var remainingTime = waitingMSec / 1000 // Convert to SECOND
        val SECOND_PER_MIN: Long = 60
        if (remainingTime < SECOND_PER_MIN) { // second
            if (remainingTime <= 1) {
                unitString = R.string.srs_prov_iris_verify_time_second
            } else {
                unitString = R.string.srs_prov_iris_verify_time_seconds
            }
        } else { // minute
            remainingTime /= SECOND_PER_MIN
            unitString = if (remainingTime == 1L) R.string.srs_prov_iris_verify_time_minute else R.string.srs_prov_iris_verify_time_minutes
        }
        val guideString = String.format(
            resources.getString(guideStringId),
            *arrayOf(failCount, remainingTime, String.format(resources.getString(unitString)))
        )

        return guideString
    }

    /**
     * Maps the failure count to a wait in ms: 3 gives 30 s, 6 gives 60 s, 9 gives 120 s, and 10 or
     * more gives 300 s each time. Every other count gives 0, meaning no lockout.
     */
    private fun checkWaitingTimerRule(failCount: Int): Int {
        LogUtil.d(TAG, "getAuthFailCount : $failCount")
        var millis = 0
        if (failCount == 3) {
            millis = 30000
        } else if (failCount == 6) {
            millis = 60000
        } else if (failCount == 9) {
            millis = 120000
        } else if (failCount >= 10) {
            millis = 300000
        }
        return millis
    }

    /**
     * Puts focus back on the next box whenever the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        pinEditTextList[pinNumberNextIndex].requestFocus()
    }

    /**
     * Example: the third failure stores a deadline of now + 30000 ms and starts a 30 s lockout;
     * the fourth gets the plain error and a cleared pad. The deadline is persisted so that
     * onResume can resume the countdown after a recreate.
     */
    private fun handlePINNumberError() {
        RewardsSALoggingUtils.sendAnalyticsEventLog(
            "RW030",
            "RW0119",
            2L,
            0
        )
        PropertyPlainUtil.getInstance().pinFailureCount = ++pinFailureCount
        val timerInterval = checkWaitingTimerRule(PropertyPlainUtil.getInstance().pinFailureCount).toLong()
        if (timerInterval != 0L) {
            PropertyPlainUtil.getInstance().pinLastFailureTime = System.currentTimeMillis() + timerInterval
            initFailureWaitingTimer(timerInterval)
        } else {
            setGuideErrorText(R.string.srs_auth_pin_verify_incorrect_input_error_description)
            clearPinPad()
        }
    }

    companion object {

        private val TAG = RegisterPinActivity::class.java.simpleName
    }

}
