/*
 * Builds a single masked, one-character input box for a coupon PIN, sized from dimension resources
 * and given a background matching night or day mode; CouponInputFragment lays several of these
 * side by side.
 */
package com.samsung.android.loyalty.ui.benefit.coupon;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.DeviceUtils;

public class CouponInputEditText extends AppCompatEditText {

    public CouponInputEditText(Context context, Boolean mIsKeypadOnly) {
        super(context);
        initView(mIsKeypadOnly);
    }

    private void initView(boolean isKeypadOnly) {
        int edittextWidth = (int) getResources().getDimension(R.dimen.coupon_input_edittext_width);
        int edittextHeight = (int) getResources().getDimension(R.dimen.coupon_input_edittext_height);
        // LinearLayout params are required, because CouponInputFragment casts getLayoutParams() to
        // LinearLayout.LayoutParams to add margins.
        setLayoutParams(new LinearLayout.LayoutParams(edittextWidth, edittextHeight));
        setPadding(0, 0, 0, 0);
        if (DeviceUtils.isNightMode(getContext())) {
            setBackgroundResource(R.drawable.input_dark_bg);
        } else {
            setBackgroundResource(R.drawable.input_bg_mtrl);
        }
        setGravity(Gravity.CENTER);
        // CouponInputFragment later replaces this colour with a theme colour.
        setTextColor(0xFF252525);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        setSingleLine();
        setMaxLength(1);
        setTransformationMethod(new PasswordTransformationMethod());
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        if (isKeypadOnly) {
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
    }

    /**
     * setFilters replaces any existing filters, so the length filter becomes the only one, and a
     * limit of 1 keeps each box to one character.
     */
    private void setMaxLength(int maxLength) {
        InputFilter fArray[] = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        setFilters(fArray);
    }
}
