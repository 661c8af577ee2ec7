package com.samsung.android.loyalty.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.widget.LinearLayout;

import com.samsung.android.loyalty.R;

public class CouponInputEditText extends AppCompatEditText {

    public CouponInputEditText(Context context, Boolean keyPadOnly) {
        super(context);
        initView(keyPadOnly.booleanValue());
    }

    private void initView(boolean keyPadOnly) {
        int editTextWidth = (int) getResources().getDimension(R.dimen.coupon_input_edittext_width);
        int editTextHeight = (int) getResources().getDimension(R.dimen.coupon_input_edittext_height);
        setLayoutParams(new LinearLayout.LayoutParams(editTextWidth, editTextHeight));
        setPadding(0, 0, 0, 0);
        setBackgroundResource(R.drawable.input_bg_mtrl);
        setGravity(17);
        setTextColor(-14342875);
        setTextSize(1, 18.0f);
        setSingleLine();
        setMaxLength(1);
        setTransformationMethod(new PasswordTransformationMethod());
        setImeOptions(268435456);
        if (keyPadOnly) {
            setInputType(18);
        }
    }

    private void setMaxLength(int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        setFilters(filterArray);
    }
}
