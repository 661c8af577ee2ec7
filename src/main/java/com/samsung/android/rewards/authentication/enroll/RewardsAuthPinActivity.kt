/*
 * Runs a six-digit PIN screen that registers, verifies or changes the app PIN. onCreate picks one
 * of four numeric modes (200 register, 201 verify, 202 verify old PIN, 203 enter new PIN) from the
 * launching intent and from whether a PIN is already stored. Each digit field reports edits
 * through the TextWatcher callbacks. onTextChanged rebuilds pinNumberBuilder from all six fields,
 * and afterTextChanged counts weak patterns, moves focus and, once six digits exist, hands the PIN
 * to checkPinNumberInput. A new PIN is typed twice, with the first entry held in tempPinNumber
 * until it is confirmed, while wrong verifications raise a persisted failure count that can start
 * a lockout countdown, which onResume restores.
 */
package com.samsung.android.rewards.authentication.enroll

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.common.frameworkInterface.APIFactory
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.setAnalyticsScreenId
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

open class RewardsAuthPinActivity : RewardsBaseActivity(), TextWatcher, View.OnFocusChangeListener {

    /**
     * Current mode; every title, analytics id and result path branches on it, and a correct old
     * PIN in 202 switches it to 203.
     */
    private var pinOperationMode: Int = 0
    /**
     * Number of times the last three typed digits were equal during this entry; any nonzero value
     * rejects a new PIN, and clearPinPad resets it.
     */
    private var foundedSamePinCount = 0
    /**
     * Number of times the last four typed digits formed a straight run during this entry; like the
     * same-digit count it only blocks new PINs and is reset by clearPinPad.
     */
    private var foundedStraightPinCount = 0
    private lateinit var guideText: TextView
    /**
     * First entry of a new PIN awaiting confirmation; while null or empty, the next six digits are
     * treated as the first entry.
     */
    private var tempPinNumber: String? = null
    /**
     * Posts the deferred refocus from onFocusChange on the main thread.
     */
    private lateinit var focusHandler: Handler
    private var failViewCountDownTimer: CountDownTimer? = null

    /**
     * The six digit fields in display order; each field's tag equals its list index.
     */
    private var pinEditTextList: MutableList<EditText> = ArrayList<EditText>()
    /**
     * Digits currently typed, rebuilt from every field on each text change rather than appended
     * to.
     */
    private val pinNumberBuilder = StringBuilder(6)

    // keeps copy/paste action modes off the PIN fields
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
    /**
     * True while a failure lockout runs; afterTextChanged and the delete key then ignore input.
     */
    private var pinEditBlocked: Boolean = false
    /**
     * Tracks whether red borders are drawn, so the countdown's repeated error texts don't redraw
     * them every second.
     */
    private var incorrectInput: Boolean = false
    /**
     * Set while clearPinPad empties the fields, so its own setText calls don't run pattern checks
     * or submit a PIN.
     */
    private var clearingPinPad = false
    /**
     * In-memory copy of the persisted failure count, written back to PropertyPlainUtil whenever it
     * changes.
     */
    private var pinFailureCount = 0

    /**
     * Index of the field that should hold focus: the first empty slot, capped at the last field;
     * e.g. with 3 digits typed it is 3, the fourth field.
     */
    private val nextEditTextIndex: Int
        get() = when {
            pinNumberBuilder.isEmpty() -> 0
            pinNumberBuilder.length >= 6 -> 5
            else -> pinNumberBuilder.length
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.rewards_auth_pin_input_layout)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            // Without extras the mode stays 0, which the range check below turns into 200 or 202.
            if (bundle != null) {
                // 201: verify
                this.pinOperationMode = bundle.getInt("EXTRA_PIN_OPERATION", 201)
            }

            // the new PIN of a change is only asked for after the old PIN has been verified here
            if (pinOperationMode == 203) {
                // A passed 203 is never kept here: with a stored PIN it becomes 202, so the old
                // PIN is asked for first; without one it becomes a plain registration.
                pinOperationMode = if (PropertyUtil.getInstance().isPinSetting(this)) 202 else 200
            }

            // 200: register, 202: verify the old PIN before a change
            if (pinOperationMode == 200 && PropertyUtil.getInstance().isPinSetting(this)) {
                LogUtil.e(TAG, "Already PIN was set!!. But the registration is tried")
                pinOperationMode = 202
            }

            // 203: enter the new PIN of a change
            if (pinOperationMode < 200 || pinOperationMode > 203) {
                // this is invalid case
                pinOperationMode = if (!PropertyUtil.getInstance().isPinSetting(this)) {
                    200
                } else {
                    202
                }
            }
        }

        // Handler for the 1 ms delayed refocus that onFocusChange posts.
        focusHandler = Handler(mainLooper)
        setSupportActionBar(findViewById<View>(R.id.srs_toolbar) as Toolbar?)

        val actionBar = supportActionBar
        actionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)))

        initView()

        // Every new instance starts at the first-entry step with no error styling.
        tempPinNumber = null
        incorrectInput = false
    }

    /**
     * Guide padding is read again from dimension resources, which can differ per configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        guideText.setPadding(0,
                resources.getDimensionPixelSize(R.dimen.pin_guide_text_margin_top),
                0,
                resources.getDimensionPixelSize(R.dimen.pin_input_edit_text_margin_top))
    }

    private fun initView() {
        guideText = findViewById<View>(R.id.pin_guide_text) as TextView

        // Clearing first keeps the list at exactly six fields.
        pinEditTextList.clear()

        var pinEditTextView: EditText = findViewById<View>(R.id.pin_number1) as EditText
        pinEditTextView.tag = 0
        pinEditTextList.add(pinEditTextView)

        pinEditTextView = findViewById<View>(R.id.pin_number2) as EditText
        pinEditTextView.tag = 1
        pinEditTextList.add(pinEditTextView)

        pinEditTextView = findViewById<View>(R.id.pin_number3) as EditText
        pinEditTextView.tag = 2
        pinEditTextList.add(pinEditTextView)

        pinEditTextView = findViewById<View>(R.id.pin_number4) as EditText
        pinEditTextView.tag = 3
        pinEditTextList.add(pinEditTextView)

        pinEditTextView = findViewById<View>(R.id.pin_number5) as EditText
        pinEditTextView.tag = 4
        pinEditTextList.add(pinEditTextView)

        pinEditTextView = findViewById<View>(R.id.pin_number6) as EditText
        pinEditTextView.tag = 5
        pinEditTextList.add(pinEditTextView)

        initPinEditView()
        // Restores the persisted failure count, so lockout steps carry over when the screen is
        // opened again.
        pinFailureCount = PropertyPlainUtil.getInstance().pinFailureCount
    }

    /**
     * Every field shares this activity as focus and text listener, and long-click, selection and
     * insertion action modes are switched off so no copy or paste menu appears; the insertion
     * callback exists only from API 23 (M).
     */
    private fun initPinEditView() {
        for (pinEditTextView in pinEditTextList) {
            pinEditTextView.onFocusChangeListener = this
            pinEditTextView.isLongClickable = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pinEditTextView.customInsertionActionModeCallback = actionModeCallback
            }
            pinEditTextView.customSelectionActionModeCallback = actionModeCallback
            pinEditTextView.addTextChangedListener(this)
            pinEditTextView.setTextIsSelectable(false)
        }
    }

    override fun onResume() {
        super.onResume()

        if (pinOperationMode == 200) {
            setAnalyticsScreenId("RW006")
        } else {
            setAnalyticsScreenId("RW030")
        }

        setTitleAndDescription(pinOperationMode)
        // pinLastFailureTime holds the lockout end time, so end minus now is the remaining time,
        // e.g. an end 30 s away gives 30000 ms.
        val lastFailureTime = PropertyPlainUtil.getInstance().pinLastFailureTime
        val passedTime = lastFailureTime - System.currentTimeMillis()
        if (isWaitingPinFailure()) {
            initFailureWaitingTimer(passedTime)
        } else {
            cancelFailureWaitingTimer()
            setEditablePinNumber(true)
        }

        LogUtil.i(TAG, "onResume() pinNumberNextIndex: $nextEditTextIndex pinEditTextList size: ${pinEditTextList.size}")
        // Posted with a 1 ms delay so it runs after onResume returns, opening the keyboard on the
        // field from nextEditTextIndex.
        Handler(mainLooper).postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(pinEditTextList[nextEditTextIndex], InputMethodManager.SHOW_FORCED)
        }, 1)
    }

    override fun onPause() {
        super.onPause()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard through the platform adapter for whichever view holds focus.
        APIFactory.getAdapter().forceHideSoftInput(imm, currentFocus)
    }

    override fun onDestroy() {
        // Stops the countdown before teardown so no tick updates views of a destroyed activity.
        cancelFailureWaitingTimer()
        super.onDestroy()
    }

    /**
     * Empties the pad for a fresh entry; the flag brackets the setText calls so afterTextChanged
     * skips them, while onTextChanged still rebuilds the builder from the emptied fields.
     */
    private fun clearPinPad() {
        clearingPinPad = true
        foundedSamePinCount = 0
        foundedStraightPinCount = 0
        pinNumberBuilder.clear()
        for (view in pinEditTextList) {
            view.setText(null)
        }
        // clear the flag
        incorrectInput = false
        // Focus returns to the first field, where the next digit starts a new entry.
        pinEditTextList[0].requestFocus()
        clearingPinPad = false
    }

    /**
     * Marks input as incorrect and paints every field with the warning border and error text
     * color.
     */
    private fun drawIncorrectBorder() {
        incorrectInput = true
        for (view in pinEditTextList) {
            view.background = resources.getDrawable(R.drawable.edittext_round_corner_focus_warning, null)
            view.setTextColor(ContextCompat.getColor(this, R.color.pin_input_edit_text_incorrect_color))
        }
    }

    /**
     * Restores the normal border and text color but leaves incorrectInput unchanged.
     */
    private fun clearIncorrectBorder() {
        for (view in pinEditTextList) {
            view.background = resources.getDrawable(R.drawable.edittext_round_corner_no_border, null)
            view.setTextColor(ContextCompat.getColor(this, R.color.pin_input_edit_text_color))
        }
    }

    /**
     * Picks title and guide text from the mode and from whether a first entry is stored; going
     * through setGuideText also removes any red borders.
     */
    private fun setTitleAndDescription(pinOperationMode: Int) {
        if (pinOperationMode == 200) {
            if (TextUtils.isEmpty(tempPinNumber)) {
                setActionbarTitle(R.string.srs_auth_pin_register_title)
                setGuideText(R.string.srs_auth_pin_register_description)
            } else {
                setActionbarTitle(R.string.srs_auth_pin_confirm_title)
                setGuideText(R.string.srs_auth_pin_confirm_description)
            }
        } else if (pinOperationMode == 201) {
            setActionbarTitle(R.string.srs_auth_pin_verify_title)
            setGuideText(R.string.srs_auth_pin_verify_description)
        } else if (pinOperationMode == 202) {
            setActionbarTitle(R.string.srs_auth_pin_change_title)
            setGuideText(R.string.srs_auth_pin_verify_description)
        } else if (pinOperationMode == 203) {
            if (TextUtils.isEmpty(tempPinNumber)) {
                setActionbarTitle(R.string.srs_auth_pin_change_new_pin_title)
                setGuideText(R.string.srs_auth_pin_change_new_pin_description)
            } else {
                setActionbarTitle(R.string.srs_auth_pin_confirm_title)
                setGuideText(R.string.srs_auth_pin_confirm_description)
            }
        }
    }

    private fun setGuideText(id: Int) {
        guideText.setText(id)
        guideText.setTextColor(ContextCompat.getColor(this, R.color.pin_guide_text_color))
        clearIncorrectBorder()
    }

    /**
     * Error text from a resource id always redraws the borders.
     */
    private fun setGuideErrorText(id: Int) {
        guideText.setText(id)
        guideText.setTextColor(ContextCompat.getColor(this, R.color.pin_input_edit_text_incorrect_color))
        drawIncorrectBorder()
    }

    /**
     * Error text from a string (the countdown message) only draws borders when none are drawn yet,
     * so the per-second ticks skip the redraw.
     */
    private fun setGuideErrorText(text: CharSequence) {
        guideText.text = text
        guideText.setTextColor(ContextCompat.getColor(this, R.color.pin_input_edit_text_incorrect_color))
        if (!incorrectInput) {
            drawIncorrectBorder()
        }
    }

    /**
     * The toolbar is set again on each call, and the title gets a leading space before it is shown
     * next to the secure icon.
     */
    private fun setActionbarTitle(id: Int) {
        setSupportActionBar(findViewById<View>(R.id.srs_toolbar) as Toolbar?)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.title = " " + getString(id)
            actionBar.setIcon(R.drawable.rewards_auth_secure)
        }
    }

    /**
     * Runs after onTextChanged has rebuilt pinNumberBuilder, and does nothing while the pad is
     * clearing or locked.
     */
    override fun afterTextChanged(editable: Editable) {
        if (!clearingPinPad && !pinEditBlocked) {
            // Typing the first digit restores the normal title and guide, which removes the error
            // shown for the previous attempt.
            if (pinNumberBuilder.length == 1) {
                setTitleAndDescription(pinOperationMode)
            }
            // Same-digit runs need at least 3 digits (e.g. 555) and straight runs need at least 4
            // (e.g. 1234), and each check looks only at the tail of the entry.
            if (pinNumberBuilder.length >= 3 && checkPinSameNumber()) {
                foundedSamePinCount++
            }
            if (pinNumberBuilder.length >= 4 && checkPinStraightNumber()) {
                foundedStraightPinCount++
            }
            // At six digits the entry is submitted; this is the only call site of
            // checkPinNumberInput.
            if (pinNumberBuilder.length == 6) {
                checkPinNumberInput(pinNumberBuilder)
            }
            // Focus moves on to the next empty field, or stays on the last one when the pad is
            // full.
            pinEditTextList[nextEditTextIndex].requestFocus()
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        getCurrentPinNumber()
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Concatenates every field's text, so the builder always matches what is on screen after any
     * edit.
     */
    private fun getCurrentPinNumber() {
        pinNumberBuilder.clear()
        for (view in pinEditTextList) {
            pinNumberBuilder.append(view.text)
        }
    }

    /**
     * Checks whether the entry ends in three equal digits; e.g. "1777" has last digit 7, buffer
     * "777", so the result is true.
     */
    private fun checkPinSameNumber(): Boolean {
        if (pinNumberBuilder.length < 3) {
            return false
        }
        val lastNumber = pinNumberBuilder.last()
        val buffer = StringBuilder()
        buffer.append(lastNumber).append(lastNumber).append(lastNumber)

        return pinNumberBuilder.toString().endsWith(buffer.toString())
    }

    private fun checkPinStraightNumber(): Boolean {
        if (pinNumberBuilder.length < 4) {
            return false
        }
        // Converts the last digit character to its number so the runs can be computed
        // arithmetically.
        val lastNumber = pinNumberBuilder.last().toString().toInt()
        return isDescendingPinStraightNumber(lastNumber, pinNumberBuilder) ||
                isAscendingPinStraightNumber(lastNumber, pinNumberBuilder)
    }

    /**
     * Checks whether the entry ends in four rising digits; e.g. "2345" has last digit 5 and builds
     * "2345", and a last digit below 3 cannot end such a run.
     */
    private fun isAscendingPinStraightNumber(lastNumber: Int, builder: StringBuilder): Boolean {
        val before3 = lastNumber - 3
        if (before3 < 0) {
            return false
        }

        val buffer = StringBuilder()
        buffer.append(before3).append(lastNumber - 2).append(lastNumber - 1).append(lastNumber)

        return builder.toString().endsWith(buffer.toString())
    }

    /**
     * Checks whether the entry ends in four falling digits; e.g. "8765" has last digit 5 and
     * builds "8765", and a last digit above 6 cannot end such a run.
     */
    private fun isDescendingPinStraightNumber(lastNumber: Int, builder: StringBuilder): Boolean {
        val after3 = lastNumber + 3
        if (after3 > 9) {
            return false
        }

        val buffer = StringBuilder()
        buffer.append(after3).append(lastNumber + 2).append(lastNumber + 1).append(lastNumber)

        return builder.toString().endsWith(buffer.toString())
    }

    /**
     * The delete key clears the last filled field: with 4 digits typed, i is 4 and index 3 is
     * cleared, and with 0 or 1 digits index 0 is cleared. During a lockout the key is consumed
     * with no effect, and other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var ret = true
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!pinEditBlocked) {
                val i = if (pinNumberBuilder.length > 1) pinNumberBuilder.length else 1
                pinEditTextList[i - 1].setText(null)
                pinEditTextList[i - 1].requestFocus()
            }
        } else {
            ret = super.onKeyDown(keyCode, event)
        }
        return ret
    }

    /**
     * Whatever field the user taps, focus is pushed back to nextEditTextIndex, so digits are
     * always entered in order.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            focusHandler.postDelayed({
                pinEditTextList[nextEditTextIndex].requestFocus()
            }, 1L)
        }
    }

    /**
     * A lockout is active only when more than 2 s remain before the stored end time, at least 3
     * failures are recorded and the mode is not registration.
     */
    private fun isWaitingPinFailure(): Boolean {
        val passedTime = PropertyPlainUtil.getInstance().pinLastFailureTime - System.currentTimeMillis()
        return passedTime > 2000 && pinFailureCount >= 3 && pinOperationMode != 200
    }

    /**
     * Handles a full six-digit entry according to the mode.
     */
    private fun checkPinNumberInput(pin: StringBuilder?) {
        if (pin == null) {
            LogUtil.d(TAG, "Don't check Pin number with NULL input")
            return
        }
        when (pinOperationMode) {
            200, 203 -> registerNewPinNumber()
            // Correct verification returns RESULT_OK and resets both the persisted count and the
            // AuthenticationUtils count before finishing.
            201 -> if (isCorrectAppPin(pin.toString())) {
                sendAnalyticsEventLog("RW030", "RW0119", 1, 0)
                setResult(Activity.RESULT_OK)

                pinFailureCount = 0
                AuthenticationUtils.setAuthFailCount(pinFailureCount)
                PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
                finish()
            } else if (pin.length == 6) {
                /* wrong pin */
                handlePINNumberError()
            }
            // A correct old PIN doesn't finish the screen: the mode turns to 203, and the cleared
            // pad then takes the new PIN.
            202 -> if (isCorrectAppPin(pin.toString())) {
                sendAnalyticsEventLog("RW030", "RW0119", 1, 0)
                pinOperationMode = 203
                pinFailureCount = 0
                AuthenticationUtils.setAuthFailCount(pinFailureCount)
                PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
                setTitleAndDescription(pinOperationMode)
                clearPinPad()
            } else if (pin.length == 6) {
                /* wrong old pin */
                handlePINNumberError()
            }
            else -> {
                LogUtil.d(TAG, "Not yet support:$pinOperationMode")
                // Any other mode cancels and closes the screen.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun registerAppPin(pinNumber: String) {
        PropertyUtil.getInstance().setAppPinNumber(applicationContext, pinNumber)
    }

    /**
     * Compares the entry with the stored PIN; TextUtils.equals treats two nulls as equal.
     */
    private fun isCorrectAppPin(pinNumber: String): Boolean {
        return TextUtils.equals(pinNumber, PropertyUtil.getInstance().getAppPinNumber(applicationContext))
    }

    /**
     * Shown after repeated confirmation mismatches; its OK button discards the first entry, resets
     * the failure count and restarts at the first-entry step. It is skipped if the activity is
     * finishing.
     */
    private fun showErrorDialog() {
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.srs_auth_pin_register_no_match_error_popup_title)
            builder.setMessage(R.string.srs_auth_pin_register_mo_match_error_popup)
            builder.setPositiveButton(R.string.ok) { dialog, which ->
                tempPinNumber = null
                clearPinPad()
                pinFailureCount = 0
                PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
                setTitleAndDescription(pinOperationMode)
                sendAnalyticsEventLog("RW007", "RW0146")
            }

            builder.create().apply {
                // A tap outside the dialog doesn't dismiss it.
                setCanceledOnTouchOutside(false)
            }.show()
        } else {
            LogUtil.d(TAG, "can't show dialog. unexpected state")
        }
    }

    /**
     * Sorts a six-digit entry in modes 200 and 203 into the first-entry step or the confirmation
     * step, using mode-specific analytics ids.
     */
    private fun registerNewPinNumber() {
        val screenId: String
        val eventId: String
        if (pinOperationMode == 203) {
            screenId = "RW031"
            eventId = "RW0120"
        } else {
            screenId = "RW006"
            eventId = "RW0014"
        }
        if (TextUtils.isEmpty(tempPinNumber)) {
            enterNewPinNumber(screenId, eventId)
        } else {
            // do confirm
            if (TextUtils.equals(tempPinNumber, pinNumberBuilder.toString())) {
                /* match */
                confirmSuccessNewPinNumber()
            } else if (pinNumberBuilder.length == 6) {
                /* not-match */
                confirmFailedNewPinNumber()
            }
        }
    }

    /**
     * Rejects weak PINs, checking same-digit runs before straight runs; an accepted entry is
     * stored in tempPinNumber and the guide turns to the confirmation text.
     */
    private fun enterNewPinNumber(screenId: String, eventId: String) {
        if (foundedSamePinCount > 0) {
            sendAnalyticsEventLog(screenId, eventId, 2, 0)
            setGuideErrorText(R.string.srs_auth_pin_register_description_warning_same_number)
        } else if (foundedStraightPinCount > 0) {
            sendAnalyticsEventLog(screenId, eventId, 3, 0)
            setGuideErrorText(R.string.srs_auth_pin_register_description_warning_straight_number)
        } else {
            tempPinNumber = pinNumberBuilder.toString()
            sendAnalyticsEventLog(screenId, eventId, 1, 0)
            setTitleAndDescription(pinOperationMode)
        }
        /* anyway, reset */
        clearPinPad()
    }

    /**
     * Saves the confirmed PIN, resets the failure counts and finishes with RESULT_OK.
     */
    private fun confirmSuccessNewPinNumber() {
        sendAnalyticsEventLog("RW007", "RW0015", 1, 0)
        // Set new PIN and complete.
        registerAppPin(pinNumberBuilder.toString())
        setResult(Activity.RESULT_OK)
        pinFailureCount = 0
        AuthenticationUtils.setAuthFailCount(pinFailureCount)
        PropertyPlainUtil.getInstance().pinFailureCount = pinFailureCount
        pinEditTextList[0].requestFocus()
        finish()
    }

    /**
     * A mismatch raises the persisted count; from the fifth mismatch on, the dialog is shown
     * instead of the inline error.
     */
    private fun confirmFailedNewPinNumber() {
        sendAnalyticsEventLog("RW007", "RW0015", 2, 0)
        PropertyPlainUtil.getInstance().pinFailureCount = ++pinFailureCount
        if (PropertyPlainUtil.getInstance().pinFailureCount >= 5) {
            showErrorDialog()
        } else {
            setGuideErrorText(R.string.srs_auth_pin_register_mo_match_error_description)
            clearPinPad()
        }
    }

    /**
     * Passing true enables the fields and clears pinEditBlocked, and passing false disables them
     * and sets it.
     */
    private fun setEditablePinNumber(editBlocked: Boolean) {
        pinEditBlocked = !editBlocked
        for (view in pinEditTextList) {
            view.isEnabled = editBlocked
            view.isFocusable = editBlocked
            view.isFocusableInTouchMode = editBlocked
        }
    }

    /**
     * Starts a lockout: the old timer is cancelled, the fields are disabled, the error is shown
     * and the pad is cleared. Because clearPinPad resets incorrectInput, the first tick draws the
     * borders again.
     */
    private fun initFailureWaitingTimer(timerInterval: Long) {
        cancelFailureWaitingTimer()
        setEditablePinNumber(false)
        setGuideErrorText(getErrorGuideString(timerInterval))
        clearPinPad()
        // Runs one second longer than the requested interval and refreshes the message each
        // second; onFinish makes the fields editable again and restores the normal guide.
        failViewCountDownTimer = object : CountDownTimer(timerInterval + 1000, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                setGuideErrorText(getErrorGuideString(millisUntilFinished))
            }

            override fun onFinish() {
                setEditablePinNumber(true)
                setTitleAndDescription(pinOperationMode)
            }
        }.start()
    }

    private fun cancelFailureWaitingTimer() {
        if (failViewCountDownTimer != null) {
            failViewCountDownTimer!!.cancel()
            failViewCountDownTimer = null
        }
    }
    /**
     * Builds the lockout message from the failure count, a remaining number and a unit; e.g. 45000
     * ms gives 45 with the plural seconds unit, and 150000 ms gives 150 s, which integer division
     * makes 2 with the plural minutes unit.
     */
    fun getErrorGuideString(timerInterval: Long): CharSequence {
        val fail = PropertyPlainUtil.getInstance().pinFailureCount

        var timeStringId: Int
        var remainingTime: Long = timerInterval / 1000
        val errorMessageId = R.string.srs_auth_pin_verify_incorrect_input_waiting_error_description
        if (remainingTime < 60) {
            timeStringId = if (remainingTime <= 1) R.string.srs_prov_iris_verify_time_second else R.string.srs_prov_iris_verify_time_seconds
        } else {
            remainingTime /= 60
            timeStringId = if (remainingTime == 1L) R.string.srs_prov_iris_verify_time_minute else R.string.srs_prov_iris_verify_time_minutes
        }

        val formatPinError = resources.getString(errorMessageId)
        val tempTime = resources.getString(timeStringId)

        // Formats the unit string with no arguments.
        val minutes = String.format(tempTime, *arrayOfNulls(0))
        return String.format(formatPinError, fail, remainingTime, minutes)
    }

    /**
     * Maps a failure count to a lockout length in ms: 3 gives 30000, 6 gives 60000, 9 gives 120000
     * and 10 or more gives 300000, while other counts such as 4, 5, 7 or 8 give 0, meaning no
     * lockout.
     */
    private fun checkWaitingTimerRule(fail: Int): Int {
        LogUtil.d(TAG, "getAuthFailCount : $fail")
        return when (fail) {
            3 -> 30 * 1000
            6 -> 60 * 1000
            9 -> 120 * 1000
            else -> {
                if (fail >= 10) {
                    5 * 60 * 1000
                } else 0
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining window focus puts focus back on the next empty field.
        pinEditTextList[nextEditTextIndex].requestFocus()
    }

    /**
     * Records a wrong PIN; e.g. the third failure gives 30000 ms, so now + 30000 is stored as the
     * end time and the countdown starts, while a fourth failure gives 0 and only shows the inline
     * error.
     */
    private fun handlePINNumberError() {
        sendAnalyticsEventLog("RW030", "RW0119", 2, 0)
        PropertyPlainUtil.getInstance().pinFailureCount = ++pinFailureCount;
        val timerInterval = checkWaitingTimerRule(PropertyPlainUtil.getInstance().pinFailureCount).toLong()
        if (timerInterval != 0L) { // failure count reached a waiting step
            PropertyPlainUtil.getInstance().pinLastFailureTime = System.currentTimeMillis() + timerInterval
            initFailureWaitingTimer(timerInterval)
        }
        else {
            setGuideErrorText(R.string.srs_auth_pin_verify_incorrect_input_error_description)
            clearPinPad()
        }
    }

    companion object {
        private val TAG = RewardsAuthPinActivity::class.java.simpleName
    }

}
