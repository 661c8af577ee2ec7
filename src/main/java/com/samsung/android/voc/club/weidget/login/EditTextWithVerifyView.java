/*
 * Pairs an inflated text field with a VerifyCode view. The typed code is trimmed and passed to
 * mVcVerify.isEqualsIgnoreCase, and empty input fails before that call. Callers can get a plain
 * boolean from isEqualsIgnoreCase or a ValidMessage carrying an error string. refresh clears the
 * input and refreshes mVcVerify together.
 */
package com.samsung.android.voc.club.weidget.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.ValidMessage;

/**
 * 类描述:验证码
 */

public class EditTextWithVerifyView extends LinearLayout {
    private Context mContext;
    private EditText mEtContent;
    private VerifyCode mVcVerify;


    public EditTextWithVerifyView(Context context) {
        this(context, null);
    }

    public EditTextWithVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor inflates; the others chain to it.
     */
    public EditTextWithVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * 布局
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_layout_edittext_verify, this);
        mEtContent = findViewById(R.id.et_club_layout_edit_text_verify);
        mVcVerify = findViewById(R.id.vc_club_layout_edit_text_verify);
    }

    /**
     * 获取验证码
     *
     * @return str
     */
    public String getVerifyCode() {
        // Whitespace-only input becomes empty and fails both checks below.
        return mEtContent.getText().toString().trim();
    }

    /**
     * 重置验证码
     */
    public void refresh() {
        mEtContent.setText("");
        // Cleared in the same call as the field so earlier input is not checked against the
        // refreshed code.
        mVcVerify.refresh();
    }

    /**
     * 判断是否验证通过
     *
     * @return boolean
     */
    public boolean isEqualsIgnoreCase() {
        String verify = getVerifyCode();
        // Blank input returns false without consulting mVcVerify.
        if (TextUtils.isEmpty(verify)) {
            return false;
        } else {
            return mVcVerify.isEqualsIgnoreCase(verify);
        }
    }

    /**
     * 提示文案
     *
     * @return ValidMessage
     */
    public ValidMessage getValidMessage(){
        ValidMessage validMessage = new ValidMessage();

        String verify = getVerifyCode();
        // Empty input gets its own message, separate from the mismatch message.
        if(TextUtils.isEmpty(verify)){
            validMessage.valid = false;
            validMessage.message = mContext.getString(R.string.club_verification_code_empty_error);
        }else{
            validMessage.valid = mVcVerify.isEqualsIgnoreCase(verify);
            // This message is set even when valid is true, so it only means something when valid
            // is false.
            validMessage.message = mContext.getString(R.string.club_verification_code_error);
        }

        return validMessage;
    }

    /**
     * 设置提示语
     *
     * @param resId id
     */
    public void setHint(@StringRes int resId) {
        mEtContent.setHint(resId);
    }

    /**
     * 设置提示文字
     *
     * @param str str
     */
    public void setHint(String str) {
        mEtContent.setHint(str);
    }
}
