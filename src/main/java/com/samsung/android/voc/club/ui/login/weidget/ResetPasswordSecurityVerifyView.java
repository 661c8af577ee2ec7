/*
 * Shows the verification step of a password reset: a tip, the account value being verified, and a
 * PhoneVerifyView where a code is requested and typed. Requests for a code go to the listener's
 * onClickSendCode, and the host drives the request button's countdown through startTimer and
 * stopTimer. A tap on next checks the typed code through CheckUtils.checkData and passes either
 * the code to onClickNext or the check's message to setDialogShow. setUserNameTips switches the
 * texts between phone and email wording.
 */
package com.samsung.android.voc.club.ui.login.weidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.ValidMessage;
import com.samsung.android.voc.club.utils.CheckUtils;
import com.samsung.android.voc.club.weidget.login.PhoneVerifyView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 重置密码--安全验证页面
 */
public class ResetPasswordSecurityVerifyView extends LinearLayout {
    private Context mContext;
    private TextView mTvTips;
    private TextView mTvPhone;
    private PhoneVerifyView mPvvContent;
    private TextView mTvNext;
    private ResetPasswordSecurityVerifyView.ResetPasswordSecurityVerifyListener mSecurityVerifylistener;

    public ResetPasswordSecurityVerifyView(Context context) {
        this(context, null);
    }

    public ResetPasswordSecurityVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetPasswordSecurityVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // initView must run first, because initListener attaches handlers to mPvvContent and
        // mTvNext, which are only looked up during inflation.
        initView();
        initListener();
    }

    private void initListener() {
        // The listener field is read at tap time rather than captured here, so a listener set
        // after construction still receives the request.
        mPvvContent.setPhoneVerifyListener(new PhoneVerifyView.PhoneVerifyListener() {
            @Override
            public void onClickTimer() {
                if (mSecurityVerifylistener != null) {
                    mSecurityVerifylistener.onClickSendCode();
                }
            }
        });
        // Taps within a second of an accepted one are dropped, so a double tap cannot submit the
        // code twice. With no listener set, taps are ignored.
        RxView.clicks(mTvNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mSecurityVerifylistener != null) {
                    String code = mPvvContent.getEditTextContent();
                    ValidMessage validMessage = CheckUtils.checkData(mContext, 1001, code);
                    if(validMessage.valid){
                        mSecurityVerifylistener.onClickNext(code);
                    }else{
                        mSecurityVerifylistener.setDialogShow(validMessage.message);
                    }
                }
            }
        });
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_view_reset_password_security_verify, this);
        mTvTips = findViewById(R.id.tv_club_view_reset_password_security_verify_tips);
        mTvPhone = findViewById(R.id.tv_club_view_reset_password_security_verify_phone);
        mPvvContent = findViewById(R.id.pvv_club_view_reset_password_security_verify);
        mTvNext = findViewById(R.id.tv_club_view_reset_password_security_verify_next);

    }

    /**
     * These methods send no request themselves; they only run or halt the button countdown inside
     * PhoneVerifyView, so the host calls them around its own code request.
     */
    public void startTimer() {
        if (mPvvContent != null) {
            mPvvContent.startTimerButton();
        }
    }

    public void stopTimer() {
        if (mPvvContent != null) {
            mPvvContent.stopTimerButton();
        }
    }

    /**
     * isPhoneCode selects phone or email wording for all three texts. userTips is appended
     * directly after the chosen hint with no separator added.
     */
    public void setUserNameTips(String userTips, boolean isPhoneCode) {
        if (isPhoneCode) {
            mTvTips.setText(mContext.getString(R.string.club_account_safe_verify_phone_tips_hint));
            mTvPhone.setText(mContext.getString(R.string.club_account_safe_verify_phone_hint) + userTips);
            mPvvContent.setPreText(mContext.getString(R.string.club_obtain_verification_code));
        } else {
            mTvTips.setText(mContext.getString(R.string.club_account_safe_verify_email_tips_hint));
            mTvPhone.setText(mContext.getString(R.string.club_account_safe_verify_email_hint) + userTips);
            mPvvContent.setPreText(mContext.getString(R.string.club_obtain_email));
        }

    }

    public interface ResetPasswordSecurityVerifyListener {
        void onClickSendCode();
        void onClickNext(String verifyCode);
        void setDialogShow(String content);
    }

    public void setResetPasswordSecurityVerifyListener(ResetPasswordSecurityVerifyView.ResetPasswordSecurityVerifyListener listener) {
        this.mSecurityVerifylistener = listener;
    }

}
