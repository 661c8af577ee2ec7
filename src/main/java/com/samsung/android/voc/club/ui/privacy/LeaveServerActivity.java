/*
 * Runs the member withdrawal screen. It shows the logged-in user's masked phone, sends an SMS
 * verify code with a 60-second countdown, and checks the entered code through
 * LeaveServerPresenter. On success it wipes the stored login data and, if the preference commit
 * succeeds, ends the process. Screen state lives in the presenter's LeaveServerViewModel, bound to
 * the layout through data binding; the countdown seconds saved there let a recreated activity
 * resume the timer in initView. The presenter reports back through the LeaveServerContract.IView
 * methods: getPhoneVerifyCodeStat starts status polling, leaveServerSuccess does the cleanup, and
 * the show methods display errors.
 */
package com.samsung.android.voc.club.ui.privacy;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityLeaveServerBinding;
import com.samsung.android.voc.club.ui.star.utils.mask.SAMaskInfo;
import com.samsung.android.voc.club.utils.CheckUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.weidget.login.TimerButton;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.data.GlobalData;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @Function: 退出
 */
public class LeaveServerActivity extends BaseBindingActivity<ClubActivityLeaveServerBinding, LeaveServerPresenter> implements LeaveServerContract.IView {


    /**
     * Unmasked phone taken from the login user info. It stays null when the user is not logged in
     * or has no phone, and is passed to getVerifyCode as it is.
     */
    private String mPhone;
    /**
     * Length in milliseconds of the status-polling timer started in countDown.
     */
    private int defaultTime = 60 * 1000;
    /**
     * Kept so onDestroy can cancel the running timer.
     */
    private CountDownTimer timer;


    @Override
    protected LeaveServerPresenter getPresenter() {

        // The factory lets ViewModelProvider build LeaveServerPresenter, a ViewModel, and return
        // the same instance while this activity is recreated. Any other requested class throws.
        return new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (modelClass.isAssignableFrom(LeaveServerPresenter.class)) {
                    return (T) new LeaveServerPresenter();
                }
                throw new IllegalArgumentException("UnKnow view model class " + modelClass);
            }
        }).get(LeaveServerPresenter.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_leave_server;
    }
    @Override
    protected void initView() {
        mHeadTitle.setText(getString(R.string.club_write_off_members));
        binding.btnSendVCode.setText(getString(R.string.club_write_off_send_vertify_code));
        // ORs the underline flag into the existing paint flags so the other flags are kept.
        binding.tvAcceptVCodeFailure.setPaintFlags(binding.tvAcceptVCodeFailure.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG );
        // Both checks must pass before getUserinfo is called, so a missing user bean leaves mPhone
        // null.
        if (LoginUtils.isLogin()&&LoginUtils.getmUserBean()!=null){
            UserInformationBean userInfoBean = LoginUtils.getmUserBean().getUserinfo();
            if (userInfoBean != null) {
                mPhone = userInfoBean.getPhone();
                if (!TextUtils.isEmpty(mPhone)) {
                    // Only the masked form is shown; the raw number stays in mPhone for the
                    // request.
                    String phone = new SAMaskInfo().dealRule(mPhone);
                    binding.tvPhone.setText(getString(R.string.club_send_verification_code_tips, phone));
                }
            }
        }
        // Resumes a countdown saved in the view model. For example, if the screen is rebuilt with
        // 42 seconds left, the button restarts at 42 instead of 60.
        int currentCountDownSeconds= mPresenter.getLeaveServerViewModel().getCurrentCountDownSeconds().get();
        if (currentCountDownSeconds>0){
            binding.btnSendVCode.setCountSec(currentCountDownSeconds);
            startTimerView();
        }
    }

    @Override
    protected void initData() {
        initListener();
    }

    @Override
    protected void initListener() {
        binding.tvAcceptVCodeFailure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.get(LeaveServerActivity.this).routeBy(LeaveServerActivity.this, "https://h5.club.example/info/faqs?search=message&outer=true");
            }
        });
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // within 300 ms sends one request. The button is reset to 60 seconds and the timer UI is
        // shown before the request goes out.
        RxView.clicks(binding.btnSendVCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        binding.btnSendVCode.setCountSec(60);
                        startTimerView();
                        mPresenter.getVerifyCode(mPhone);
                        UsabilityLogger.eventLog("SBSC21", "EBSC10");
                        EventApi.onLeaveServerSendCode(LeaveServerActivity.this);
                    }
                });
        RxView.clicks(binding.tvClubPhoneLeaveServer)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UsabilityLogger.eventLog("SBSC21", "EBSC11");
                        EventApi.onLeaveServerCodeVerifyClick(LeaveServerActivity.this);
                        // Sends the code exactly as typed, without trimming.
                        mPresenter.checkVerifyCode(binding.etPhoneVerify.getText().toString());
                    }
                });
        binding.etPhoneVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each change, stores the code in the view model and enables the next button
                // only while CheckUtils reports it valid.
                String verifyCode = binding.etPhoneVerify.getText().toString();
                mPresenter.getLeaveServerViewModel().setVerifyCodeStr(verifyCode);
                if (!CheckUtils.checkData(getBaseActivity(), 1001, verifyCode).valid) {
                    mPresenter.getLeaveServerViewModel().setNextBtnEnable(false);
                } else {
                    mPresenter.getLeaveServerViewModel().setNextBtnEnable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.btnSendVCode.setCountDownListener(new TimerButton.CountDownListener() {
            @Override
            public void onCountDownStart(String msg) {
                // msg holds the remaining seconds as a string; it is formatted into the hint and
                // parsed so initView can resume from it.
                mPresenter.getLeaveServerViewModel().setCountDownStr(String.format(getString(R.string.club_verify_code_failure), msg));
                mPresenter.getLeaveServerViewModel().setCurrentCountDownSeconds(Integer.parseInt(msg));
            }

            @Override
            public void onCountDownFinish() {
                // On finish, clears the saved seconds so a rebuilt screen does not restart the
                // timer, re-enables sending and hides the countdown text.
                mPresenter.getLeaveServerViewModel().setCurrentCountDownSeconds(0);
                mPresenter.getLeaveServerViewModel().setSendBtnEnable(true);
                mPresenter.getLeaveServerViewModel().setCountDownVisibile(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public int initVariableId() {
        // Id of the layout variable that the view model is bound to.
        return BR.leaveserverviewmodel;
    }


    @Override
    public void getPhoneVerifyCodeStat(String phone, String smsid) {
        // Called once a code is sent; starts the timer that queries that code's status.
        countDown(phone, smsid);
    }

    @Override
    public void leaveServerSuccess() {
         // Removal runs on the io scheduler and is awaited before the process ends; its errors are only logged.
         final CountDownLatch removeLatch = new CountDownLatch(1);
         GlobalData.getInstance().removeUserData().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                 .subscribe(new CompletableObserver() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     @Override
                     public void onComplete() {
                         removeLatch.countDown();
                     }

                     @Override
                     public void onError(Throwable e) {
                         SCareLog.d("LeaveServerActivity", "removeUserData error:"+e.getMessage());
                         removeLatch.countDown();

                     }
                 });

        // Clears the token, user bean, access token and one more key from the "user_info"
        // preferences, then drops the in-memory user.
        SharedPreferencesUtils.clearData(LeaveServerActivity.this, "user_info", "user_token");
        SharedPreferencesUtils.clearData(LeaveServerActivity.this, "user_info", "user_info_bean");
        SharedPreferencesUtils.clearData(LeaveServerActivity.this, "user_info", "user_access_token");
        SharedPreferencesUtils.clearData(LeaveServerActivity.this, "user_info", "user_prohibition_z_acivity_id");
        LoginUtils.setmUserBean(null);
        // Resets the policy preference to false with a synchronous commit. If the commit returns
        // false, the method returns early: the activity stays open, the latch is not awaited and
        // the process keeps running.
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putBoolean(CommonData.getInstance().getPolicyPreferenceKey(),false);
        if (!editor.commit()){
            return;
        }
        // Closes every activity in this task, then waits until the data removal completes or fails
        // before killing the process. If the wait is interrupted, the interrupt flag is restored
        // and the process is killed without waiting further.
        finishAffinity();
        try {
            removeLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        android.os.Process.killProcess(android.os.Process.myPid());


    }

    @Override
    public void showSmsCodeErrorMsg(String errorString) {
        try {
            // Blocks the calling thread for one second before showing the error. If interrupted,
            // only the message is logged and the error stays hidden.
            Thread.sleep(1000);
            mPresenter.getLeaveServerViewModel().setErrorMsgVisibile(View.VISIBLE);
            mPresenter.getLeaveServerViewModel().setErrorMsgStr(errorString);
        } catch (InterruptedException e) {
            SCareLog.d(e.getMessage());
        }
    }

    @Override
    public void showLeaveServerErrorMsg(String errorString) {
        // Server-side withdrawal errors are shown as a short toast, not in the error field.
        toastS(errorString);
    }

    /**
     * Disables sending, shows the countdown, code field and failure link, hides any earlier error
     * and focuses the code field. start(true) counts down from the seconds set by setCountSec, so
     * callers set the count first, as at the send click and in initView.
     */
    public void startTimerView() {
        binding.etPhoneVerify.setVisibility(View.VISIBLE);
        mPresenter.getLeaveServerViewModel().setSendBtnEnable(false);
        mPresenter.getLeaveServerViewModel().setBgVisible(true);
        mPresenter.getLeaveServerViewModel().setCountDownVisibile(View.VISIBLE);
        mPresenter.getLeaveServerViewModel().setEdVerifyCodeVisibile(View.VISIBLE);
        mPresenter.getLeaveServerViewModel().setFailureToAcceptVisibile(View.VISIBLE);
        mPresenter.getLeaveServerViewModel().setErrorMsgVisibile(View.GONE);
        mPresenter.getLeaveServerViewModel().setSendBtnStr(getString(R.string.club_timer_btn_text_post_def));
        if (binding.etPhoneVerify.getVisibility() == View.VISIBLE) {
            binding.etPhoneVerify.setFocusable(true);
            binding.etPhoneVerify.setFocusableInTouchMode(true);
            binding.etPhoneVerify.requestFocus();
        }
        binding.btnSendVCode.start(true);
    }

    @Override
    public void stopTimerView() {
        // Stops the button and clears the saved seconds so a recreated screen does not resume the
        // countdown.
        binding.btnSendVCode.stop();
        mPresenter.getLeaveServerViewModel().setCurrentCountDownSeconds(0);
    }

    @Override
    public void stopDialog() {
        ProgressDialogUtils.stopLoading();
    }


    @Override
    public void showDialog(String msg) {
        ProgressDialogUtils.showLoading(this, msg, false);

    }

    @Override
    public void registerRxBus() {
    }

    @Override
    public void removeRxBus() {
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
    public void showMsgByR(int mRid) {

    }

    @Override
    public void onUserInfo(UserLoginBean userLoginBean) {

    }

    // Queries the verify code status once, when 3 seconds remain
    private void countDown(String phone, String smid) {

        // Ticks about once per second for 60 seconds. count is the whole seconds left by integer
        // division, so 3450 ms gives 3.
        timer = new CountDownTimer(defaultTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long count = millisUntilFinished / 1000;
                if (count == 3) {
                    KLog.d("aaa", "最后：" + count);
                    mPresenter.getPhoneVerifyCodeStat(phone, smid);
                }
            }

            @Override
            public void onFinish() {

            }
        }.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels polling so no status query reaches the presenter after the screen is destroyed.
        if (timer!=null){
            timer.cancel();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs a home or up press, then leaves the default handling in place.
        if (item.getItemId()==android.R.id.home){
        UsabilityLogger.eventLog("SBS2", "EBSC9");
        }

        return super.onOptionsItemSelected(item);
    }
}
