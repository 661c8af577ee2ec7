/*
 * Shows the account-leaving notice and a confirm dialog, then starts the leave request through
 * LeaveServerPresenter. Confirming sends a user who is not logged in to LoginActivity. A
 * loginSuccess string on RxBus then fetches the user info, as confirming does while logged in.
 * onUserInfo opens LeaveServerActivity for code entry when the profile has a phone, and otherwise
 * asks the presenter to leave at once. When the server accepts, leaveServerSuccess wipes local
 * user data and ends the process.
 */
package com.samsung.android.voc.club.ui.privacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.gethelp.common.data.GlobalData;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LeaveServerTipsActivity extends BaseMvpActivity<LeaveServerPresenter> implements LeaveServerContract.IView {
    private TextView mBtnLeaveServer;
    private TextView mTvTips;
    /**
     * Kept so that onDestroy can detach its dismiss listener before dismissing it.
     */
    private AlertDialog mDialog;
    /**
     * The RxBus login-status subscription, disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * The factory knows only LeaveServerPresenter and throws for any other class. A
     * ViewModelProvider scoped to this activity returns the stored instance on later calls, so
     * after recreation the same presenter and its state come back.
     */
    @Override
    protected LeaveServerPresenter getPresenter() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (modelClass.isAssignableFrom(LeaveServerPresenter.class)) {
                    return (T) new LeaveServerPresenter();
                }
                throw new IllegalArgumentException("UnKnow view model class " + modelClass);
            }
        };
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, factory);
        return viewModelProvider.get(LeaveServerPresenter.class);
    }

    @Override
    protected void initView() {
        mBtnLeaveServer = findViewById(R.id.tv_leave_server);
        mHeadTitle.setText(getString(R.string.club_write_off_members));
        mTvTips = findViewById(R.id.tv_tips);
        mTvTips.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Reopens the confirm dialog if it was open when the previous instance was destroyed.
        // onDestroy leaves the flag set because it removes the dismiss listener before dismissing.
        if (mPresenter.getLeaveServerViewModel().getIsDialogShowing().get()) {
            showLeaveServerDialog();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_leave_server_tips;
    }

    @Override
    protected void initListener() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens one dialog.
        RxView.clicks(mBtnLeaveServer).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                EventApi.onLeaveServerBottomClick(LeaveServerTipsActivity.this);
                showLeaveServerDialog();
            }
        });

        // Receives login results as strings. Delivery is moved to the main thread, so the
        // presenter call and the toast run there. Any other string is ignored.
        mDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers

                .mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {

            @Override
            public void accept(String loginStatus) {
                if (loginStatus != null) {
                    if (loginStatus.equals("loginSuccess")) {
                        mPresenter.getLoginUserInfo();
                    } else if (loginStatus.equals("loginFail")) {
                        toastS(getString(R.string.club_forumlist_Failed_login));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A null bean means the presenter has already reported the failure, so nothing more happens. A
     * profile without userinfo also ends here with no action.
     */
    @Override
    public void onUserInfo(UserLoginBean userLoginBean) {
        if (null == userLoginBean) {
            return;
        }

        LoginUtils.setmUserBean(userLoginBean);

        if (userLoginBean.getUserinfo() != null) {
            if (!StringUtil.isEmpty(userLoginBean.getUserinfo().getPhone())) {
                //跳转到填写验证码页面
                UsabilityLogger.pageLog("SBSC21");
                // With a phone on file, the user must confirm by SMS in LeaveServerActivity.
                // Without one, the leave request goes out directly.
                ActivityUtils.callupActivity(this, LeaveServerActivity.class);
            } else {
                mPresenter.leaveServer();
            }
        }
    }

    /**
     * removeUserData runs on an io thread and is awaited before the process kill below, so it
     * finishes first.
     */
    @Override
    public void leaveServerSuccess() {
        // cache() makes the subscription below and the later blockingAwait share one run. The
        // removal therefore starts now, runs alongside the preference clearing, and is not
        // executed twice.
        Completable removeUserData = GlobalData.getInstance().removeUserData().subscribeOn(Schedulers.io()).cache();
        removeUserData.observeOn(Schedulers.io()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                SCareLog.d("LeaveServerTipsActivity", "removeUserData error:" + e.getMessage());
            }
        });

        //清空本地信息
        SharedPreferencesUtils.clearData(this, "user_info", "user_token");
        // Together with the line above, these calls remove four entries from the user_info
        // preferences; the in-memory user bean is then cleared.
        SharedPreferencesUtils.clearData(this, "user_info", "user_info_bean");
        SharedPreferencesUtils.clearData(this, "user_info", "user_access_token");
        SharedPreferencesUtils.clearData(this, "user_info", "user_prohibition_z_acivity_id");
        LoginUtils.setmUserBean(null);
        // commit writes synchronously and returns whether it succeeded. That result decides
        // whether the shutdown below happens.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        editor.putBoolean(CommonData.getInstance().getPolicyPreferenceKey(), false);
        boolean result = editor.commit();

        // If the commit fails, the activity stays open and the process keeps running.
        if (result) {
            // onErrorComplete turns a removal error into completion, so blockingAwait returns
            // instead of throwing. The error is still logged by the observer above.
            removeUserData.onErrorComplete().blockingAwait();
            // Finishes this activity and all activities below it with the same affinity.
            finishAffinity();

            // Kills the app process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void getPhoneVerifyCodeStat(String phone, String smsid) {

    }

    @Override
    public void showLoading() {

    }

    public void startTimerView() {

    }

    /**
     * Clearing the dismiss listener first keeps isDialogShowing true when the dialog closes only
     * because the activity is going away. That is what lets initView reopen it.
     */
    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsgByR(int rid) {

    }

    @Override
    public void showSmsCodeErrorMsg(String errorString) {

    }

    /**
     * The only error callback that shows anything in this activity. The SMS-related callbacks here
     * are empty.
     */
    @Override
    public void showLeaveServerErrorMsg(String errorString) {
        toastS(errorString);
    }

    /**
     * showDialog and stopDialog both go through ProgressDialogUtils. The presenter relies on them
     * to open and close its progress dialog around each request.
     */
    @Override
    public void showDialog(String msg) {
        ProgressDialogUtils.showLoading(this, msg, false);
    }

    @Override
    public void stopDialog() {
        ProgressDialogUtils.stopLoading();
    }

    @Override
    public void stopTimerView() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SBSC31", "EBSC8");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Confirm either sends the user to log in, with the flow resumed by the RxBus subscription, or
     * fetches the user info directly. Both branches log the same two events afterwards.
     */
    private void showLeaveServerDialog() {
        mDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.club_write_off_members_dialog_title))
                .setPositiveButton(getString(R.string.club_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!LoginUtils.isLogin()) {
                            IntentUtils.get().goActivity(LeaveServerTipsActivity.this, LoginActivity.class);
                        } else {
                            mPresenter.getLoginUserInfo();
                        }
                        UsabilityLogger.eventLog("SBSC21", "EBS351");
                        EventApi.onLeaveServerBottomClickConfirm(LeaveServerTipsActivity.this);
                    }
                }).setNegativeButton(getString(R.string.club_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventApi.onLeaveServerBottomClickCancel(LeaveServerTipsActivity.this);
                    }
                }).create();

        // The flag is set before show and cleared on any dismiss, whether by either button or by
        // cancelling.
        mDialog.setOnDismissListener(dialog -> mPresenter.getLeaveServerViewModel().setDialogShowing(false));
        mPresenter.getLeaveServerViewModel().setDialogShowing(true);
        mDialog.show();
    }
}
