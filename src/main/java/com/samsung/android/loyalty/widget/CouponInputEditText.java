/*
 * A single-character, masked text box for entering one digit or symbol of a coupon code. The
 * public constructor unboxes its flag and passes it to initView, which fixes size, look and input
 * rules. The flag only narrows the keyboard to digits and leaves the masking as it is.
 */
package com.samsung.android.loyalty.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.samsung.android.loyalty.R;

public class CouponInputEditText extends AppCompatEditText {

    /**
     * keyPadOnly is unboxed directly, so passing null throws a NullPointerException before any
     * setup runs.
     */
    public CouponInputEditText(Context context, Boolean keyPadOnly) {
        super(context);
        initView(keyPadOnly.booleanValue());
    }

    private void initView(boolean keyPadOnly) {
        // Dimensions come back in pixels as floats and are truncated to whole pixels.
        int editTextWidth = (int) getResources().getDimension(R.dimen.coupon_input_edittext_width);
        int editTextHeight = (int) getResources().getDimension(R.dimen.coupon_input_edittext_height);
        // LinearLayout parameters assume the box is placed inside a LinearLayout row.
        setLayoutParams(new LinearLayout.LayoutParams(editTextWidth, editTextHeight));
        setPadding(0, 0, 0, 0);
        setBackgroundResource(R.drawable.input_bg_mtrl);
        setGravity(Gravity.CENTER);
        setTextColor(-14342875);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
        setSingleLine();
        // A limit of one character means each box holds exactly one entry.
        setMaxLength(1);
        setTransformationMethod(new PasswordTransformationMethod());
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Without the flag the default input type from the base class stays in effect, while the
        // characters are still masked.
        if (keyPadOnly) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
    }

    private void setMaxLength(int length) {
        // setFilters replaces any filters already on the view with this single length filter.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        setFilters(filterArray);
    }
}
