/*
 * Runs the account-binding flow as a stack of fragments in one container: a remind screen, an
 * action screen where the user picks a binding method, and result screens for success, failure or
 * a retry token. Each fragment reports clicks back through listener interfaces that this activity
 * implements, and the activity forwards them to BindingPresenter. Presenter callbacks never touch
 * the UI directly; they post Message codes to mBindingHandler, which pushes the next fragment,
 * shows a toast or dialog, or updates the action screen. Hardware back is turned into an exit
 * prompt, while in-flow back buttons pop one fragment at a time.
 */
package com.samsung.android.voc.club.ui.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.LoginPasswordErrorBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.ui.login.contract.BindingContract;
import com.samsung.android.voc.club.ui.login.listener.LoginResponseListener;
import com.samsung.android.voc.club.ui.login.presenter.BindingPresenter;
import com.samsung.android.voc.club.utils.FragmentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.OnceData;

public class BindingActivity extends BaseMvpActivity<BindingPresenter> implements BindingContract.IView,
        BindingRemindFragment.BindingRemindListener, BindingActionFragment.BindingActionListener,
        BindingFailFragment.BindingFailListener, BindingAgainFragment.BindingAgainListener,
        BindingSuccessFragment.BindingSuccessListener, BindingContract.BindingTitleListener,
        DeepLinkOpponent {
    // Message codes handled by mBindingHandler
    private static final int BINGDING_SUCC = 0;
    private static final int GOTO_ACCOUNT_FAIL = 1;
    private static final int NEED_VERIFY_CODE_AGAIN_CODE = 2;
    private static final int ToastInformation = 3;
    private static final int WRONG_PWD_TIMES = 4;
    private static final int DialogInformation = 5;
    private static final int HIDE_BUFFER_DIALOG = 11;

    // Fragment argument keys
    private static final String SUCCESS_BINDING = "binging_success";
    /**
     * Must match the argument key BindingAgainFragment reads its token from, or that screen gets
     * an empty token.
     */
    private static final String VERIFY_CODE_REPEAT_REQUEST = "re_token";
    /**
     * Carries the userType from a GOTO_ACCOUNT_FAIL message into the fail screen's arguments.
     */
    private static final String GOTO_ACCOUNT = "user_type";

    /**
     * Event posted on RxBus by onJumpClick just before the activity finishes, so other screens can
     * react to a completed binding.
     */
    private static final String LOGIN_SUCCESS = "loginSuccess";

    /**
     * Fragment currently on top of the container; it is hidden when another is added and replaced
     * by the last added fragment when one is popped.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFManager;
    private BindingRemindFragment mRemindFragment;
    /**
     * Set only by onAccountClick; it receives wrong-password counts and forwarded activity
     * results, and both are skipped while it is null.
     */
    private BindingActionFragment mActionFragment;
    private BindingFailFragment mFailFragment;
    private BindingSuccessFragment mSuccessFragment;
    private BindingAgainFragment mAgainFragment;
    private ImageView mCloseImg;
    /**
     * Single-button confirm dialog that shows DialogInformation messages; its title is set once in
     * initView and only its content changes per message.
     */
    private SingleBtnDialog mDialogRemind;
    /**
     * Exit confirmation dialog, rebuilt on every showExiteDialog call so the button listeners
     * dismiss the latest instance.
     */
    private AlertDialog mDialog;
    private ProgressDialog mProgressBar;

    private BindingActionFragmentViewModel mBindingActionFragmentViewModel;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView() {
        // Clears the window background so only the layout draws behind the fragments.
        getWindow().setBackgroundDrawable(null);
        mFManager = getSupportFragmentManager();
        mCloseImg = findViewById(R.id.iv_head_back);
        mDialogRemind = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        mDialogRemind.setTitle(getString(R.string.club_tips_login_dialog_title));
        UsabilityLogger.pageLog("SBPC1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_binding_main;
    }

    @Override
    protected void initListener() {
        // 返回按钮
        mCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击绑定，返回不弹“放弃并退出登录”的弹框，直接返回绑定页面
                if (mCurrentFragment == null || mCurrentFragment == mRemindFragment) {
                    showExiteDialog();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initData() {
        //---binding remind fragment---//
        if (findFragment(BindingRemindFragment.class) == null) {
            mRemindFragment = new BindingRemindFragment();
            mRemindFragment.setBindingRemindListener(this);
            mRemindFragment.setBindingTitleListener(this);
            addBindingFragment(mRemindFragment);
        } else {
            findFragment(BindingRemindFragment.class).setBindingRemindListener(this);
            findFragment(BindingRemindFragment.class).setBindingTitleListener(this);
            // The checks run in flow order (action, again, fail, success), so when several
            // restored fragments exist the last match wins: with action and fail both present,
            // mCurrentFragment ends up as the fail fragment.
            if (findFragment(BindingActionFragment.class) != null) {
                mCurrentFragment = findFragment(BindingActionFragment.class);
                ((BindingActionFragment) mCurrentFragment).setBindingActionListener(this);
                ((BindingActionFragment) mCurrentFragment).setBindingTitleListener(this);
            }
            if (findFragment(BindingAgainFragment.class) != null) {
                mCurrentFragment = findFragment(BindingAgainFragment.class);
                ((BindingAgainFragment) mCurrentFragment).setBindingAgainListener(this);
                ((BindingAgainFragment) mCurrentFragment).setBindingTitleListener(this);
            }
            if (findFragment(BindingFailFragment.class) != null) {
                mCurrentFragment = findFragment(BindingFailFragment.class);
                ((BindingFailFragment) mCurrentFragment).setBindingFailListener(this);
                ((BindingFailFragment) mCurrentFragment).setBindingTitleListener(this);
            }
            if (findFragment(BindingSuccessFragment.class) != null) {
                BindingSuccessFragment bindingSuccessFragment = findFragment(BindingSuccessFragment.class);
                // Rebuilds the same arguments bindingSuccessJump gives a new success fragment, so
                // the restored one reads the same value.
                Bundle args = new Bundle();
                args.putInt(SUCCESS_BINDING, 0);
                bindingSuccessFragment.setArguments(args);
                bindingSuccessFragment.setBindingSuccessListener(this);
                bindingSuccessFragment.setBindingTitleListener(this);
                mCurrentFragment = bindingSuccessFragment;
            }

        }
    }

    @Override
    protected BindingPresenter getPresenter() {
        // mBindingHandler is a field initializer, so it already exists when the base class asks
        // for the presenter after construction; the presenter gets it to post messages of its own.
        mPresenter = new BindingPresenter(this, mBindingHandler);
        return (BindingPresenter) mPresenter;
    }

    /**
     * Hides the current fragment before adding the new one into the content container, so only the
     * newest step is visible; the hidden one comes back when onBackPressedSupport pops the top.
     */
    public void addBindingFragment(Fragment fragment) {
        if (mCurrentFragment != null) {
            FragmentUtils.hideFragment(mCurrentFragment);
        }
        mCurrentFragment = fragment;
        if (mFManager != null) {
            FragmentUtils.addFragment(
                    mFManager, fragment, R.id.flayout_club_activity_binding_main_content, false, true);
        }
    }


    @Override
    public void onBackPressedSupport() {
        // On the success screen back counts as finishing the flow: onJumpClick posts LOGIN_SUCCESS
        // and calls finish.
        if (mCurrentFragment != null) {
            if (mCurrentFragment instanceof BindingSuccessFragment) {
              onJumpClick();
            }
        }

        // With more than one back stack entry the top fragment is popped and removed and the
        // previous one shown; for example, remind plus action gives two entries, so back returns
        // to remind, while remind alone finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() >1) {
            FragmentUtils.popFragment(mFManager);
            FragmentUtils.removeFragment(mFManager, mCurrentFragment);
            mCurrentFragment = FragmentUtils.getLastAddFragmentInStack(mFManager);
            FragmentUtils.showFragment(mCurrentFragment);
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onAccountClick() {
        mActionFragment = new BindingActionFragment();
        mActionFragment.setBindingActionListener(this);
        mActionFragment.setBindingTitleListener(this);
        mActionFragment.darkMode_falg=false;
        addBindingFragment(mActionFragment);
    }

    /**
     * Shared result listener for the password and third-party bindings; it maps each server result
     * to a handler message: success opens the success screen, NoExisted0 opens the fail screen
     * with the user type, Minus8 opens the retry screen with its token, Minus2 shows a dialog,
     * Minus5 shows a toast and updates the wrong-password count, and the rest show a toast.
     */
    private LoginResponseListener mThirdAccountListener = new LoginResponseListener() {
        @Override
        public void onResponseSuccess(UserLoginBean mUserBean) {
            Message message = Message.obtain();
            message.what = BINGDING_SUCC;
            message.obj = mUserBean;
            mBindingHandler.sendMessage(message);
        }

        @Override
        public void onResponseNoExisted0(int userType) {
            Message message = Message.obtain();
            message.what = GOTO_ACCOUNT_FAIL;
            message.arg1 = userType;
            mBindingHandler.sendMessage(message);
        }

        @Override
        public void onResponseMinus1(String errorString) {
            sendErrorStringToHandlerByToast(errorString);
        }

        @Override
        public void onResponseMinus2(String errorString) {
            sendErrorStringToHandlerByDialog(errorString);
        }

        @Override
        public void onResponseMinus3(String errorString) {
            sendErrorStringToHandlerByToast(errorString);
        }

        @Override
        public void onResponseMinus4(String errorString) {
            sendErrorStringToHandlerByToast(errorString);
        }

        @Override
        public void onResponseMinus5(LoginPasswordErrorBean errorBean, String errorString) {
             sendErrorStringToHandlerByToast(errorString);
            Message message = Message.obtain();
            message.what = WRONG_PWD_TIMES;
            // The presenter passes the error count through arg1, and WRONG_PWD_TIMES hands it to
            // mActionFragment.setVerifyView.
            message.arg1 = errorBean.getPwdErrorTimes();
            mBindingHandler.sendMessage(message);
        }

        @Override
        public void onResponseMinus6(String errorString) {
            sendErrorStringToHandlerByToast(errorString);
        }

        @Override
        public void onResponseMinus8(String reToken) {
            Message message = Message.obtain();
            message.what = NEED_VERIFY_CODE_AGAIN_CODE;
            message.obj = reToken;
            mBindingHandler.sendMessage(message);
        }

        @Override
        public void onResponseMinus9(String errorString) {
            sendErrorStringToHandlerByToast(errorString);
        }

        @Override
        public void onResponseMinus10(String errorString) {
            sendErrorStringToHandlerByToast(errorString);
        }

        @Override
        public void onFailure() {
            sendErrorStringToHandlerByToast(getString(R.string.club_tips_binding_fail));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results so the action fragment receives results for requests started through
        // this activity.
        if(mActionFragment!=null)
            mActionFragment.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onSamsungLoginClick() {
        // Binds with the cid held by OnceData, an empty first argument and the type "SA"; this
        // listener handles success, Minus1, Minus3, Minus4, Minus10 and failure, and the callbacks
        // with empty bodies show nothing.
        String cId = OnceData.getInstance().getCid();
        mPresenter.bindingSamsung("", cId, "SA", new LoginResponseListener() {
            @Override
            public void onResponseSuccess(UserLoginBean mUserBean) {
                Message message = Message.obtain();
                message.what = BINGDING_SUCC;
                message.obj = mUserBean;
                mBindingHandler.sendMessage(message);
            }

            @Override
            public void onResponseNoExisted0(int userType) {

            }

            @Override
            public void onResponseMinus1(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus2(String errorString) {

            }

            @Override
            public void onResponseMinus3(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus4(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus5(LoginPasswordErrorBean errorBean, String errorString) {

            }

            @Override
            public void onResponseMinus6(String errorString) {

            }

            @Override
            public void onResponseMinus8(String reToken) {

            }

            @Override
            public void onResponseMinus9(String errorString) {

            }

            @Override
            public void onResponseMinus10(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onFailure() {
                sendErrorStringToHandlerByToast(getString(R.string.club_tips_binding_fail));
            }
        });
    }

    @Override
    public void onAccountBindingClick(String name, String pw) {
        mPresenter.bindingAccount(name, pw, mThirdAccountListener);
    }

    @Override
    public void onWeixinBindingClick(String unionId) {
        mPresenter.bindingWeixin(unionId, mThirdAccountListener);
    }

    @Override
    public void onQQBindingClick(String unionId, String openId) {
        // The presenter takes openId first, the reverse of this callback's parameter order.
        mPresenter.bindingQQ(openId, unionId, mThirdAccountListener);
    }

    @Override
    public void onSinaBindingClick(String thirdId) {
        mPresenter.bindingWeibo(thirdId, mThirdAccountListener);
    }

    @Override
    public void onPocoBindingClick(String userId) {
        mPresenter.bindingPoco(userId, mThirdAccountListener);
    }

    @Override
    public void onFailSamsungLoginClick() {
        onSamsungLoginClick();
    }

    @Override
    public void onFailBackClick() {
        onBackPressed();
    }

    @Override
    public void onBindingAgainClick(String reToken) {
        // Retries the binding with the token that the Minus8 result delivered to
        // BindingAgainFragment; unlike mThirdAccountListener, Minus2 shows a toast here, and
        // NoExisted0 and Minus8 have empty bodies.
        mPresenter.bindingRestart(reToken, new LoginResponseListener() {
            @Override
            public void onResponseSuccess(UserLoginBean mUserBean) {
                Message message = Message.obtain();
                message.what = BINGDING_SUCC;
                message.obj = mUserBean;
                mBindingHandler.sendMessage(message);
            }

            @Override
            public void onResponseNoExisted0(int userType) {

            }

            @Override
            public void onResponseMinus1(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus2(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus3(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus4(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus5(LoginPasswordErrorBean errorBean, String errorString) {

                sendErrorStringToHandlerByToast(errorString);
                Message message = Message.obtain();
                message.what =  WRONG_PWD_TIMES;
                message.arg1 = errorBean.getPwdErrorTimes();
                mBindingHandler.sendMessage(message);
            }

            @Override
            public void onResponseMinus6(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus8(String reToken) {

            }

            @Override
            public void onResponseMinus9(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onResponseMinus10(String errorString) {
                sendErrorStringToHandlerByToast(errorString);
            }

            @Override
            public void onFailure() {
                sendErrorStringToHandlerByToast(getString(R.string.club_tips_binding_fail));
            }
        });
    }

    @Override
    public void onAgainBackClick() {
        onBackPressed();
    }

    @Override
    public void onJumpClick() {
        RxBus.getDefault().post(LOGIN_SUCCESS);
        finish();
    }

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * the activity; all presenter results go through it so fragment and dialog changes happen
     * there.
     */
    private Handler mBindingHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case BINGDING_SUCC:
                    // Each UI case checks isActivityAvailable first because a result can arrive
                    // after the activity is finishing.
                    if (isActivityAvailable()) {
                        bindingSuccessJump();
                    }
                    break;
                case GOTO_ACCOUNT_FAIL:
                    int userType = message.arg1;
                    if (isActivityAvailable()) {
                        bindingFailJump(userType);
                    }
                    break;
                case NEED_VERIFY_CODE_AGAIN_CODE:
                    String reToken = (String) message.obj;
                    if (isActivityAvailable()) {
                        bindingAgainJump(reToken);
                    }
                    break;
                case WRONG_PWD_TIMES:
                    int errorTimes = message.arg1;
                    if (isActivityAvailable()) {
                        if (mActionFragment != null) {
                            mActionFragment.setVerifyView(errorTimes);
                        }
                    }
                    break;
                case ToastInformation:
                    String errorStringToast = (String) message.obj;
                    if (isActivityAvailable()) {
                        toastS(errorStringToast);
                    }
                    break;
                case DialogInformation:
                    String errorStringDialog = (String) message.obj;
                    // No availability check here; setDialogShow checks itself whether the dialog's
                    // owner activity is null or finishing.
                    setDialogShow(errorStringDialog);
                    break;
                case HIDE_BUFFER_DIALOG:
                    // This code is not sent from this class; it can only arrive from the
                    // presenter, which holds the same handler.
                    stopBindingBufferDialog();
                    break;
            }
            // Returning true marks every message as handled, including unknown codes, so the
            // Handler's own handleMessage is never reached.
            return true;
        }
    });

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    private void bindingSuccessJump() {
        mSuccessFragment = new BindingSuccessFragment();
        Bundle args = new Bundle();
        // The success fragment reads this value under SUCCESS_BINDING; the restore path in
        // initData sets the same 0.
        args.putInt(SUCCESS_BINDING, 0);
        mSuccessFragment.setArguments(args);
        mSuccessFragment.setBindingSuccessListener(this);
        mSuccessFragment.setBindingTitleListener(this);
        addBindingFragment(mSuccessFragment);
    }

    private void bindingAgainJump(String reToken) {
        mAgainFragment = new BindingAgainFragment();
        Bundle args = new Bundle();
        args.putString(VERIFY_CODE_REPEAT_REQUEST, reToken);
        mAgainFragment.setArguments(args);
        mAgainFragment.setBindingAgainListener(this);
        mAgainFragment.setBindingTitleListener(this);
        addBindingFragment(mAgainFragment);
    }

    private void bindingFailJump(int userType) {
        mFailFragment = new BindingFailFragment();
        Bundle args = new Bundle();
        args.putInt(GOTO_ACCOUNT, userType);
        mFailFragment.setArguments(args);
        mFailFragment.setBindingFailListener(this);
        mFailFragment.setBindingTitleListener(this);
        addBindingFragment(mFailFragment);
    }

    @Override
    public void setTitle(String title) {
        // Called by whichever fragment becomes visible, since all fragments share the single
        // header title view from the base activity.
        mHeadTitle.setText(title);
    }

    private void sendErrorStringToHandlerByToast(String errorString) {
        Message message = Message.obtain();
        message.what = ToastInformation;
        message.obj = errorString;
        mBindingHandler.sendMessage(message);
    }

    private void sendErrorStringToHandlerByDialog(String errorString) {
        Message message = Message.obtain();
        message.what = DialogInformation;
        message.obj = errorString;
        mBindingHandler.sendMessage(message);
    }

    @Override
    public void showBindingDialog() {
        // Called by fragments when a click comes in while a binding is still running, so the user
        // sees the progress dialog instead of starting a second request.
        showBindingBufferDialog();
    }

    private void showBindingBufferDialog() {
        ProgressDialogUtils.showLoading(this,getString(R.string.club_binding_working_tip),false);
    }

    private void stopBindingBufferDialog() {
        ProgressDialogUtils.stopLoading();
    }


    public void setDialogShow(String msg) {
        if (mDialogRemind != null) {
            Activity activity = mDialogRemind.getOwnerBaseActivity();
            // Showing a dialog on a finishing or missing activity would fail, so the message is
            // dropped in that case.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            mDialogRemind.setContent(msg);
            mDialogRemind.show();
        }
    }

    public void stopDialog() {
        if (mDialogRemind != null) {
            // Dismisses only a dialog that is showing, and only while its owner activity is still
            // alive.
            if (mDialogRemind.isShowing()) {
                Activity activity = mDialogRemind.getOwnerBaseActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                mDialogRemind.dismiss();
            }
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        return AnalyticsData.createByPageView(getBaseActivity(), "盖乐世社区:APP:账号绑定页", null)
                .setPageTypeByTheme();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes new intents to ShareUtil so its handling also works when this activity is reused
        // with a new intent.
        ShareUtil.getInstance().onNewIntent(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back-key event except ACTION_UP is consumed and opens the exit prompt, so the
        // hardware back key never reaches onBackPressed; in-flow back navigation comes only from
        // the close icon and the fragments' back buttons.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            showExiteDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    private void showExiteDialog() {
        mDialog = new AlertDialog.Builder(this).setMessage(getString(com.samsung.android.voc.club.R.string.club_exite_dialog_title))
                .setPositiveButton(getString(com.samsung.android.voc.club.R.string.club_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDialog.dismiss();
                        // Confirming closes every activity in this task's affinity and then ends
                        // the whole process, so the app exits instead of returning to an earlier
                        // screen.
                        ActivityCompat.finishAffinity(BindingActivity.this);
                        Process.killProcess(Process.myPid());
                    }
                })
                .setNegativeButton(getString(com.samsung.android.voc.club.R.string.club_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        mDialog.dismiss();
                    }
                })
                .create();
        // Touching outside does not close the prompt; it closes only through one of its two
        // buttons.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


}
