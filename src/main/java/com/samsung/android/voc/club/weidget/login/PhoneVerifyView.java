/*
 * Combines an inflated text field with a TimerButton. Clicks on the button go to an optional
 * PhoneVerifyListener, and the countdown starts only when a caller invokes startTimerButton.
 * stopTimerButton ends a running countdown early.
 */
package com.samsung.android.voc.club.weidget.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.samsung.android.voc.club.R;

/**
 * 类描述:手机号验证
 */
public class PhoneVerifyView extends LinearLayout {
    private Context mContext;
    /**
     * May be null; clicks are then ignored.
     */
    private PhoneVerifyListener mPhoneVerifyListener;

    private EditText mEtContent;
    private TimerButton mTButton;

    public PhoneVerifyView(Context context) {
        this(context, null);
    }

    public PhoneVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();

        // Must follow initView, because it attaches to mTButton, which initView looks up.
        initListener();
    }

    private void initListener() {
        // The click does not start the countdown itself; starting it is left to the caller through
        // startTimerButton.
        mTButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneVerifyListener != null) {
                    mPhoneVerifyListener.onClickTimer();
                }
            }
        });
    }

    /**
     * 布局
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_layout_phone_verify, this);
        mEtContent = findViewById(R.id.et_club_layout_phone_verify);
        mTButton = findViewById(R.id.timer_button_club_layout_phone_verify);
    }

    public void startTimerButton() {
        if (mTButton != null) {
            mTButton.start();
        }
    }

    public void setPreText(String preText) {
        // TimerButton only stores this text; it is displayed solely during that button's
        // construction, so this call does not change the current label.
        mTButton.setTextPre(preText);
    }

    public String getEditTextContent() {
        // Leading and trailing spaces are removed before returning.
        return mEtContent.getText().toString().trim();
    }

    public void stopTimerButton() {
        if (mTButton != null) {
            // Drops the remaining count to zero so the next tick ends the countdown; it does
            // nothing if the countdown is not running.
            mTButton.stop();
        }
    }

    public interface PhoneVerifyListener {
        void onClickTimer();
    }

    public void setPhoneVerifyListener(PhoneVerifyListener listener) {
        this.mPhoneVerifyListener = listener;
    }
}
