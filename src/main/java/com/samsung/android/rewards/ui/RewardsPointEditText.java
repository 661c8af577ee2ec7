package com.samsung.android.rewards.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeEditText;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

/**
 * This view supports the amount-input of point of 0 to the maximum limit.
 * The initial value is initialized 0.
 */
public class RewardsPointEditText extends RewardsMaxSizeEditText {
    private static final String TAG = "RewardsPointEditText";
    private static final String EMPTY_STRING = "";

    private String mPrefix;
    /* Postfix become additional string after input number. */
    private String mPostfix;
    private int mAmountUnit;
    private int mMaxAmountLimit;
    private int mMinAmountLimit;
    private boolean mIsRestrictInputByMaxAmount;
    private int mInputAmount;

    private int mLastSelection;
    private int mPrevAmount;
    private boolean mIsSetEndSelection;
    private boolean mIsEmptyRawInput;
    private String mCurrentFormattedText;

    /**
     * Inserted text passes only if it parses as an int, so a pasted "1,000" is dropped whole. An
     * empty source, as in a deletion, goes through unchanged.
     */
    private InputFilter mInputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned dest,
                                   int destStart, int destEnd) {
            if (TextUtils.isEmpty(source)) {
                return EMPTY_STRING;
            }
            try {
                // A chunk beyond int range, such as "3000000000", fails here and is dropped.
                Integer.parseInt(source.toString());
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "InputFilter - " + e.toString());
                return EMPTY_STRING;
            }
            /* Wrap with prefix and postfix when the text is empty or replaced as a whole. */
            if (dest.length() == 0 || (destEnd - destStart) == dest.length()) {
                // Adding the prefix and postfix here keeps them around the number, so the watcher
                // can strip them again. With postfix "P", typing 5 into an empty field gives "5P".
                return mPrefix + source + mPostfix;
            } else {
                return source;
            }
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Captured before the edit: afterTextChanged falls back to the old amount on overflow,
            // and refreshAmountText measures cursor movement from this position.
            mPrevAmount = mInputAmount;
            mLastSelection = getSelectionStart();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing to do
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.v(TAG, "afterTextChanged - s : " + s);

            // The whole field is parsed back, not just the changed part. With postfix "P",
            // "1,234P" becomes "1234".
            String inputText = getText().toString();

            if (!TextUtils.isEmpty(inputText)) {
                inputText = inputText.replace(",", EMPTY_STRING);
                if (!TextUtils.isEmpty(mPrefix) && inputText.startsWith(mPrefix)) {
                    inputText = inputText.substring(mPrefix.length());
                }
                if (!TextUtils.isEmpty(mPostfix) && inputText.endsWith(mPostfix)) {
                    int indexTo = inputText.length() - mPostfix.length();
                    inputText = inputText.substring(0, indexTo);
                }
                // Trim leading zeros
                while (inputText.length() > 1 && inputText.charAt(0) == '0') {
                    inputText = inputText.substring(1);
                }

                // An empty result means only the prefix and postfix were left. The field is then
                // cleared, while "0" stays as a real value.
                mIsEmptyRawInput = TextUtils.isEmpty(inputText);
                if (mIsEmptyRawInput) {
                    mInputAmount = 0; // Initial value is initialized '0'
                } else {
                    // Set default values to -1 as abnormal indicator
                    int newInputAmount = -1;
                    try {
                        // The joined digits can exceed int range even though each typed chunk
                        // passed the filter, for example one more digit after 2,147,483,647. The
                        // previous positive amount is then kept, otherwise 0.
                        newInputAmount = Integer.parseInt(inputText);
                    } catch (NumberFormatException e) {
                        LogUtil.e(TAG, e.toString());

                        if (mPrevAmount > 0) {
                            newInputAmount = mPrevAmount;
                        }
                    }
                    LogUtil.v(TAG, "Current Input Amount : " + newInputAmount);

                    // Above the maximum, the value is clamped only when restriction is on.
                    // Otherwise it is kept and isValidAmount reports false. Values below the
                    // minimum are kept as typed.
                    if (newInputAmount < 0) {
                        mInputAmount = 0;
                    } else if (newInputAmount > mMaxAmountLimit) {
                        LogUtil.v(TAG, "Max Amount Limit : " + mMaxAmountLimit);
                        if (mIsRestrictInputByMaxAmount) {
                            mInputAmount = mMaxAmountLimit;
                            // The clamped text no longer matches what was typed, so the cursor is
                            // sent to the end.
                            mIsSetEndSelection = true;

                            sendMessage(MSG_AMOUNT_RESTRICTED_BY_MAX);
                        } else {
                            mInputAmount = newInputAmount;
                        }
                    } else if (newInputAmount < mMinAmountLimit) {
                        LogUtil.v(TAG, "Min Amount Limit : " + mMinAmountLimit);
                        mInputAmount = newInputAmount;
                    } else {
                        mInputAmount = newInputAmount;
                    }
                }
            } else {
                mIsEmptyRawInput = true;
                mInputAmount = 0;
            }

            // Unit rounding waits while focused so partial input is not cut short. With unit 5, a
            // typed "1" on the way to "15" would otherwise become 0.
            if (!hasFocus()) {
                adjustAmountByUnit();
            }
            refreshAmountText();

            LogUtil.v(TAG, "Final Input Amount : " + mInputAmount);
        }
    };

    private View.OnClickListener mOnClickListener = v -> {
        if (!isFocused()) {
            requestFocus();
        }
        sendMessage(MSG_ON_CLICK);
    };

    /**
     * Codes passed to OnPointEditTextListener: 0 to 2 report amount changes, 11 a click or focus
     * gain, and 12 a done or back press.
     */
    private static final int MSG_AMOUNT_CHANGED = 0;
    private static final int MSG_AMOUNT_ADJUSTED_BY_UNIT = 2;
    private static final int MSG_AMOUNT_RESTRICTED_BY_MAX = 1;
    private static final int MSG_ON_CLICK = 11;
    private static final int MSG_DOWN = 12;

    /**
     * The callback interface to handle point edit-text changed event.
     */
    public interface OnPointEditTextListener {
        void onPointEditTextChanged(int msg);
    }

    private OnPointEditTextListener mPointEditTextListener;

    public RewardsPointEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        mPrefix = EMPTY_STRING;
        mPostfix = EMPTY_STRING;
        // Unit 1 makes every amount on-unit, and Integer.MAX_VALUE leaves no upper limit.
        mAmountUnit = 1;
        mMaxAmountLimit = Integer.MAX_VALUE;
        mMinAmountLimit = 0;
        mInputAmount = 0;

        mIsRestrictInputByMaxAmount = false;
        mIsEmptyRawInput = true;
        mCurrentFormattedText = EMPTY_STRING;

        mLastSelection = 0;
        mIsSetEndSelection = false;

        setIncludeFontPadding(false);
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setMaxLines(1);

        setFilters(new InputFilter[]{mInputFilter});

        setImeOptions(EditorInfo.IME_ACTION_DONE);
        addTextChangedListener(mTextWatcher);

        setOnClickListener(mOnClickListener);
    }

    /**
     * Set the postfix as {@code String}.
     * @param postfix {@code String} that will appear in the last part of pointEditText.
     */
    public void setPostfix(String postfix) {
        if (postfix == null) {
            LogUtil.w(TAG, "postfix cannot be null");
            postfix = EMPTY_STRING;
        }
        // Commas are removed from the postfix
        mPostfix = postfix.replace(",", EMPTY_STRING);
        LogUtil.d(TAG, "postfix is set : " + mPostfix);
        // Reformatting only when there is text keeps an empty field empty instead of showing the
        // postfix alone.
        if (getText().length() > 0) {
            mIsSetEndSelection = true;
            refreshAmountText();
        }
    }

    /**
     * Set the unit of inputted point amount.
     * When amount unit is '5', amount cannot input 6, 12, 17, ...
     * @param amountUnit {@code int} unit of inputted point amount.
     */
    public void setAmountUnit(int amountUnit) {
        // The floor of 1 also keeps the modulo in isNeedAdjustAmountByUnit from dividing by zero.
        if (amountUnit < 1) {
            amountUnit = 1;
            LogUtil.w(TAG, "amount unit cannot be set less than 1");
        }
        mAmountUnit = amountUnit;
        LogUtil.d(TAG, "amount unit is set : " + mAmountUnit);
        if (getText().length() > 0) {
            // setText runs the bare number back through the filter and watcher, so the new limits
            // apply. The filter re-wraps it because the whole text is replaced.
            setText(String.valueOf(mInputAmount));
        }
    }

    /**
     * Set the maximum amount which user can input in pointEditText.
     * @param maxLimit {@code int} maximum limit of inputted point amount.
     */
    public void setMaxAmountLimit(int maxLimit) {
        if (maxLimit < 0) {
            maxLimit = 0;
            LogUtil.w(TAG, "max amount limit cannot be set less than 0");
        }
        mMaxAmountLimit = maxLimit;
        LogUtil.v(TAG, "max amount limit is set : " + mMaxAmountLimit);
        if (getText().length() > 0) {
            setText(String.valueOf(mInputAmount));
        }
    }

    /**
     * Set the minimum amount which user can input in pointEditText.
     * @param minLimit {@code int} minimum limit of inputted point amount
     */
    public void setMinAmountLimit(int minLimit) {
        if (minLimit < 0) {
            minLimit = 0;
            LogUtil.w(TAG, "min amount limit cannot be set less than 0");
        }
        mMinAmountLimit = minLimit;
        LogUtil.d(TAG, "min amount limit is set : " + mMinAmountLimit);
        if (getText().length() > 0) {
            setText(String.valueOf(mInputAmount));
        }
    }

    /**
     * Set the flag which is used to restrict pointEditText's
     * amount of {@code mInputAmount} by {@code mMaxAmountLimit},
     * @param isRestrict {@code boolean}
     * true : can restrict input amount by {@code mMaxAmountLimit},
     * false : disable to restrict
     */
    public void setRestrictInputByMaxAmount(boolean isRestrict) {
        mIsRestrictInputByMaxAmount = isRestrict;
        LogUtil.d(TAG, "restrict input by max amount : " + isRestrict);
        if (getText().length() > 0) {
            setText(String.valueOf(mInputAmount));
        }
    }

    /**
     * Get input amount.
     * @return mInputAmount
     */
    public int getInputAmount() {
        return mInputAmount;
    }

    public String getInputAmountString() {
        return String.valueOf(mInputAmount);
    }

    public boolean isValidAmount() {
        // 0 is never valid, even when the minimum is 0. The amount must also be a multiple of the
        // unit.
        return (mInputAmount > 0) && (mInputAmount >= mMinAmountLimit)
            && (mInputAmount <= mMaxAmountLimit) && !isNeedAdjustAmountByUnit();
    }

    /**
     * Set the event listener for the edit-text.
     * @param listener the callback for text-changed event
     */
    public void setOnPointEditTextListener(OnPointEditTextListener listener) {
        mPointEditTextListener = listener;
    }

    /**
     * Notify the listener of the given message.
     */
    private void sendMessage(int msg) {
        if (mPointEditTextListener != null) {
            LogUtil.v(TAG, "sendMessage - msg : " + msg);
            mPointEditTextListener.onPointEditTextChanged(msg);
        }
    }

    /**
     * Refresh the amount to show-up on screen.
     */
    private void refreshAmountText() {
        // Watcher and filter are detached during the rewrite. Otherwise the replace would re-enter
        // afterTextChanged, and the filter would drop the formatted text because its commas do not
        // parse.
        removeTextChangedListener(mTextWatcher);
        setFilters(new InputFilter[]{});

        Editable text = getText();

        if (!mIsEmptyRawInput && (mInputAmount >= 0)) {
            String amount = RewardsUiUtils.getFormattedNumber(mInputAmount);
            if (!TextUtils.isEmpty(amount)) {
                amount = mPrefix + amount + mPostfix;
                text.replace(0, text.length(), amount);
            } else {
                text.replace(0, text.length(), EMPTY_STRING);
            }
        } else {
            text.replace(0, text.length(), EMPTY_STRING);
            // If EditText is empty, amount need to be initialized.
            mInputAmount = 0;
        }

        addTextChangedListener(mTextWatcher);
        setFilters(new InputFilter[]{mInputFilter});

        String prevFormattedText = mCurrentFormattedText;
        String currentFormattedText = getText().toString();

        if (mIsSetEndSelection) {
            setSelection(currentFormattedText.length());
        } else {
            // When formatting adds more characters than the cursor moved, the cursor is pushed
            // right by the difference, capped at the text length. Typing one digit that also
            // inserts a comma gives diff 2 and a move of 1, so the cursor shifts one more. A
            // shrinking text is left as is.
            int diff = currentFormattedText.length() - prevFormattedText.length();
            if (!TextUtils.isEmpty(prevFormattedText)) {
                if (diff > 0) {
                    int newLastSelection = getSelectionStart();
                    int cursorMove = newLastSelection - mLastSelection;
                    if (diff > cursorMove) {
                        newLastSelection += diff - cursorMove;
                        setSelection((newLastSelection) > currentFormattedText.length() ?
                                currentFormattedText.length() : newLastSelection);
                    }
                }
            }
        }
        mIsSetEndSelection = false;
        mCurrentFormattedText = currentFormattedText;

        // Rewriting the same text sends no MSG_AMOUNT_CHANGED.
        if (!currentFormattedText.equals(prevFormattedText)) {
            sendMessage(MSG_AMOUNT_CHANGED);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Every setText, including the one in each limit setter, leaves the cursor after the
        // postfix until onSelectionChanged pulls it back.
        super.setText(text, type);

        // Set the cursor to come after all characters
        Editable editable = getText();
        setSelection(editable.length());
    }

    /**
     * @return true if input-amount have to be adjusted by amount amount unit, otherwise false
     */
    private boolean isNeedAdjustAmountByUnit() {
        // An amount of 0 counts as on-unit here.
        return (mInputAmount % mAmountUnit) != 0;
    }

    /**
     * Adjust input-amount in series of amount unit when the inputted result mismatches given amount unit.
     * @return true if success to adjust, otherwise false
     */
    private boolean adjustAmountByUnit() {
        if (isNeedAdjustAmountByUnit()) {
            // An amount below the minimum is not rounded down, which would move it further below.
            // With unit 5 and minimum 10, 7 stays 7.
            if (mInputAmount < mMinAmountLimit)  {
                // When amount is lower than min amount limit, is not changed by amount unit.
                LogUtil.d(TAG, "Not adjust amount by unit when amount is under min amount limit");
                return false;
            }
            // This always rounds down. With unit 5, 17 becomes 15.
            mInputAmount -= (mInputAmount % mAmountUnit);
            sendMessage(MSG_AMOUNT_ADJUSTED_BY_UNIT);
            return true;
        }

        return false;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            // Focus gained from the keyboard or from code also sends MSG_ON_CLICK. requestFocus is
            // skipped because the view is already focused.
            mOnClickListener.onClick(this);
        } else { // lost of focus
            if (adjustAmountByUnit()) {
                refreshAmountText();
            }
        }
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);

        if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == KeyEvent.KEYCODE_ENTER) {
            onDoneOrBackPress();
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is handled only on ACTION_UP, so one press runs onDoneOrBackPress once. The result
        // from super is returned unchanged.
        boolean result = super.onKeyPreIme(keyCode, event);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onDoneOrBackPress();
            }
        }

        return result;
    }

    /**
     * Called when the default input method indicated by 'done' or 'back' button is pressed.
     * Adjusts the amount by the amount unit and clears the focus.
     */
    private void onDoneOrBackPress() {
        if (adjustAmountByUnit()) {
            refreshAmountText();
        }
        // clearFocus reaches onFocusChanged(false), which adjusts again. After the adjustment just
        // made, that second pass changes nothing.
        clearFocus();
        sendMessage(MSG_DOWN);
    }

    // Keep the cursor out of the prefix, the postfix and the position right after a comma
    @Override
    protected void onSelectionChanged(int selStart, int selEnd)
    {
        super.onSelectionChanged(selStart, selEnd);
        int minposition = 0;
        // The cursor stays between the end of the prefix and the start of the postfix. With
        // postfix "P", "1,234P" allows positions 0 to 5, and a cursor just after the comma at 2
        // moves back to 1.
        int maxposition = !TextUtils.isEmpty(mPrefix) ? minposition + mPrefix.length() : minposition;
        int length = getText().length();
        if ((length > 0) && !TextUtils.isEmpty(mPostfix)) {
            length -= mPostfix.length();
            length = length < 0 ? 0 : length;
        }

        if (getText().length() > 0) {
            if (selStart == selEnd) {    // Changed selection-cursor point in touch-event to edit-text
                if (selStart > 0 && getText().charAt(selStart - 1) == ",".charAt(0)) {
                    setSelection(selStart - 1);
                } else if (selStart < maxposition) {
                    setSelection(maxposition);
                } else if (selStart > length) {
                    setSelection(length);
                }
            } else {    // Changed selection-cursor point in D-pad of hard-key
                if (selStart > 0 && getText().charAt(selStart - 1) == ",".charAt(0)) { // from left key input
                    setSelection(selStart + 1, selEnd);
                } else if (selEnd > 0 && getText().charAt(selEnd -1) == ",".charAt(0)) { // from right key input
                    setSelection(selStart, selEnd + 1);
                } else if (selStart < maxposition) {
                    setSelection(maxposition, selEnd);
                } else if (selStart > length) {
                    if (selEnd == length)
                        setSelection(length - 1, selEnd);
                    else
                        setSelection(length, selEnd);
                } else if (selEnd < maxposition) {
                    if (selStart == maxposition)
                        setSelection(selStart, maxposition + 1);
                    else
                        setSelection(selStart, maxposition);
                } else if (selEnd > length) {
                    setSelection(selStart, length);
                }
            }
        }
    }
}
