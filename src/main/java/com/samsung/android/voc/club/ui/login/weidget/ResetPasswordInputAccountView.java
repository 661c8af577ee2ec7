/*
 * Collects the account name for the first step of a password reset. When the next button is
 * tapped, it reads the entered text and checks it through CheckUtils.checkData. If the check
 * passes, the text goes to the listener's onClickNext; otherwise the check's message goes to
 * setDialogShow. The host must register a listener with setResetPasswordInputAccountListener, or
 * taps do nothing.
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
import com.samsung.android.voc.club.weidget.login.EditTextWithRemindView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 重置密码--输入账号界面
 */
public class ResetPasswordInputAccountView extends LinearLayout {
    private Context mContext;
    private EditTextWithRemindView mEtRemindContent;
    private TextView mTvNext;
    private ResetPasswordInputAccountView.ResetPasswordInputAccountListener mInputAccountListener;

    public ResetPasswordInputAccountView(Context context) {
        this(context, null);
    }

    public ResetPasswordInputAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated and the click pipeline is
     * wired during construction, whether the view is built in code or from XML.
     */
    public ResetPasswordInputAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_view_reset_password_input_account, this);
        mEtRemindContent = findViewById(R.id.etremind_club_view_reset_password_input_account);
        mEtRemindContent.setType(1001);
        mTvNext = findViewById(R.id.tv_club_view_reset_password_input_account_next);
        // throttleFirst passes the first tap and drops any further taps within the next second, so
        // a quick double tap cannot send the account twice.
        RxView.clicks(mTvNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Without a listener the tap is ignored entirely, validation included.
                if (mInputAccountListener != null) {
                    String account = mEtRemindContent.getEditTextContent();
                    ValidMessage validMessage = CheckUtils.checkData(mContext, 1002, account);
                    if (validMessage.valid) {
                        mInputAccountListener.onClickNext(account);
                    } else {
                        mInputAccountListener.setDialogShow(validMessage.message);
                    }
                }
            }
        });
    }

    public interface ResetPasswordInputAccountListener {
        void onClickNext(String account);
        void setDialogShow(String content);
    }

    public void setResetPasswordInputAccountListener(ResetPasswordInputAccountListener listener) {
        this.mInputAccountListener = listener;
    }
}
