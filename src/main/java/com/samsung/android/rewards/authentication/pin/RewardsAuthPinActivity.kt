/*
 * Collects a six-digit PIN through six one-character fields and uses it to register a PIN, to
 * check the stored PIN, or to check it and then set a new one. Each edit rebuilds pinNumberBuilder
 * from all fields in onTextChanged. afterTextChanged then counts same-digit and sequential runs,
 * and at six digits calls checkPin, which branches on pinOperation. Registration and new-PIN entry
 * keep the first entry in savedPin and compare the second against it. Checks against the stored
 * PIN persist a fail count and a lock end time in BaseInfoManager, and a CountDownTimer disables
 * input until the lock expires and then recreates the activity.
 */
package com.samsung.android.rewards.authentication.pin

import android.content.res.Configuration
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
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder

import java.util.ArrayList

import unnamed.BaseInfoManager
import unnamed.ColorUtil
import unnamed.Log
import com.samsung.android.rewards.R
import unnamed.SALogUtil
import unnamed.SoftInputUtil
import unnamed.UseCaseManager

class RewardsAuthPinActivity : RewardsBaseActivity(), View.OnFocusChangeListener, TextWatcher {
    private lateinit var guideText: TextView
    /**
     * List position, tag and digit position in the PIN are the same index, so the order of the
     * adds in initializePinViews defines the PIN's digit order.
     */
    private val pinEditTexts = ArrayList<EditText>()
    /**
     * First entry during registration or new-PIN entry; null or empty means the first entry is
     * still being typed.
     */
    private var savedPin: String? = null

    // 200: register a PIN, 201: confirm the PIN, 202: confirm the current PIN before a change,
    // 203: enter and re-enter the new PIN during a change
    private var pinOperation = 0
    /**
     * Starts from the persisted fail count and is written back to BaseInfoManager by the check
     * paths; confirmPinFail increments it without persisting.
     */
    private var lockedCount = 0
    /**
     * Incremented by afterTextChanged when a run is detected; any nonzero value rejects a first
     * entry, and clearPin resets both counters.
     */
    private var duplicatePatternCount = 0
    private var sequencePatternCount = 0
    /**
     * Set only by setInputEnabled; while true, afterTextChanged and the delete key do nothing.
     */
    private var isInputBlocked = false

    private val pinNumberBuilder = StringBuilder(6)

    /**
     * True while clearPin empties the fields, so the resulting text callbacks skip the pattern and
     * check logic in afterTextChanged.
     */
    private var isInitializing = false

    /**
     * Lets showGuide skip restyling the fields on every countdown tick once the error style is
     * already applied.
     */
    private var errorActivated = false
    private var timer: CountDownTimer? = null

    private val actionModeCallback = ActionModeCallback()
    /**
     * Created in onCreate before initializePinViews registers this activity as focus listener,
     * since onFocusChange posts through it.
     */
    private lateinit var focusHandler: Handler

    /**
     * Wires the six fields. It blocks long-press, selection and paste, routes focus and text
     * events to this activity, and loads the persisted fail count.
     */
    private fun initializePinViews() {
        guideText = findViewById(R.id.pin_guide_text)
        pinEditTexts.clear()
        pinEditTexts.add(
            (findViewById<View>(R.id.pin_first_edit_text) as EditText).apply { tag = 0 }
        )
        pinEditTexts.add(
            (findViewById<View>(R.id.pin_second_edit_text) as EditText).apply { tag = 1 }
        )
        pinEditTexts.add(
            (findViewById<View>(R.id.pin_third_edit_text) as EditText).apply { tag = 2 }
        )
        pinEditTexts.add(
            (findViewById<View>(R.id.pin_forth_edit_text) as EditText).apply { tag = 3 }
        )
        pinEditTexts.add(
            (findViewById<View>(R.id.pin_fifth_edit_text) as EditText).apply { tag = 4 }
        )
        pinEditTexts.add(
            (findViewById<View>(R.id.pin_sixth_edit_text) as EditText).apply { tag = 5 }
        )
        for (editText in pinEditTexts) {
            editText.onFocusChangeListener = this
            editText.setLongClickable(false)
            editText.customInsertionActionModeCallback = actionModeCallback
            editText.customSelectionActionModeCallback = actionModeCallback
            editText.addTextChangedListener(this)
            editText.setTextIsSelectable(false)
        }
        lockedCount = BaseInfoManager.getInstance().authPinFailCount
    }

    /**
     * Used in modes 200 and 203. The log codes depend only on the mode. An empty savedPin sends
     * the entry to first-input handling; otherwise it is compared with savedPin. Example: first
     * entry 135790 is saved, and a second entry 135790 reaches confirmPinSuccess.
     */
    private fun verifyPin() {
        val eventDetail: String
        val eventName: String
        if (pinOperation == 203) {
            eventDetail = "RW031"
            eventName = "RW0120"
        } else {
            eventDetail = "RW006"
            eventName = "RW0014"
        }
        if (TextUtils.isEmpty(savedPin)) {
            handleFirstPinInput(eventDetail, eventName)
            return
        }
        if (TextUtils.equals(savedPin, pinNumberBuilder.toString())) {
            SALogUtil.insertLog("RW007", "RW0015", "1")
            confirmPinSuccess()
            return
        }
        // checkPin is reached only from afterTextChanged at six digits, so any mismatch here is a
        // failed confirmation.
        if (pinNumberBuilder.length == 6) {
            SALogUtil.insertLog("RW007", "RW0015", "2")
            confirmPinFail()
        }
    }

    // Rejects easy patterns, otherwise keeps the first entry so it can be re-entered
    private fun handleFirstPinInput(eventDetail: String, eventName: String) {
        if (duplicatePatternCount > 0) {
            SALogUtil.insertLog(eventDetail, eventName, "2")
            showErrorGuide(guideText, R.string.rewards_pin_same_digits_guide)
        } else if (sequencePatternCount > 0) {
            SALogUtil.insertLog(eventDetail, eventName, "3")
            showErrorGuide(guideText, R.string.rewards_pin_sequential_digits_guide)
        } else {
            savedPin = pinNumberBuilder.toString()
            SALogUtil.insertLog(eventDetail, eventName, "1")
            updateInfoTextFromOperation(pinOperation)
        }
        clearPin()
    }

    private fun storePin(pin: String) {
        UseCaseManager.getInstance().authPin = pin
    }

    /**
     * Only the exact counts 3, 6 and 9, and any count of 10 or more, lock input. Example: a 4th
     * failure returns 0 and just shows an error, the 3rd locks for 30000 ms, and every failure
     * from the 10th on locks for 300000 ms.
     */
    private fun getLockedRemainingTime(pinFailCount: Int): Int {
        Log.debug(TAG, "getAuthFailCount : $pinFailCount")
        if (pinFailCount == 3) {
            return 30000
        }
        if (pinFailCount == 6) {
            return 60000
        }
        if (pinFailCount == 9) {
            return 120000
        }
        return if (pinFailCount >= 10) 300000 else 0
    }

    /**
     * Dispatches a complete entry by mode. Mode 201 finishes with RESULT_OK on a match. Mode 202
     * switches to 203 on a match so the new PIN can be entered. pinOperation stays 0 only when the
     * activity has no intent, which ends in the else branch.
     */
    private fun checkPin(pinBuilder: StringBuilder?) {
        if (pinBuilder == null) {
            Log.debug(TAG, "Don't check Pin number with NULL input")
            return
        }
        when (pinOperation) {
            200, 203 -> {
                verifyPin()
                return
            }
            201 -> {
                val authPinNo = pinBuilder.toString()
                if (isPinValid(authPinNo)) {
                    SALogUtil.insertLog("RW030", "RW0119", "1")
                    setResult(RESULT_OK)
                    lockedCount = 0
                    BaseInfoManager.getInstance().authPinFailCount = lockedCount
                    finish()
                    return
                }
                if (pinBuilder.length == 6) {
                    wrongPinNumber()
                    return
                }
                return
            }
            202 -> {
                val authPinNo1 = pinBuilder.toString()
                if (isPinValid(authPinNo1)) {
                    // Moving to 203 with savedPin still null makes the next entry the first entry
                    // of the new PIN.
                    pinOperation = 203
                    lockedCount = 0
                    BaseInfoManager.getInstance().authPinFailCount = lockedCount
                    updateInfoTextFromOperation(pinOperation)
                    clearPin()
                    return
                }
                if (pinBuilder.length == 6) {
                    wrongPinNumber()
                    return
                }
                return
            }
            else -> {
                Log.debug(TAG, "Not yet support:$pinOperation")
                setResult(RESULT_CANCELED)
                finish()
                return
            }
        }
    }

    /**
     * Persists the incremented count, then derives the lock length from it. Example: the 3rd wrong
     * entry stores an end time of now + 30000 and starts the countdown; the 2nd only shows the
     * incorrect-PIN guide.
     */
    private fun wrongPinNumber() {
        SALogUtil.insertLog("RW030", "RW0119", "2")
        lockedCount++
        BaseInfoManager.getInstance().authPinFailCount = lockedCount
        val lockedRemainingTime = getLockedRemainingTime(BaseInfoManager.getInstance().authPinFailCount).toLong()
        if (lockedRemainingTime != 0L) {
            BaseInfoManager.getInstance().authPinEndTime = System.currentTimeMillis() + lockedRemainingTime
            startCountDownTimer(lockedRemainingTime)
        } else {
            showErrorGuide(guideText, R.string.rewards_pin_incorrect)
            clearPin()
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal and null against text as unequal.
     */
    private fun isPinValid(authPinNo: String) = TextUtils.equals(authPinNo, UseCaseManager.getInstance().authPin)

    /**
     * Stores the confirmed entry as the PIN through UseCaseManager and resets the persisted fail
     * count before finishing.
     */
    private fun confirmPinSuccess() {
        val authPinNo = pinNumberBuilder.toString()
        storePin(authPinNo)
        setResult(RESULT_OK)
        lockedCount = 0
        BaseInfoManager.getInstance().authPinFailCount = 0
        pinEditTexts[0].requestFocus()
        finish()
    }

    private fun confirmPinFail() {
        // Pre-increment from whatever count was loaded. Example: starting at 0, the 5th mismatched
        // confirmation opens the dialog instead of the guide.
        if (++lockedCount >= 5) {
            showTooManyWarningDialog()
        } else {
            showErrorGuide(guideText, R.string.rewards_pin_did_not_match)
            clearPin()
        }
    }

    /**
     * setText on each field still fires onTextChanged, which rebuilds the now-empty builder, while
     * isInitializing keeps afterTextChanged inert. The error style stays on the fields until the
     * first new digit calls updateInfoTextFromOperation.
     */
    private fun clearPin() {
        this.isInitializing = true

        this.duplicatePatternCount = 0
        this.sequencePatternCount = 0

        pinNumberBuilder.delete(0, pinNumberBuilder.length)

        for (editText in pinEditTexts) {
            editText.setText(null as? String?)
        }

        this.errorActivated = false
        pinEditTexts[0].requestFocus()
        this.isInitializing = false
    }

    /**
     * Dropping savedPin restarts registration from the first entry. The dismiss listener then
     * shows the first-entry prompt again.
     */
    private fun showTooManyWarningDialog() {
        this.savedPin = null
        clearPin()

        this.lockedCount = 0
        BaseInfoManager.getInstance().authPinFailCount = 0

        // A finishing activity cannot host the dialog, so the reset above still happens but
        // nothing is shown.
        if (isFinishing) {
            Log.debug(TAG, "can't show dialog. unexpected state")
            return
        }

        AlertDialogBuilder.alertDialog(this, "RewardsAuthPinFailed") {
            configure { builder ->
                builder.p(R.string.rewards_too_many_wrong_attempts)
                builder.e(R.string.rewards_wrong_pin_cancel_registration)
                builder.setPositiveButton(
                    R.string.ok
                ) { dialog, _ -> dialog.dismiss() }
                builder.b(false)
                builder.setOnDismissListener {
                    updateInfoTextFromOperation(pinOperation)
                }
            }
        }
    }

    /**
     * Runs after every digit and checks only for three copies of the newest digit. A triple is
     * therefore caught when its last digit is typed. Example: 1, 2, 5, 5, 5 finds "555" on the
     * fifth digit.
     */
    private fun isAllSameDigits(): Boolean {
        if (pinNumberBuilder.length < 3) {
            return false
        }
        var toFind = pinNumberBuilder[pinNumberBuilder.length - 1]
        val str = "" + toFind + toFind + toFind
        return pinNumberBuilder.toString().contains(str)
    }

    /**
     * Treats the newest digit as the end of a four-digit run in either direction. Example: a last
     * digit of 4 looks for "7654" and "1234".
     */
    private fun isSequentialDigits(): Boolean {
        if (pinNumberBuilder.length < 4) {
            return false
        }
        val num = pinNumberBuilder[pinNumberBuilder.length - 1].toString().toInt()

        if (isDescendingSequence(num, pinNumberBuilder)) {
            return true
        }
        return isAscendingSequence(num, pinNumberBuilder)
    }

    private fun isDescendingSequence(num: Int, pinNumberBuilder: StringBuilder): Boolean {
        // The run would need a digit above 9, so no descending run can end at this digit.
        if (num + 3 > 9) {
            return false
        }
        val str = "" + (num + 3) + (num + 2) + (num + 1) + num
        return pinNumberBuilder.toString().contains(str)
    }

    private fun isAscendingSequence(num: Int, pinNumberBuilder: StringBuilder): Boolean {
        if (num - 3 < 0) {
            return false
        }
        val str = "" + (num - 3) + (num - 2) + (num - 1) + num
        return pinNumberBuilder.toString().contains(str)
    }

    private fun showErrorGuide(textView: TextView, strId: Int) {
        textView.setText(strId)
        textView.setTextColor(ColorUtil.getColor(this, R.color.guide_text_error))
        setErrorEditTextStyle()
    }

    /**
     * Used for the lock countdown: error colours on the guide text, with field restyling skipped
     * once errorActivated is set.
     */
    private fun showGuide(textView: TextView, str: CharSequence) {
        textView.text = str
        textView.setTextColor(ColorUtil.getColor(this, R.color.guide_text_error))
        if (!errorActivated) {
            setErrorEditTextStyle()
        }
    }

    private fun showNormalGuide(textView: TextView, strId: Int) {
        textView.setText(strId)
        textView.setTextColor(ColorUtil.getColor(this, R.color.guide_text_normal))
        setNormalEditTextStyle()
    }

    private fun setErrorEditTextStyle() {
        for (editText in pinEditTexts) {
            editText.background = resources.getDrawable(R.drawable.pin_edit_text_error_background, null)
            editText.setTextColor(ColorUtil.getColor(this, R.color.pin_text_error))
        }
        this.errorActivated = true
    }

    private fun setNormalEditTextStyle() {
        for (editText in pinEditTexts) {
            editText.background = resources.getDrawable(R.drawable.pin_edit_text_normal_background, null)
            editText.setTextColor(ColorUtil.getColor(this, R.color.pin_text_normal))
        }
    }

    override fun onDestroy() {
        // Stops the countdown so no tick or recreate runs after destruction.
        cancelLockCountDownTimer()
        super.onDestroy()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Posted rather than run inline so the redirect happens after the current focus
            // change. Focus moves from whichever field was tapped to the next position to fill.
            focusHandler.postDelayed({
                val next = getNextPinIndex()
                pinEditTexts[next].requestFocus()
            }, 1)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Top padding comes from the portrait dimension and bottom padding from the landscape
        // dimension.
        guideText.setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.user_group_guide_portrait_size),
            0,
            resources.getDimensionPixelSize(R.dimen.user_group_guide_landscape_size)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rewards_auth_pin)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.D(R.drawable.ic_navigate_up)

        val intent = getIntent()
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Extras without the key default to 201. An intent without extras leaves 0, which
                // the range check below maps to 200 or 202.
                this.pinOperation = bundle.getInt("pin_operation", 201)
            }
            // Registration is redirected to checking the current PIN when one already exists.
            if (this.pinOperation == 200 && UseCaseManager.getInstance().isPinExist) {
                Log.error(TAG, "Already PIN was set!!. But the registration is tried")
                this.pinOperation = 202
            }
            if (this.pinOperation < 200 || this.pinOperation > 203) {
                this.pinOperation = if (!UseCaseManager.getInstance().isPinExist) {
                    200
                } else {
                    202
                }
            }
        }

        focusHandler = Handler(mainLooper)
        initializePinViews()

        savedPin = null
        errorActivated = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (!isInputBlocked) {
                // Clears the last filled field; with zero or one digit it clears the first field.
                // Example: four digits clears index 3. DEL is consumed even while input is
                // blocked.
                val position = if (pinNumberBuilder.length > 1) pinNumberBuilder.length else 1
                pinEditTexts[position - 1].setText(null)
                pinEditTexts[position - 1].requestFocus()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setCommonToolbarTitle(resId: Int) {
        supportActionBar?.H(" " + getString(resId))
    }

    override fun onPause() {
        super.onPause()
        SoftInputUtil.hideSoftInput(this, currentFocus)
    }

    override fun onResume() {
        super.onResume()
        if (pinOperation == 200) {
            SALogUtil.insertInternalLog("RW006")
        } else {
            SALogUtil.insertInternalLog("RW030")
        }
        updateInfoTextFromOperation(pinOperation)
        // Remaining time comes from the persisted end time, so a lock still applies after the
        // activity is recreated or reopened.
        val remainingLockTime = BaseInfoManager.getInstance().authPinEndTime - System.currentTimeMillis()
        if (isLock()) {
            startCountDownTimer(remainingLockTime)
        } else {
            cancelLockCountDownTimer()
            setInputEnabled(true)
        }
        Log.info(TAG, "onResume() pinNumberNextIndex: " + getNextPinIndex() + " pinEditTextList size: " + pinEditTexts.size)
        // Delayed so the keyboard is requested after resume completes, on the field that
        // getNextPinIndex selects.
        Handler(mainLooper).postDelayed({ SoftInputUtil.showSoftInput(this@RewardsAuthPinActivity, pinEditTexts[getNextPinIndex()]) }, 1L)
    }

    /**
     * Sets the toolbar title and normal guide for the mode. In modes 200 and 203 an empty savedPin
     * selects the first-entry texts and a saved one selects the re-enter texts.
     */
    private fun updateInfoTextFromOperation(operation: Int) {
        when (operation) {
            200 -> {
                if (TextUtils.isEmpty(savedPin)) {
                    setCommonToolbarTitle(R.string.rewards_set_up_pin)
                    showNormalGuide(guideText, R.string.rewards_pin_enter_pin_to_use_rewards)
                    return
                } else {
                    setCommonToolbarTitle(R.string.rewards_confirm_pin)
                    showNormalGuide(guideText, R.string.rewards_pin_re_enter_pin)
                    return
                }
            }
            201 -> {
                setCommonToolbarTitle(R.string.rewards_is_change_pin_button_title)
                showNormalGuide(guideText, R.string.rewards_pin_enter_pin_for_pin_change_guide_dev)
                return
            }
            202 -> {
                setCommonToolbarTitle(R.string.rewards_verify_pin)
                showNormalGuide(guideText, R.string.rewards_pin_enter_pin_for_pin_change_guide_dev)
                return
            }
            203 -> {
                if (TextUtils.isEmpty(savedPin)) {
                    setCommonToolbarTitle(R.string.rewards_change_pin)
                    showNormalGuide(guideText, R.string.rewards_pin_enter_new_pin)
                    return
                } else {
                    setCommonToolbarTitle(R.string.rewards_confirm_pin)
                    showNormalGuide(guideText, R.string.rewards_pin_re_enter_pin)
                    return
                }
            }
            else -> return
        }
    }

    /**
     * Disabling focusability as well as enabling stops the fields from taking focus during a lock.
     */
    private fun setInputEnabled(enabled: Boolean) {
        this.isInputBlocked = !enabled

        for (editText in pinEditTexts) {
            editText.isEnabled = enabled
            editText.isFocusable = enabled
            editText.isFocusableInTouchMode = enabled
        }
    }

    /**
     * Cancels any earlier timer, blocks input and clears the entry before counting down.
     */
    private fun startCountDownTimer(lockPeriod: Long) {
        cancelLockCountDownTimer()
        setInputEnabled(false)
        showGuide(guideText, buildRemainingTimeText(lockPeriod))
        clearPin()

        // The extra second makes the first tick, just under lockPeriod + 1000, divide down to the
        // full lock length. Example: 30999 ms shows 30 seconds.
        timer = object : CountDownTimer(lockPeriod + 1000L, 1000L) {
            override fun onFinish() {
                if (!this@RewardsAuthPinActivity.isFinishing) {
                    // Recreating reruns onResume, which finds the lock expired and re-enables
                    // input.
                    runOnUiThread { recreate() }
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!this@RewardsAuthPinActivity.isFinishing) {
                    runOnUiThread { showGuide(guideText, buildRemainingTimeText(millisUntilFinished)) }
                }
            }
        }
        timer!!.start()
    }

    private fun cancelLockCountDownTimer() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * The format arguments are the persisted fail count, a number and a unit word. Example: 45000
     * ms gives 45 and seconds, 90000 gives 1 and minute, and 300000 gives 5 and minutes.
     */
    private fun buildRemainingTimeText(remainingMillis: Long): CharSequence {
        val lockedCount = BaseInfoManager.getInstance().authPinFailCount
        val guideStringId: Int
        val time: Int
        val timeUnitStringId: Int
        val remainingSeconds = remainingMillis / 1000L
        val min = remainingSeconds / 60

        // Below one minute seconds are shown, with the singular unit at 1 second or less; from 60
        // to 119 seconds, min is 1.
        if (remainingSeconds < 60) {
            time = remainingSeconds.toInt()
            timeUnitStringId = if (remainingSeconds <= 1) R.string.second else R.string.seconds
            guideStringId = R.string.rewards_pin_locked_x_y
        } else if (min == 1L) {
            time = min.toInt()
            timeUnitStringId = R.string.minute
            guideStringId = R.string.rewards_pin_locked_x_y
        } else {
            time = min.toInt()
            timeUnitStringId = R.string.minutes
            guideStringId = R.string.rewards_pin_locked_x_y
        }

        val formattedTime = String.format(resources.getString(timeUnitStringId))

        return String.format(getResources().getString(guideStringId), lockedCount, time, formattedTime)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val next = getNextPinIndex()
        pinEditTexts[next].requestFocus()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Concatenates all six fields, so the builder length is the number of filled fields. This runs
     * even during clearPin.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        pinNumberBuilder.delete(0, pinNumberBuilder.length)
        for (editText in pinEditTexts) {
            pinNumberBuilder.append(editText.text)
        }
    }

    /**
     * Maps the filled count to the field to focus. Example: three digits give index 3, the fourth
     * box, and a full PIN stays on index 5.
     */
    private fun getNextPinIndex(): Int {
        if (pinNumberBuilder.length == 0) {
            return 0
        }
        if (pinNumberBuilder.length >= 6) {
            return 6 - 1
        }
        return pinNumberBuilder.length
    }

    /**
     * A lock counts only with more than 2000 ms left, at least 3 failures, and outside
     * registration mode.
     */
    private fun isLock() = BaseInfoManager.getInstance().authPinEndTime - System.currentTimeMillis() > 2000L && lockedCount >= 3 && pinOperation != 200

    /**
     * Order matters: the pattern counters must be updated before checkPin reads them at six
     * digits, and focus moves last.
     */
    override fun afterTextChanged(s: Editable?) {
        if (this.isInitializing || isInputBlocked) {
            return
        }
        // The first digit after an error restores the normal guide and field style.
        if (pinNumberBuilder.length == 1) {
            updateInfoTextFromOperation(pinOperation)
        }
        if (pinNumberBuilder.length >= 3 && isAllSameDigits()) {
            duplicatePatternCount++
        }
        if (pinNumberBuilder.length >= 4 && isSequentialDigits()) {
            sequencePatternCount++
        }
        if (pinNumberBuilder.length == 6) {
            checkPin(pinNumberBuilder)
        }
        val next = getNextPinIndex()
        pinEditTexts[next].requestFocus()
    }

    companion object {
        private val TAG = RewardsAuthPinActivity::class.java.simpleName
    }

    // Keeps paste out of the PIN fields' action modes
    class ActionModeCallback : ActionMode.Callback {
        /**
         * Returning false cancels the action mode, so no text menu appears.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            menu?.removeItem(android.R.id.paste)
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {
        }
    }
}
