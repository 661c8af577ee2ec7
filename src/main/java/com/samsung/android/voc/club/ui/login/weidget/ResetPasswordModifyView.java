/*
 * Collects the new password twice in the reset flow and, when submit is tapped, checks both
 * entries with CheckUtils.checkData and then checks that they match. The first failing check, in
 * that order, sends its message to the listener's setDialogShow. Only when all checks pass does
 * onClickSubmit receive a value, and that value is what StringUtil.encryptPassword returns, not
 * the typed text. A listener must be set with setResetPasswordModifyListener, or taps do nothing.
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
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.login.EditTextWithRemindView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 重置密码--修改密码
 */
public class ResetPasswordModifyView extends LinearLayout {
    private Context mContext;
    private EditTextWithRemindView mEtRemindNew;
    private EditTextWithRemindView mEtRemindAgain;
    private TextView mTvSubmit;
    private ResetPasswordModifyView.ResetPasswordModifyListener mModifyListener;

    public ResetPasswordModifyView(Context context) {
        this(context, null);
    }

    public ResetPasswordModifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetPasswordModifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.club_view_reset_password_modify, this);
        // Both fields get the same type value and differ only in their hints, so the entry and its
        // repeat share the same input handling.
        mEtRemindNew = findViewById(R.id.etremind_club_view_reset_password_modify_new);
        mEtRemindNew.setHint(R.string.club_input_new_password);
        mEtRemindNew.setType(1002);
        mEtRemindAgain = findViewById(R.id.etremind_club_view_reset_password_modify_again);
        mEtRemindAgain.setHint(R.string.club_input_new_password_again);
        mEtRemindAgain.setType(1002);
        mTvSubmit = findViewById(R.id.tv_club_view_reset_password_modify_submit);
        // Taps within one second of an accepted tap are dropped, which keeps a double tap from
        // submitting twice.
        RxView.clicks(mTvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mModifyListener != null) {
                    String password = mEtRemindNew.getEditTextContent();
                    String passwordAgain = mEtRemindAgain.getEditTextContent();
                    // Both entries are checked up front, but only one message is ever shown: if
                    // both entries fail, only the first entry's message reaches setDialogShow.
                    ValidMessage validNewPassword = CheckUtils.checkData(mContext, 1004, password);
                    ValidMessage validAgainPassword = CheckUtils.checkData(mContext, 1004, passwordAgain);
                    if (!validNewPassword.valid) {
                        mModifyListener.setDialogShow(validNewPassword.message);
                    } else if (!validAgainPassword.valid) {
                        mModifyListener.setDialogShow(validAgainPassword.message);
                    } else if (!password.equals(passwordAgain)) {
                        mModifyListener.setDialogShow(mContext.getString(R.string.club_input_new_password_error));
                    } else {
                        String md5Pwd = StringUtil.encryptPassword(password);
                        mModifyListener.onClickSubmit(md5Pwd);
                    }
                }
            }
        });
    }

    public interface ResetPasswordModifyListener {
        void onClickSubmit(String password);
        void setDialogShow(String content);
    }

    public void setResetPasswordModifyListener(ResetPasswordModifyListener listener) {
        this.mModifyListener = listener;
    }
}
