/*
 * Hosts the phone-binding flow: a phone input fragment is shown first and, after the presenter
 * reports a successful binding, a success fragment is added on top of it with the input fragment
 * hidden. Fragment callbacks for sending a code and binding are forwarded to the presenter, and
 * the presenter's results come back through the view methods here, which drive the input
 * fragment's timer button, dialogs and fragment switching. After a code is sent, a one-minute
 * CountDownTimer asks the presenter for the code status when about three seconds remain. The timer
 * is shared state: each new send cancels the previous one, and onDestroy cancels it.
 */
package com.samsung.android.voc.club.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.contract.PhoneBindingContract;
import com.samsung.android.voc.club.ui.login.presenter.PhoneBindingPresenter;
import com.samsung.android.voc.club.utils.FragmentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class PhoneBindingActivity extends BaseMvpActivity<PhoneBindingPresenter> implements PhoneBindingContract.IView, PhoneBindingInputFragment.PhoneBindingInputListener, BindingSuccessFragment.BindingSuccessListener, BindingContract.BindingTitleListener, DeepLinkOpponent {
    private ImageView mCloseImg;
    private FragmentManager mFManager;
    private Fragment mCurrentFragment;
    private PhoneBindingInputFragment mPhoneInputFragment;
    private BindingSuccessFragment mSuccessFragment;
    private SingleBtnDialog mDialogRemind;
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds: 1 * 60 * 1000 = 60000, i.e. one minute.
     */
    private int defaultTime = 1 * 60 * 1000;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_binding_main;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        mCloseImg = findViewById(R.id.iv_head_back);
        mFManager = getSupportFragmentManager();
        // Created once here and reused by showDialogText, which only changes its content before
        // each show.
        mDialogRemind = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        mDialogRemind.setTitle(getString(R.string.club_tips_login_dialog_title));
        setAutoLogin(true);
        UsabilityLogger.pageLog("SBPC2");
    }

    @Override
    protected void initListener() {
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        //fragment init
        if (findFragment(PhoneBindingInputFragment.class) == null) {
            mPhoneInputFragment = new PhoneBindingInputFragment();
            mPhoneInputFragment.setBindingTitleListener(this);
            mPhoneInputFragment.setPhoneBindingInputListener(this);
            addBindingFragment(mPhoneInputFragment);
        } else {
            mPhoneInputFragment = findFragment(PhoneBindingInputFragment.class);
            mCurrentFragment = mPhoneInputFragment;
            mPhoneInputFragment.setBindingTitleListener(this);
            mPhoneInputFragment.setPhoneBindingInputListener(this);
            if (findFragment(BindingSuccessFragment.class) != null) {
                // If a success fragment survived recreation it is on top, so it becomes the
                // current fragment for back handling.
                mCurrentFragment = mSuccessFragment = findFragment(BindingSuccessFragment.class);
                mSuccessFragment.setBindingSuccessListener(this);
                mSuccessFragment.setBindingTitleListener(this);
            }
        }

    }

    @Override
    protected PhoneBindingPresenter getPresenter() {
        // Stores the new presenter in mPresenter as well as returning it, so callbacks can use
        // mPresenter directly.
        return mPresenter = new PhoneBindingPresenter();
    }

    @Override
    public void onClick(View v) {

    }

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
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    /**
     * use for adding a fragment and hiding the current one;
     *
     * @param fragment
     */
    private void addBindingFragment(Fragment fragment) {
        // Nothing is hidden on the first add, since mCurrentFragment is still null then.
        if (mCurrentFragment != null) {
            FragmentUtils.hideFragment(mCurrentFragment);
        }
        mCurrentFragment = fragment;
        FragmentUtils.addFragment(mFManager, fragment, R.id.flayout_club_activity_binding_main_content, false, true);
    }

    @Override
    public void onBackPressedSupport() {
        //here you can add exit animation:Fade...
        if (mCurrentFragment == mSuccessFragment) {
            // On the success page back finishes the activity through onJumpClick; the back-stack
            // check below still runs afterwards.
            onJumpClick();
        }
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With more than one entry, the top fragment is popped and removed, and the fragment
        // beneath it (the input page) becomes current and is shown again.
        if (count > 1) {
            FragmentUtils.popFragment(mFManager);
            FragmentUtils.removeFragment(mFManager, mCurrentFragment);
            mCurrentFragment = FragmentUtils.getLastAddFragmentInStack(mFManager);
            FragmentUtils.showFragment(mCurrentFragment);
        } else {
            // With one entry or fewer only the input page is left, so back closes the activity.
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    public void onClickSendPhoneCode(String mobile) {
        mPresenter.getVerifyCode(mobile);
    }

    @Override
    public void onClickPhoneBinding(String phoneNumber, String verifyNumber) {
        mPresenter.phoneBinding(phoneNumber, verifyNumber);
    }

    @Override
    public void setDialogShow(String content) {
        showDialogText(content);
    }

    @Override
    public void onJumpClick() {
        finish();
    }

    @Override
    public void setTitle(String title) {
        mHeadTitle.setText(title);
    }

    @Override
    public void showMsgByR(int rId) {
        showMsg(getString(rId));
    }

    @Override
    public void getPhoneVerifyCodeStat(String phone, String smsid) {
        // The presenter calls this after a code is sent; the phone and smsid are kept in the
        // countdown so the status query can use them.
        countDown(phone, smsid);
    }

    @Override
    public void phoneBindingSuccess() {
        // The input page's timer button is stopped before switching, since that page is hidden
        // from now on.
        stopTimerView();
        mSuccessFragment = new BindingSuccessFragment();
        Bundle bundle = new Bundle();
        // The success fragment receives the flag value 1 under the key "binging_success".
        bundle.putInt("binging_success", 1);
        mSuccessFragment.setArguments(bundle);
        mSuccessFragment.setBindingSuccessListener(this);
        mSuccessFragment.setBindingTitleListener(this);

        addBindingFragment(mSuccessFragment);
    }

    /**
     * some dialog show
     *
     * @param errorString
     */
    @Override
    public void showDialogText(String errorString) {
        if (mDialogRemind == null) {
            return;
        }
        Activity activity = mDialogRemind.getOwnerBaseActivity();
        // The dialog is only shown while its owner activity is alive and not finishing, because
        // showing a dialog on a finishing activity's window can fail.
        if (activity != null && !activity.isFinishing()) {
            mDialogRemind.setContent(errorString);
            mDialogRemind.show();
        }
    }

    public void startTimerView() {
        // Returns without effect when the input fragment is missing or the activity is no longer
        // available.
        if (mPhoneInputFragment == null || !isActivityAvailable()) {
            return;
        }
        mPhoneInputFragment.startTimer();
    }

    @Override
    public void stopTimerView() {
        if (mPhoneInputFragment == null || !isActivityAvailable()) {
            return;
        }
        mPhoneInputFragment.stopTimer();
    }

    @Override
    public void showDialog() {
        ProgressDialogUtils.showLoading(this, this.getString(R.string.club_binding_working_tip), false);
    }

    @Override
    public void stopDialog() {
        ProgressDialogUtils.stopLoading();
    }

    @Override
    protected void onPause() {
        //hide the keyboard
        if (mHeadTitle != null)
            ScreenUtil.hideKeyboard(mHeadTitle, this);
        super.onPause();
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // Returns null until getPresenter has run and set mPresenter.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData.createByPageView(this, "盖乐世社区:APP:绑定手机", null)
                .setPageTypeByStarClub();
    }

    /**
     * 倒计时剩余3秒时查询验证码状态
     *
     * @param phone
     * @param smid
     */
    private void countDown(String phone, String smid) {
        // A previous countdown is cancelled first, so a repeated code request restarts the minute
        // instead of running two timers.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(defaultTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 此方法为进度改变时调用
                long unit = millisUntilFinished / 1000;
                // The remaining time is truncated to whole seconds, e.g. 3400 ms gives 3, so the
                // status query fires on the tick that falls in the 3000–3999 ms window.
                if (unit == 3) {
                    KLog.d("aaa", "最后：" + unit);
                    mPresenter.getPhoneVerifyCodeStat(phone, smid);
                }
            }

            @Override
            public void onFinish() {
                // 定时器结束时调用
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onTick from calling the presenter after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
