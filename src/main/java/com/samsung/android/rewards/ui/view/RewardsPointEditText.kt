/*
 * Turns an EditText into a numeric point field that keeps an integer amount in step with text made
 * of prefix, formatted number and postfix. Each edit first passes the input filter, which admits
 * only integer text. The text watcher then parses the raw amount and applies the max limit, and
 * formatText rewrites the field with watcher and filter detached. Losing focus, Done, Back and
 * unfocused edits round the amount down to the unit when it is at or above the minimum. State
 * changes go to one optional listener as integer codes, and the limit, unit and restriction
 * setters re-run this path by resetting the text to the current amount.
 */
package com.samsung.android.rewards.ui.view

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.samsung.android.rewards.utils.RewardsUtils
import unnamed.Logger

class RewardsPointEditText(context: Context, attrs: AttributeSet?) : EditText(context, attrs) {

    companion object {
        private val TAG = RewardsPointEditText::class.java.simpleName
    }

    /**
     * Amount captured before each edit; it is the fallback when the new text cannot be parsed as
     * an Int.
     */
    private var previousAmount = 0
    private var minAmountLimit = 0
    private var restrictInputByMaxAmount = false
    /**
     * Cursor start captured before each edit; formatText compares it with the cursor after
     * reformatting.
     */
    private var previousSelectionStart = 0
    /**
     * One-shot flag: when set, the next formatText puts the cursor at the end and then clears it.
     */
    private var moveCursorToEnd = false
    private var inputAmount = 0
    /**
     * Receives status codes with the code as receiver; while null, codes are only logged.
     */
    private var listener: (Int.() -> Unit)? = null
    private var prefix: String = ""
    private var postfix: String = ""
    private var amountUnit = 1
    private var maxAmountLimit = Int.MAX_VALUE
    /**
     * True when the text minus prefix, postfix and commas is empty; formatText then clears the
     * field instead of showing 0.
     */
    private var inputEmpty = true
    /**
     * Text as last written by formatText, used to skip the listener when a rewrite leaves the text
     * unchanged.
     */
    private var previousText: String = ""

    private val clickListener = OnClickListener { onViewClicked(it) }

    val currentInputAmount: Int
        get() = inputAmount

    val inputAmountString: String
        get() = inputAmount.toString()

    private fun sendMessage2(message: Int) {
        Logger.info(TAG, "sendMessage() message: $message")
        listener?.invoke(message)
    }

    /**
     * Ensures focus before sending code 11; onFocusChanged also calls this path directly when
     * focus is gained.
     */
    private fun onViewClicked(v: View) {
        if (!isFocused) {
            requestFocus()
        }
        sendMessage2(11)
    }

    private fun filterInput(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // An empty source is a deletion, and returning empty keeps it one.
        if (TextUtils.isEmpty(source)) {
            return ""
        }

        // Rejects any source that is not an Int literal, so letters, commas and numbers beyond Int
        // range are dropped; a signed number such as -5 still passes.
        try {
            source.toString().toInt()
        } catch (e: NumberFormatException) {
            Logger.error(TAG, "InputFilter - $e")
            return ""
        }

        // Wrap with prefix and postfix when the whole content is being replaced
        if (dest.isEmpty() || dend - dstart == dest.length) {
            // For example, with prefix P and postfix pt, typing 5 into an empty field yields P5pt,
            // and setText("1200") over the whole text yields P1200pt; the watcher strips them
            // again when parsing.
            return prefix + source + postfix
        }
        return source
    }

    override fun onEditorAction(actionCode: Int) {
        super.onEditorAction(actionCode)
        when (actionCode) {
            EditorInfo.IME_ACTION_DONE -> commitInput()
            KeyEvent.KEYCODE_ENTER -> commitInput()
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Gaining focus acts like a click; losing it rounds the amount to the unit and rewrites
        // the text only when rounding changed it.
        if (focused) {
            clickListener.onClick(this)
        } else if (adjustAmountByUnit()) {
            formatText()
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val result = super.onKeyPreIme(keyCode, event)
        // Releasing Back while the soft keyboard is up commits the input, as Done does.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            commitInput()
        }
        return result
    }

    // Keeps the cursor out of the prefix, the postfix and off the thousands separators
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Cursor bounds run from the end of the prefix to the start of the postfix; for P1,234pt
        // that is 1 to 6.
        val minCursorPosition = if (TextUtils.isEmpty(prefix)) 0 else prefix.length
        var maxCursorPosition = text.length
        if (maxCursorPosition > 0 && !TextUtils.isEmpty(postfix)) {
            maxCursorPosition -= postfix.length
            if (maxCursorPosition < 0) {
                maxCursorPosition = 0
            }
        }

        if (text.length > 0) {
            // A collapsed cursor just after a comma moves one left, so in 1,234 it goes from 2 to
            // 1; a range edge just after a comma is moved one character right.
            when (selStart == selEnd) {
                true -> when {
                    selStart > 0 && text[selStart - 1] == ',' -> setSelection(selStart - 1)
                    selStart < minCursorPosition -> setSelection(minCursorPosition)
                    selStart > maxCursorPosition -> setSelection(maxCursorPosition)
                }
                else -> when {
                    selStart > 0 && text[selStart - 1] == ',' -> setSelection(selStart + 1, selEnd)
                    selEnd > 0 && text[selEnd - 1] == ',' -> setSelection(selStart, selEnd + 1)
                    selStart < minCursorPosition -> setSelection(minCursorPosition, selEnd)
                    selStart > maxCursorPosition -> when {
                        selEnd == maxCursorPosition -> setSelection(maxCursorPosition - 1, selEnd)
                        else -> setSelection(maxCursorPosition, selEnd)
                    }
                    selEnd < minCursorPosition -> when {
                        selStart == minCursorPosition -> setSelection(selStart, minCursorPosition + 1)
                        else -> setSelection(selStart, minCursorPosition)
                    }
                    selEnd > maxCursorPosition -> setSelection(selStart, maxCursorPosition)
                }
            }
        }
    }

    /**
     * Returns true only when it changed the amount; amounts already on the unit or below the
     * minimum stay. For example, 1234 with unit 100 becomes 1234 - 34 = 1200 and code 2 is sent.
     * The text is not touched, so callers must run formatText.
     */
    private fun adjustAmountByUnit(): Boolean {
        if (!isAmountNotAlignedToUnit()) {
            return false
        }

        if (inputAmount < minAmountLimit) {
            Logger.debug(TAG, "Not adjust amount by unit when amount is under min amount limit")
            return false
        }

        inputAmount -= inputAmount % amountUnit
        sendMessage2(2)
        return true
    }

    fun setAmountUnit(unit: Int) {
        // A unit below 1 becomes 1, which also keeps the modulo in isAmountNotAlignedToUnit from
        // dividing by zero.
        val newAmountUnit = when {
            unit < 1 -> {
                Logger.warn(TAG, "amount unit cannot be set less than 1")
                1
            }
            else -> unit
        }
        amountUnit = newAmountUnit
        Logger.debug(TAG, "amount unit is set : $amountUnit")

        // Resetting the text re-runs filter and watcher, so the current amount is rechecked
        // against the new setting; an empty field stays empty.
        if (text.isNotEmpty()) {
            setText(inputAmount.toString())
        }
    }

    fun setMaxAmountLimit(amount: Int) {
        val newMaxAmountLimit = when {
            amount < 0 -> {
                Logger.warn(TAG, "max amount limit cannot be set less than 0")
                0
            }
            else -> amount
        }
        maxAmountLimit = newMaxAmountLimit
        Logger.info(TAG, "max amount limit is set : $maxAmountLimit")

        if (text.isNotEmpty()) {
            setText(inputAmount.toString())
        }
    }

    fun setMinAmountLimit(amount: Int) {
        val newMinAmountLimit = when {
            amount < 0 -> {
                Logger.warn(TAG, "min amount limit cannot be set less than 0")
                0
            }
            else -> amount
        }
        minAmountLimit = newMinAmountLimit
        Logger.debug(TAG, "min amount limit is set : $minAmountLimit")

        if (text.isNotEmpty()) {
            setText(inputAmount.toString())
        }
    }

    fun setOnPointEditTextListener(listener: (Int.() -> Unit)?) {
        this.listener = listener
    }

    fun setPostfix(postfix: String?) {
        // Commas are stripped because getRawInputPoint removes every comma before matching the
        // postfix, and the cursor logic treats commas as separators.
        this.postfix = postfix?.replace(",", "") ?: ""
        Logger.debug(TAG, "postfix is set : ${this.postfix}")

        if (text.isNotEmpty()) {
            moveCursorToEnd = true
            formatText()
        }
    }

    fun setRestrictInputByMaxAmount(restrict: Boolean) {
        restrictInputByMaxAmount = restrict
        Logger.debug(TAG, "restrict input by max amount : $restrict")

        if (text.isNotEmpty()) {
            setText(inputAmount.toString())
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        // Every setText, including those from the setters, leaves the cursor at the end of the new
        // text.
        setSelection(this.text.length)
    }

    private fun setupView() {
        // This sets only the keyboard type; what text is accepted is decided by inputFilter.
        setRawInputType(InputType.TYPE_CLASS_NUMBER)
        filters = arrayOf(inputFilter)
        imeOptions = EditorInfo.IME_ACTION_DONE
        maxLines = 1
        includeFontPadding = false
        addTextChangedListener(textWatcher)
        setOnClickListener(clickListener)
    }

    private fun isAmountNotAlignedToUnit(): Boolean = inputAmount % amountUnit != 0

    /**
     * Valid means positive, within min and max inclusive, and a multiple of the unit; 1200 with
     * unit 100, min 500 and max 5000 is valid, while 1250 is not.
     */
    fun isValidAmount(): Boolean =
        inputAmount > 0 && inputAmount >= minAmountLimit && inputAmount <= maxAmountLimit && !isAmountNotAlignedToUnit()

    private fun commitInput() {
        // Rounding happens before clearFocus, so the focus-loss path in onFocusChanged then finds
        // the amount aligned and does nothing more; code 12 is sent last.
        if (adjustAmountByUnit()) {
            formatText()
        }
        clearFocus()
        sendMessage2(12)
    }

    // Rewrites the text as prefix + formatted amount + postfix without retriggering the watcher and filter
    private fun formatText() {
        // Detaching the watcher stops the replace below from re-entering afterTextChanged.
        // Clearing the filters lets the formatted text, which is not a plain integer, be written.
        removeTextChangedListener(textWatcher)
        filters = arrayOf()

        text.also { editable ->
            if (!inputEmpty) {
                if (inputAmount >= 0) {
                    val formattedPoint = RewardsUtils.getFormattedNumber(inputAmount.toLong())
                    // An empty formatted result clears the field.
                    if (TextUtils.isEmpty(formattedPoint)) {
                        editable.replace(0, editable.length, "")
                    } else {
                        editable.replace(0, editable.length, "$prefix$formattedPoint$postfix")
                    }
                } else {
                    editable.replace(0, editable.length, "")
                    inputAmount = 0
                }
            } else {
                editable.replace(0, editable.length, "")
                inputAmount = 0
            }
        }

        addTextChangedListener(textWatcher)
        filters = arrayOf(inputFilter)

        previousText.also { previousText ->
            val currentText = text.toString()

            if (moveCursorToEnd) {
                setSelection(currentText.length)
            } else {
                // If the text grew by more than the cursor moved, the cursor is pushed forward by
                // the difference, capped at the end. For example, text growing from 3 to 5
                // characters while the cursor moved from 3 to 4 gives 4 + (2 - 1) = 5.
                val textLengthDiff = currentText.length - previousText.length

                if (previousText.isNotEmpty() && textLengthDiff > 0) {
                    val currentSelectionStart = selectionStart
                    val selectionStartDif = currentSelectionStart - previousSelectionStart

                    if (textLengthDiff > selectionStartDif) {
                        var newSelection = currentSelectionStart + (textLengthDiff - selectionStartDif)
                        if (newSelection > currentText.length) {
                            newSelection = currentText.length
                        }

                        setSelection(newSelection)
                    }
                }
            }

            moveCursorToEnd = false
            setPreviousText(currentText)

            // Code 0 is sent only when the rewrite changed the text compared with the last
            // formatted text.
            if (currentText != previousText) {
                sendMessage2(0)
            }
        }
    }

    private val inputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        return@InputFilter filterInput(source, start, end, dest, dstart, dend)
    }

    private val textWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Snapshots taken before the edit, read by getRawInputPoint and formatText after it.
            previousAmount = currentInputAmount
            previousSelectionStart = selectionStart
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            return
        }

        override fun afterTextChanged(s: Editable) {
            Logger.info(TAG, "afterTextChanged() s: $s")
            val currentInputText = text.toString()
            var amountSum = 0

            // Empty text yields amount 0 and sets inputEmpty, so formatText keeps the field empty.
            if (currentInputText.isEmpty()) {
                inputEmpty = true
                inputAmount = 0
            } else {
                amountSum = getRawInputPoint(currentInputText)
                Logger.info(TAG, "afterTextChanged() Current Input Amount : $amountSum")
                // A negative result means the text could not be parsed and there was no earlier
                // positive amount.
                if (amountSum < 0) {
                    inputAmount = 0
                } else {
                    when {
                        amountSum > maxAmountLimit -> {
                            Logger.info(TAG, "afterTextChanged() Max Amount Limit : $maxAmountLimit")
                            when {
                                // With restriction on, an amount above the max is replaced by the
                                // max, the cursor goes to the end and code 1 is sent; without it
                                // the amount is kept and only isValidAmount rejects it.
                                restrictInputByMaxAmount -> {
                                    inputAmount = maxAmountLimit
                                    moveCursorToEnd = true
                                    sendMessage2(1)
                                }
                                else -> inputAmount = amountSum
                            }
                        }
                        // Amounts below the minimum are kept as typed; adjustAmountByUnit leaves
                        // them unrounded and isValidAmount rejects them.
                        amountSum < minAmountLimit -> {
                            Logger.info(TAG, "afterTextChanged() Min Amount Limit : $minAmountLimit")
                            inputAmount = amountSum
                        }
                        else -> inputAmount = amountSum
                    }
                }
            }

            // While the field is focused, rounding waits; unfocused changes, such as setText from
            // a setter, are rounded at once.
            if (!hasFocus()) {
                adjustAmountByUnit()
            }
            formatText()
            Logger.info(TAG, "afterTextChanged() Final Input Amount : $inputAmount")
        }

        // With prefix P and postfix pt, P1,234pt becomes P1234pt, then 1234pt, then 1234. Leading
        // zeros are dropped but one digit always remains, so 007 becomes 7 and 0 stays 0.
        private fun getRawInputPoint(inputText: String): Int {
            var inputPoint: Int
            var strInputPoint = inputText.replace(",", "")

            if (prefix.isNotEmpty() && strInputPoint.startsWith(prefix)) {
                strInputPoint = strInputPoint.substring(prefix.length)
            }

            if (postfix.isNotEmpty() && strInputPoint.endsWith(postfix)) {
                strInputPoint = strInputPoint.substring(0, strInputPoint.length - postfix.length)
            }

            while (strInputPoint.isNotEmpty() && strInputPoint.length > 1 && strInputPoint[0] == '0') {
                strInputPoint = strInputPoint.substring(1)
            }

            inputEmpty = strInputPoint.isEmpty()

            inputPoint = try {
                when {
                    inputEmpty -> 0
                    else -> strInputPoint.toInt()
                }
            } catch (e: NumberFormatException) {
                // Text beyond Int range, such as 99999999999, falls back to the previous amount if
                // it was positive, else -1.
                Logger.error(TAG, "getRawInputPoint() NumberFormatException: $strInputPoint")
                if (previousAmount > 0) previousAmount else -1
            }

            return inputPoint
        }
    }

    /**
     * Property initializers run in declaration order, so clickListener, inputFilter and
     * textWatcher must stay above this block, which uses them through setupView.
     */
    init {
        setupView()
    }

    private fun setPreviousText(str: String) {
        previousText = str
    }
}
