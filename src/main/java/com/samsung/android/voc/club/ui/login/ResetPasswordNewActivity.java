/*
 * Runs a four-page password reset flow inside a ViewFlipper: account entry (page 0), security
 * verification (page 1), new password (page 2) and result (page 3). Each page view reports user
 * actions through its listener, the activity forwards them to the presenter, and the presenter
 * answers through the IView callbacks, which advance the flipper only from the expected previous
 * page. The account, the phone-or-email flag and the password token are carried between steps in
 * fields and saved across recreation. A 60-second countdown asks the presenter for the SMS code
 * status when three seconds remain.
 */
package com.samsung.android.voc.club.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.ui.login.contract.ResetPasswordContract.IView;
import com.samsung.android.voc.club.ui.login.presenter.ResetPasswordPresenter;
import com.samsung.android.voc.club.ui.login.weidget.ResetPasswordInputAccountView;
import com.samsung.android.voc.club.ui.login.weidget.ResetPasswordModifyView;
import com.samsung.android.voc.club.ui.login.weidget.ResetPasswordResultView;
import com.samsung.android.voc.club.ui.login.weidget.ResetPasswordSecurityVerifyView;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class ResetPasswordNewActivity extends BaseMvpActivity<ResetPasswordPresenter> implements IView,  DeepLinkOpponent {
    //region View
    private ViewFlipper mVfContent;
    /**
     * Page views bound in initView; their order in the flipper is the step order 0 to 3.
     */
    private ResetPasswordInputAccountView mInputAccountView;
    private ResetPasswordSecurityVerifyView mSecurityVerifyView;
    private ResetPasswordModifyView mModifyView;
    private ResetPasswordResultView mResultView;
    /**
     * One shared dialog, created in initView, that shows the messages from all three input pages;
     * only its content changes per call.
     */
    private SingleBtnDialog mDialogRemind;
    private ImageView mCloseImg;
    private boolean darkmode_flag=false;
    //endregion

    public static final int TYPE_PHONE = 1;
    public static final int TYPE_EMAIL = 2;

    /**
     * Account entered on page 0, stored before checkAccount so showSecurityVerifyView can show it
     * as the page 1 tip.
     */
    private String mAccountData;
    /**
     * Token handed over by showModifyView once verification succeeds; resetPassword needs it
     * together with the new password.
     */
    private String mPwdToken;
    /**
     * Chooses the phone or email path for sending and submitting the code; stays false (email)
     * until a TYPE_PHONE status arrives.
     */
    private boolean mIsPhone;

    /**
     * Countdown started by countDown and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Total countdown length: 60,000 ms, ticked once per second.
     */
    private int defaultTime = 60 * 1000;


    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_reset_password;
    }

    @Override
    protected void initView() {
        mCloseImg = (ImageView) findViewById(R.id.iv_head_back);

        mVfContent = (ViewFlipper) findViewById(R.id.vf_club_activity_reset_password);
        mInputAccountView = (ResetPasswordInputAccountView) findViewById(R.id.rpaccount_club_activity_reset_password);
        mSecurityVerifyView = (ResetPasswordSecurityVerifyView) findViewById(R.id.rpverify_club_activity_reset_password);
        mModifyView = (ResetPasswordModifyView) findViewById(R.id.rpmodify_club_activity_reset_password);
        mResultView = (ResetPasswordResultView) findViewById(R.id.rpresult_club_activity_reset_password);

        // The dialog is built once here, so setSingleBtnDialogShow only needs to swap the text.
        mDialogRemind = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        mDialogRemind.setTitle(getString(R.string.club_tips_login_dialog_title));


        UsabilityLogger.pageLog("SBPC3");
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        mHeadTitle.setText(getString(R.string.club_reset_password));
    }

    @Override
    protected void initListener() {
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first page the back icon leaves the screen; on later pages it steps back
                // one page.
                if (mVfContent.getDisplayedChild() == 0) {
                    onBackPressed();
                } else {
                    movePrevious();
                }
            }
        });
        mInputAccountView.setResetPasswordInputAccountListener(new ResetPasswordInputAccountView.ResetPasswordInputAccountListener() {
            @Override
            public void onClickNext(String accountData) {
                // The account is stored before the presenter call because the presenter's answer,
                // showSecurityVerifyView, reads mAccountData.
                ScreenUtil.hideKeyboard(mInputAccountView,ResetPasswordNewActivity.this);
                mAccountData = accountData;
                mPresenter.checkAccount(accountData);
            }

            @Override
            public void setDialogShow(String content) {
                setSingleBtnDialogShow(content);
            }
        });
        mSecurityVerifyView.setResetPasswordSecurityVerifyListener(new ResetPasswordSecurityVerifyView.ResetPasswordSecurityVerifyListener() {
            @Override
            public void onClickSendCode() {
                // mIsPhone must already be set by showSecurityVerifyView, so the code goes to the
                // channel of the checked account.
                mPresenter.obtainVerifyCode(mIsPhone);
            }

            @Override
            public void onClickNext(String code) {
                ScreenUtil.hideKeyboard(mSecurityVerifyView,ResetPasswordNewActivity.this);
                mPresenter.submitVerifyCode(code,mIsPhone);
            }

            @Override
            public void setDialogShow(String content) {
                setSingleBtnDialogShow(content);
            }
        });
        mModifyView.setResetPasswordModifyListener(new ResetPasswordModifyView.ResetPasswordModifyListener() {
            @Override
            public void onClickSubmit(String password) {
                ScreenUtil.hideKeyboard(mModifyView,ResetPasswordNewActivity.this);
                // Sends the token from showModifyView along with the new password.
                mPresenter.resetPassword(password, mPwdToken);
            }
            @Override
            public void setDialogShow(String content) {
                setSingleBtnDialogShow(content);
            }
        });
        mResultView.setResetPasswordResultListener(new ResetPasswordResultView.ResetPasswordResultListener() {
            @Override
            public void onClickJump() {
                // Stops the verification page's timer before closing; the activity's own countdown
                // is cancelled in onDestroy.
                stopTimer();
                finish();
            }
        });

    }

    @Override
    protected ResetPasswordPresenter getPresenter() {
        // Also assigns mPresenter, so the listeners can use it.
        ResetPasswordPresenter resetPasswordPresenter = new ResetPasswordPresenter();
        mPresenter=resetPasswordPresenter;
        return resetPasswordPresenter;
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(getBaseActivity(), "盖乐世社区:APP:找回密码页面", null)
                .setPageTypeByTheme();
    }

    /**
     * The presenter's loading callbacks show nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSecurityVerifyView(int status) {
        // Any other status leaves mIsPhone as it was, so the tip and the later send and submit use
        // the previous choice.
        if (status == TYPE_PHONE) {
            mIsPhone = true;
        } else if (status == TYPE_EMAIL) {
            mIsPhone = false;
        }
        mSecurityVerifyView.setUserNameTips(mAccountData, mIsPhone);
        // Advances only from page 0; a repeated callback while page 1 is already shown just
        // refreshes the tip.
        if (mVfContent.getDisplayedChild() == 0) {
            moveNext();
        }
    }

    @Override
    public void showModifyView(String pwdToken) {
        mPwdToken = pwdToken;
        // Moves to the password page only from page 1, so a duplicate callback does not skip a
        // page.
        if (mVfContent.getDisplayedChild() == 1) {
            moveNext();
        }
    }
    @Override
    public void getPhoneVerifyCodeStat(String phoneNumber, String smsid){
        // Starts or restarts the countdown that polls the SMS code status.
        countDown(phoneNumber,smsid);
    }
    @Override
    public void showResultView() {
        // The result page's timer starts before the page is shown.
        mResultView.initTimer();
        // Only the step from the password page reaches the result page.
        if (mVfContent.getDisplayedChild() == 2) {
            moveNext();
        }
    }

    @Override
    public void startTimer() {
        if (null != mSecurityVerifyView) {
            mSecurityVerifyView.startTimer();
        }
    }

    public void stopTimer() {
        if (null != mSecurityVerifyView) {
            mSecurityVerifyView.stopTimer();
        }
    }

    @Override
    public void showToastText(int resId) {
        toastS(getString(resId));
    }

    private void moveNext() {
        // Forward steps slide the new page in from the right and the old one out to the left.
        mVfContent.setInAnimation(this, R.anim.club_push_view_right_in);
        mVfContent.setOutAnimation(this, R.anim.club_push_view_left_out);
        mVfContent.showNext();
    }

    private void movePrevious() {
        // Backward steps use the mirrored animations.
        mVfContent.setInAnimation(this, R.anim.club_push_view_left_in);
        mVfContent.setOutAnimation(this, R.anim.club_push_view_right_out);
        mVfContent.showPrevious();
    }

    private void setSingleBtnDialogShow(String content) {
        if (mDialogRemind != null) {
            mDialogRemind.setContent(content);
            mDialogRemind.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page after recreation; mVfContent is used right after super.onCreate, so
        // the views must be bound by then.
        if(savedInstanceState!=null) {
            if(savedInstanceState.containsKey("mVfContent_page")){
                darkmode_flag=true;
                // Jumps straight to the saved page with no animation.
                mVfContent.setDisplayedChild(savedInstanceState.getInt("mVfContent_page",0));
                if (mVfContent.getDisplayedChild() == 1) {
                    // On page 1 the account and flag come back and the tip is rebuilt from them.
                    mAccountData = savedInstanceState.getString("mAccountData", "");
                    mIsPhone = savedInstanceState.getBoolean("mIsPhone", false);
                    mSecurityVerifyView.setUserNameTips(mAccountData, mIsPhone);
                    if (mVfContent.getDisplayedChild() == 0) {
                        moveNext();
                    }
                } else if (mVfContent.getDisplayedChild() == 2) {
                    // Page 2 needs only the token that resetPassword will send.
                    mPwdToken = savedInstanceState.getString("mPwdToken");
                    // Clearing the flipper resets it to child 0. Re-adding all four pages and
                    // calling moveNext twice lands on page 2 again with the slide animation.
                    mVfContent.removeAllViews();
                    mVfContent.addView(mInputAccountView, 0);
                    mVfContent.addView(mSecurityVerifyView, 1);
                    mVfContent.addView(mModifyView, 2);
                    mVfContent.addView(mResultView, 3);
                    moveNext();
                    moveNext();
                }
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState!=null){
            // The account and the phone flag are saved only on page 1, and the password token
            // only on page 2. Other pages save just the index.
            outState.putInt("mVfContent_page",mVfContent.getDisplayedChild());
            if(mVfContent.getDisplayedChild()==1){
                outState.putString("mAccountData", mAccountData);
                outState.putBoolean("mIsPhone", mIsPhone);
            } else if (mVfContent.getDisplayedChild() == 2) {
                outState.putString("mPwdToken", mPwdToken);
            }
        }
    }
    /**
     * Cancels any earlier countdown first, so only one timer polls at a time.
     */
    private void countDown(String phoneNumber,String smid) {

         if (timer != null) {
             timer.cancel();
         }
         timer = new CountDownTimer(defaultTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining milliseconds become whole seconds, for example 3999 gives 3, which is
                // the tick that requests the status.
                long seconds = millisUntilFinished / 1000;
                if(seconds==3) {
                    KLog.d("aaa", "最后：" + seconds);
                    mPresenter.getPhoneVerifyCodeStat(phoneNumber,smid);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so no tick calls the presenter after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
