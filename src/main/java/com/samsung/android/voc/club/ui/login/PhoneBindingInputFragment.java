/*
 * Collects a phone number and an SMS verification code, validates them through CheckUtils and
 * hands valid input to the host through PhoneBindingInputListener. The host's listener and title
 * listener must be set through the setters before the clicks are used; while the input listener is
 * null, clicks only hide the keyboard. The host also drives the verification timer button through
 * startTimer and stopTimer. The title is set in initData and set again whenever the fragment
 * becomes visible after being hidden.
 */
package com.samsung.android.voc.club.ui.login;

import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.ValidMessage;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.presenter.BindingActionFragmentPresenter;
import com.samsung.android.voc.club.utils.CheckUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.login.EditTextWithRemindView;
import com.samsung.android.voc.club.weidget.login.PhoneVerifyView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PhoneBindingInputFragment extends BaseFragment<BindingActionFragmentPresenter> {
    private EditTextWithRemindView mEtRemindContent;
    private PhoneVerifyView mPvvContent;
    private TextView mTvBinding;

    private BindingContract.BindingTitleListener mBindingTitleListener;
    private PhoneBindingInputListener mPhoneBindingInputListener;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_phone_binding_input;
    }

    @Override
    public void initView(View root) {
        mEtRemindContent = root.findViewById(R.id.etremind_club_phone_binding_input_phone);
        mEtRemindContent.setType(1004);
        mEtRemindContent.setHint(getString(R.string.club_phone_binding_edit_text_hint));
        mPvvContent = root.findViewById(R.id.pvv_club_phone_binding_input_phone_verify);
        mTvBinding = root.findViewById(R.id.tv_club_phone_binding_input_phone_binding);
    }

    @Override
    public void initData() {
        initListener();
        if (mBindingTitleListener != null) {
            mBindingTitleListener.setTitle(getString(R.string.club_phone_binding_title_input_hint));
        }

    }

    /**
     * Both handlers read the current text at click time and show the validation message from
     * CheckUtils through the host's dialog when a check fails.
     */
    private void initListener() {
        /**
         * get text code
         */
        mPvvContent.setPhoneVerifyListener(new PhoneVerifyView.PhoneVerifyListener() {
            @Override
            public void onClickTimer() {
                if (mPhoneBindingInputListener == null) {
                    return;
                }
                String mobile = mEtRemindContent.getEditTextContent();
                ValidMessage checkPhone = CheckUtils.checkData(getBaseActivity(), 1006, mobile);
                // The timer button starts before the send request goes out, so it begins counting
                // even if the request later fails.
                if (checkPhone.valid) {
                    startTimer();
                    mPhoneBindingInputListener.onClickSendPhoneCode(mobile);
                } else {
                    mPhoneBindingInputListener.setDialogShow(checkPhone.message);
                }
            }
        });

        /**
         * do binding
         */
        RxView.clicks(mTvBinding).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ScreenUtil.hideKeyboard(mTvBinding, getBaseActivity());
                if (mPhoneBindingInputListener != null) {
                    String mobile = mEtRemindContent.getEditTextContent();
                    ValidMessage checkPhone = CheckUtils.checkData(getBaseActivity(), 1006, mobile);
                    String verifyCode = mPvvContent.getEditTextContent();
                    ValidMessage checkCode = CheckUtils.checkData(getBaseActivity(), 1001, verifyCode);
                    // The phone is checked before the code, so when both are invalid only the
                    // phone message is shown.
                    if (!checkPhone.valid) {
                        mPhoneBindingInputListener.setDialogShow(checkPhone.message);
                    } else if (!checkCode.valid) {
                        mPhoneBindingInputListener.setDialogShow(checkCode.message);
                    } else {
                        mPhoneBindingInputListener.onClickPhoneBinding(mobile, verifyCode);
                    }
                }
            }
        });
    }

    @Override
    protected BindingActionFragmentPresenter getPresenter() {
        return mPresenter = new BindingActionFragmentPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the host shows this fragment again after the success fragment is removed, so
        // the title returns to the input text.
        if (!hidden) {
            if (mBindingTitleListener != null) {
                mBindingTitleListener.setTitle(getString(R.string.club_phone_binding_title_input_hint));
            }
        }
    }

    public void setBindingTitleListener(BindingContract.BindingTitleListener bindingTitleListener) {
        mBindingTitleListener = bindingTitleListener;
    }

    public void setPhoneBindingInputListener(PhoneBindingInputListener phoneBindingInputListener) {
        mPhoneBindingInputListener = phoneBindingInputListener;
    }

    public void startTimer() {
        // The null check covers calls from the host before initView has found the verify view.
        if (mPvvContent != null) {
            mPvvContent.startTimerButton();
        }
    }

    public void stopTimer() {
        if (mPvvContent != null) {
            mPvvContent.stopTimerButton();
        }
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String loading) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Implemented by the host activity, which forwards the send and bind requests to its presenter
     * and shows validation messages in its dialog.
     */
    public interface PhoneBindingInputListener {
        void onClickSendPhoneCode(String phone);

        void onClickPhoneBinding(String phone, String code);

        void setDialogShow(String text);
    }

}
