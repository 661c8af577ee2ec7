/*
 * An EditText that rejects any insertion containing a character other than letters, digits, space,
 * period, comma, hyphen or parentheses. The check is done by one input filter installed at
 * construction.
 */
package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LetterDigitEditText extends AppCompatEditText {

    public LetterDigitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LetterDigitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // setFilters replaces the whole filter array, so any filters set from XML attributes, such
        // as maxLength, are dropped here.
        setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        while(start < end) {
                            if(' ' != source.charAt(start) && '.' != source.charAt(start) && ',' != source.charAt(start)
                                    && '-' != source.charAt(start) && '(' != source.charAt(start) && ')' != source.charAt(start) // check for special characters
                                    && !Character.isLetterOrDigit(source.charAt(start))) { // check for letter or digit
                                // One disallowed character rejects the whole inserted chunk. For
                                // example, pasting "ab#c" inserts nothing, while "A-1 (b)" is
                                // accepted.
                                return "";
                            }
                            start++;
                        }
                        // Returning null keeps the source exactly as typed, spans included.
                        return null;
                    }
                }
        });
    }

}
