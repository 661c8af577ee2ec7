/*
 * Wraps one labelled text-entry row (label, TextInputLayout, EditText) of the product registration
 * form. The constructor finds the row's views and installs one composite input filter. That filter
 * runs the caller's Filter list in order, shows the first rejecting filter's message as the field
 * error and clears the error when all accept. The helper also remembers the last text set from
 * code for isTextNotChanged, toggles a required-field asterisk on the label and opens the keyboard
 * after a short delay. onDestroy must be the last call, because it nulls every view reference.
 */
package com.samsung.android.voc.myproduct.register;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.myproduct.R;

import java.util.regex.Pattern;

public class ProductEditTextHelper {
    static final String KEY_SERIAL_NUMBER_ERROR_MESSAGE = "serialNumberErrorMessage";
    static final String KEY_MODEL_NUMBER_ERROR_MESSAGE = "modelNumberErrorMessage";
    static final String KEY_IMEI_ERROR_MESSAGE = "imeiErrorMessage";

    /**
     * Upper bounds in characters for each field type; no code in this class enforces them itself.
     */
    public static final int MAX_MODEL_NUMBER_LENGTH = 50;
    public static final int MAX_SERIAL_NO_LENGTH = 50;
    public static final int MAX_IMEI_LENGTH = 15;

    private View mItemView;
    private TextView mInputTypeTextView;
    private TextInputLayout mTextInputLayout;
    private EditText mEditText;
    private Filter[] mFilters;
    private boolean mIsMandatory;

    /**
     * Pairs an Android InputFilter with the message shown when that filter changes or rejects
     * input.
     */
    public static class Filter {
        public InputFilter filter;
        public String errorMessage;

        public Filter(InputFilter filter, String errorMessage) {
            this.filter = filter;
            this.errorMessage = errorMessage;
        }
    }

    private ProductEditTextHelper(View itemView, Spanned spanned, Filter[] filter, int imeOptions) {
        mItemView = itemView;
        mInputTypeTextView = itemView.findViewById(R.id.typeTextView);
        mTextInputLayout = itemView.findViewById(R.id.textInputLayout);
        mEditText = itemView.findViewById(R.id.inputEditText);

        // Every keystroke loops over this array, so it must not be null while the field can be
        // edited.
        mFilters = filter;

        initView(spanned, imeOptions);
    }

    /**
     * Text last set through setText, used as the baseline for isTextNotChanged; null until setText
     * is first called.
     */
    private String mOriginString = null;

    public ProductEditTextHelper(View itemView, String typeText, Filter[] filter, int imeOptions) {
        this(itemView, new SpannedString(typeText), filter, imeOptions);
    }

    private void initView(Spanned typeText, int imeOptions) {
        mEditText.setImeOptions(imeOptions);

        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (false == TextUtils.isEmpty(mEditText.getText())) {
                }
            }
        });

        mInputTypeTextView.setText(typeText);
        // setFilters replaces any filters already on the EditText, so this composite filter is the
        // only one applied.
        mEditText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Filters run in array order and the first non-null result wins; for
                        // example, with IMEI_FILTER in the array, typing 'A' gets an empty string
                        // back, so its message becomes the error and the character is dropped.
                        for (Filter inputFilter : mFilters) {
                            CharSequence returnChar;
                            returnChar = inputFilter.filter.filter(source, start, end, dest, dstart, dend);
                            if (returnChar != null) {
                                setError(inputFilter.errorMessage);
                                return returnChar;
                            }
                        }

                        // If input string is filtered, dest can be set by empty string. At this time, we need to remove error message.
                        setError(null);
                        // Null tells Android to accept the input unchanged.
                        return null;
                    }
                }
        });
    }

    public Editable getText() {
        return mEditText.getText();
    }

    /**
     * Null is ignored and leaves both the field and the baseline untouched; when the field has
     * focus, the cursor moves to the end of the new text.
     */
    public void setText(CharSequence text) {
        if (text == null) {
            return;
        }

        mEditText.setText(text);
        if (mEditText.isFocused() == true) {
            mEditText.setSelection(mEditText.getText().length());
        }
        mOriginString = text.toString();
    }

    /**
     * True when no baseline was ever set, or when the current text, trimmed, equals the baseline;
     * only the current text is trimmed, so a baseline 'AB12' with current text ' AB12 ' counts as
     * unchanged.
     */
    public boolean isTextNotChanged() {
        if (mOriginString == null) {
            return true;
        } else {
            String currentText = mEditText.getText().toString();
            if (mOriginString.equals(currentText.trim()) == true) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFocus() {
        return mEditText.hasFocus();
    }

    /**
     * Runs after a delay so the focus request can settle before the keyboard is asked to show; if
     * the input service is missing, nothing happens.
     */
    private final Runnable mShowKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            InputMethodManager mgr = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (mgr != null) {
                mgr.showSoftInput(mEditText, 0);
            }
        }
    };

    public void requestFocusAndShowKeyboard() {
        mEditText.requestFocus();
        mEditText.postDelayed(mShowKeyboardRunnable, 200);
    }

    public void clearText() {
        mEditText.setText("");
    }

    /**
     * Returns null when no error text is set on the layout.
     */
    public String getError() {
        return (mTextInputLayout.getError() == null) ? null : mTextInputLayout.getError().toString();
    }

    /**
     * Null or empty text hides the error area entirely; any other text enables it and shows the
     * message.
     */
    public void setError(CharSequence error) {
        if (TextUtils.isEmpty(error)) {
            mTextInputLayout.setErrorEnabled(false);
        } else {
            mTextInputLayout.setErrorEnabled(true);
            mTextInputLayout.setError(error);
        }
    }

    public void setVisible(boolean visible) {
        mItemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts 24dp of padding on the end side and 6dp on the start side, mirrored for right-to-left
     * layouts, with 9dp below and none above.
     */
    public void adjustTextInput() {
        if (Utility.isRTL()) {
            mEditText.setPadding(DeviceUtils.dpToPx(24), 0, DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(9));
        } else {
            mEditText.setPadding(DeviceUtils.dpToPx(6), 0, DeviceUtils.dpToPx(24), DeviceUtils.dpToPx(9));
        }
    }

    void setImeOptions(int imeOptions) {
        mEditText.setImeOptions(imeOptions);
    }

    /**
     * Returns early when the state is unchanged, so repeated calls can't add or cut the asterisk
     * twice. Adding appends a space and an asterisk; removing cuts the last two characters, but
     * only when the label is longer than two. An empty label still records the new state but keeps
     * its text.
     */
    void setMandatory(boolean mandatory) {
        if (mIsMandatory == mandatory) {
            return;
        }

        mIsMandatory = mandatory;
        String inputTypeText = mInputTypeTextView.getText().toString();

        if (TextUtils.isEmpty(inputTypeText)) {
            return;
        }

        if (mandatory) {
            mInputTypeTextView.setText(getMarkAddedSpanned(inputTypeText));
        } else {
            if (inputTypeText.length() > 2) {
                mInputTypeTextView.setText(inputTypeText.substring(0, inputTypeText.length() - 2));
            }
        }
    }

    boolean isMandatory() {
        return mIsMandatory;
    }

    /**
     * Cancels a pending keyboard request first, since that runnable reads mEditText, then drops
     * the view and filter references; no other method can be used afterwards.
     */
    void onDestroy() {
        mEditText.removeCallbacks(mShowKeyboardRunnable);
        mEditText = null;
        mItemView = null;
        mInputTypeTextView = null;
        mTextInputLayout = null;
        mFilters = null;
    }

    /**
     * Builds HTML from the label, a space and a coloured asterisk and parses it into a Spanned, so
     * the label keeps the colour; returns null for empty text.
     */
    private Spanned getMarkAddedSpanned(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        final StringBuilder sb = new StringBuilder(text);

        sb.append(" <font color=\"");
        sb.append(Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(mInputTypeTextView.getContext(), R.color.text_field_input_wrong_dot))));
        sb.append("\">*</font>");
        return Html.fromHtml(sb.toString());
    }

    /**
     * Matches one or more letters, digits or the listed punctuation characters; the registration
     * choice screen also uses it to check scanned codes.
     */
    public static final Pattern MODEL_AND_SERIAL_NO_PATTERN = Pattern.compile("[A-Za-z0-9-_,//]+");
    /**
     * Null accepts the change. A non-matching insertion (empty destination range) returns an empty
     * string and is dropped, so typing '#' after 'AB' leaves 'AB'. A non-matching replacement
     * returns the replaced text, which keeps what was there. Deletions have an empty source and
     * are accepted.
     */
    public static final InputFilter MODEL_AND_SERIAL_NO_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence returnChar = dest.subSequence(dstart, dend);

            if (!TextUtils.isEmpty(source) && (MODEL_AND_SERIAL_NO_PATTERN.matcher(source.subSequence(start, end)).matches() == false)) {
                if (dstart == dend) {    // empty destination range: plain insertion
                    returnChar = "";
                }
            } else {
                returnChar = null;
            }
            return returnChar;
        }
    };

    private static final Pattern IMEI_PATTERN = Pattern.compile("[0-9]+");
    /**
     * Same rules with digits only: pasting '12a' into an empty field drops all three characters,
     * while '123' is accepted.
     */
    public static final InputFilter IMEI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence returnChar = dest.subSequence(dstart, dend);

            if (!TextUtils.isEmpty(source) && (IMEI_PATTERN.matcher(source.subSequence(start, end)).matches() == false)) {
                if (dstart == dend) {
                    returnChar = "";
                }
            } else {
                returnChar = null;
            }
            return returnChar;
        }
    };
}
