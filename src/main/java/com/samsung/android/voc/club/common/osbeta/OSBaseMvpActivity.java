/*
 * Base screen for presenter-driven club pages that also keeps the app's data in step with the
 * device account. init sets up the status bar, takes the subclass presenter, attaches it, and then
 * runs the subclass init hooks in a fixed order. onResume reports page events and, when auto login
 * is on, compares the device account with the cached auth data; on a mismatch it wipes local user
 * data and then asks for an account change or reloads app data. onActivityResult handles two
 * chained login results and hands the token on to the login manager. Every presenter passed to
 * addToPresenters is detached in onDestroy.
 */
package com.samsung.android.voc.club.common.osbeta;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.IBaseView;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.TempViewModel;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.util.IAccountStateChangedListener;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.database.MembersDatabase;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public abstract class OSBaseMvpActivity<P extends BasePresenter<? extends IBaseView>> extends BaseActivity implements IBaseView, RouterHandleIntentListener {

    public static final int REQUEST_CODE_ADD_ACCOUNT = 2000;

    public RelativeLayout mHeadRoot;

    public TextView mHeadTitle;

    public TextView mHeadRightTv;

    public ImageView mHeadRightIv;

    /**
     * Kept as the literal shown; nothing in this class reads it.
     */
    public static final String SAMSUNGACCOUNT_PACKAGENAME = "com.sybebex.app.signin";

    public static final int RESULT_CODE_OK = Activity.RESULT_OK;

    public static final int RESULT_CODE_CANCELED = Activity.RESULT_CANCELED;

    /**
     * RESULT_CANCELED is 0, so this is 1; onActivityResult tests it only for request code 4000.
     */
    public static final int RESULT_CODE_FAILED = RESULT_CODE_CANCELED + 1;

    private static final String KEY_FIRST_NAME = "userFirstName";
    private static final String KEY_LAST_NAME = "userLastName";
    private static final String KEY_FULL_NAME = "userName";
    private static final String KEY_MEMBERS_ID = "membersId";
    private static final String KEY_MEMBERS_DEVICE_ID = "membersDeviceId";
    private static final String KEY_VIEW_MODEL_INSTANCE_HASH = "KEY_VIEW_MODEL_INSTANCE_HASH";

    protected P mPresenter;

    /**
     * Holds every presenter attached through addToPresenters so onDestroy can detach each one.
     * Being a set, adding the same presenter twice keeps one entry.
     */
    private ArraySet<BasePresenter> mPresenters = new ArraySet<>(4);

    /**
     * Kept so onResume can compare the saved view model fingerprint with the live view model after
     * a restore.
     */
    private Bundle mSavedInstanceState;
    private TempViewModel mViewModel;
    private AlertDialog mSyncProgressDialog;
    /**
     * Set in onResume when the saved fingerprint differs from the current view model. It is
     * consumed only when the account is signed in but fails validation.
     */
    private boolean mNeedRestartApp = false;

    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Switched by setAutoLogin; onResume runs the account check only when this is true.
     */
    private boolean isAuto = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel survives configuration changes but not a new process, so its toString plus
        // hashCode works as a fingerprint of the process that made it.
        mViewModel = ViewModelProviders.of(this).get(TempViewModel.class);
        mSavedInstanceState = savedInstanceState;
    }

    /**
     * On Q and newer the night-mode bits pick a dark or light status bar; older versions always
     * get light.
     */
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int nightModeFlags =
                    getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                initStatusBar(StatusBarUtil.StatusType.DARK);
            } else {
                initStatusBar(StatusBarUtil.StatusType.LIGHT);
                // Only above R: setSystemUiVisibility replaces the flags the typed overload just
                // set, so light navigation and status bars are applied over the same fullscreen
                // layout.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    getWindow().setBackgroundDrawableResource(R.color.club_base_background);
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } else {
            initStatusBar(StatusBarUtil.StatusType.LIGHT);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs before the subclass hooks because it also looks up the shared header views they may
        // use.
        initStatusBar();

        // The presenter is attached before initView, initListener and initData, so those hooks can
        // call it at once.
        mPresenter = getPresenter();
        addToPresenters(mPresenter);

        initLoading();
        initView();
        initListener();
        initData();

        // getAnalyticsData is null unless a subclass overrides it.
        EventApi.get().onPageCreate(getAnalyticsData());
    }

    protected void initStatusBar(StatusBarUtil.StatusType statusType) {
        Window window = getWindow();
        // Clears translucent status and asks the window to draw the bar background, so the
        // transparent color set below shows the content laid out under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusType == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (statusType == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Header fields stay null when the layout has no rl_head_root, which is why setHeadRight
        // and setHeadRightResource check for null first.
        if (findViewById(R.id.rl_head_root) != null) {
            mHeadRoot = findViewById(R.id.rl_head_root);
            mHeadTitle = findViewById(R.id.tv_head_title);
            mHeadRightTv = findViewById(R.id.tv_head_right);
            mHeadRightIv = findViewById(R.id.iv_head_right);
            mHeadRightTv.getPaint().setFakeBoldText(true);
            // The right-hand text sends clicks to the activity's own click handler, while the back
            // icon simply finishes the screen.
            mHeadRightTv.setOnClickListener(this);
            findViewById(R.id.iv_head_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Does nothing on layouts without the shared header; otherwise sets the text and makes it
     * visible.
     */
    public void setHeadRight(String headRight) {
        if (mHeadRightTv != null) {
            mHeadRightTv.setText(headRight);
            mHeadRightTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * bgId is an image resource; the listener goes on the right-hand icon, not on the text.
     */
    public void setHeadRightResource(int bgId, View.OnClickListener listener) {
        if (mHeadRightIv != null) {
            mHeadRightIv.setImageResource(bgId);
            mHeadRightIv.setVisibility(View.VISIBLE);
            mHeadRightIv.setOnClickListener(listener);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches every registered presenter before clearing the set, so no presenter keeps a
        // reference to the destroyed view.
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }

        mPresenters.clear();
        super.onDestroy();

        // Dismisses the sync dialog and cancels pending subscriptions, so no refreshAccountState
        // callback runs after destroy.
        hideLoadingDialog();
        mCompositeDisposable.clear();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // First login step: success starts the access-token activity; canceled, code 3 (network
        // error) and other codes each show a different message.
        if (requestCode == REQUEST_CODE_ADD_ACCOUNT) {
            if (resultCode == RESULT_OK) {
                SamsLoginManager.getInstance().startGetAccessTokenActivity(this);
            } else if (resultCode == RESULT_CODE_CANCELED) {
                showMsg(getString(R.string.club_tips_login_cancel));
            } else if (resultCode == 3) {
                showMsg(getString(R.string.club_tips_login_network_error));
            } else {
                if (data != null) {
                    // For other result codes the account screen's own error_message extra is shown
                    // when an intent came back.
                    showMsg(data.getStringExtra("error_message"));
                } else {
                    showMsg(getString(R.string.club_tips_login_fail));
                }
            }
        } else if (requestCode == 4000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String token = data.getStringExtra("access_token");
                    String apiserverUrl = data.getStringExtra("api_server_url");

                    // Two specific server host values are replaced by a fixed third value before
                    // the bean is built and the login starts.
                    if ("cn-api.samsungosp.com".equalsIgnoreCase(apiserverUrl) || "cn-auth.samsungosp.com".equalsIgnoreCase(apiserverUrl)) {
                        apiserverUrl = "cn-auth2.samsungosp.com.cn";
                    }

                    String osUserId = data.getStringExtra("user_id");

                    SamsungAccountBean samsungAccountBean = new SamsungAccountBean();
                    samsungAccountBean.setAccessToken(token);
                    samsungAccountBean.setApiServerUrl(apiserverUrl);
                    samsungAccountBean.setUserId(osUserId);

                    // The bean is stored on the controller before the login call, so it holds the
                    // new token when that login runs.
                    ClubController.getInstance().setAccountBean(samsungAccountBean);

                    SamsLoginManager.getInstance().startProgressBar();

                    SamsLoginManager.getInstance().pengtaiLogin(activity, token, apiserverUrl);
                } else {
                    showMsg(getString(R.string.club_tips_login_fail));
                }
            } else if (resultCode == RESULT_CODE_CANCELED) {
                if (data != null) {
                    showMsg(data.getStringExtra("error_message"));
                } else {
                    showMsg(getString(R.string.club_tips_login_cancel));
                }
            } else if (resultCode == RESULT_CODE_FAILED) {
                if (data != null) {
                    showMsg(data.getStringExtra("error_message"));
                } else {
                    showMsg(getString(R.string.club_tips_login_fail));
                }
            }
        }

        // Called after handling so the superclass and any fragments still see every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showMsg(String message) {
        toastS(message);
    }

    @Override
    public abstract void showLoading();

    @Override
    public abstract void showLoading(String message);

    @Override
    public abstract void hideLoading();

    protected abstract P getPresenter();

    protected void initLoading() {

    }

    /**
     * Attach first so the presenter has its view before it is added to the set for later
     * detaching.
     */
    protected <T extends BasePresenter> void addToPresenters(T presenter) {
        presenter.attachView(this);
        mPresenters.add(presenter);
    }

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    public Intent getActivityIntent() {
        return getIntent();
    }

    /**
     * Does nothing when no class is given and the intent has neither a component nor an action,
     * since there is nothing to launch.
     */
    @Override
    public void doNext(Class intentClass, Intent intent, boolean finish) {
        if (intentClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }

        if (intentClass != null) {
            if (intent != null) {
                // setClass replaces any component on the caller's intent but keeps its extras and
                // flags.
                intent.setClass(this, intentClass);
            } else {
                intent = new Intent(this, intentClass);
            }
        }

        startActivity(intent);

        // Finishing after startActivity closes this screen once the next one has been started.
        if (finish) {
            finish();
        }
    }

    /**
     * Same intent rules as doNext, but the result comes back through onActivityResult under
     * requestCode.
     */
    @Override
    public void doNextForResult(Class<?> intentClass, Intent intent, int requestCode) {
        if (intentClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }

        if (intentClass != null) {
            if (intent != null) {
                intent.setClass(this, intentClass);
            } else {
                intent = new Intent(this, intentClass);
            }
        }

        startActivityForResult(intent, requestCode);
    }

    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        // Returns true for any non-null intent, even when doNext then finds nothing to launch.
        if (intent != null) {
            doNext(null, intent, false);
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventApi.get().onPagePause(getAnalyticsData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventApi.get().onPageResume(getAnalyticsData());
        // The checks below run only for auto-login screens, only when get-help is supported and
        // only after the secondary intro.
        if (isAuto) {
            if (!CommonData.getInstance().isSupportGetHelp()) {
                return;
            }
            if (!ConfigUtils.isSecondaryIntroChecked(getApplicationContext())) {
                return;
            }
            // Example: the saved string was built from one view model instance; after process
            // death a new instance gives another string, so a restart is flagged. After a rotation
            // the strings match and the key is removed, so later resumes skip this comparison.
            if (mSavedInstanceState != null
                    && mSavedInstanceState.containsKey(KEY_VIEW_MODEL_INSTANCE_HASH)) {
                if (!TextUtils.equals(mViewModel.toString() + mViewModel.hashCode(),
                        mSavedInstanceState.getString(KEY_VIEW_MODEL_INSTANCE_HASH))) {
                    mNeedRestartApp = true;
                } else {
                    mSavedInstanceState.remove(KEY_VIEW_MODEL_INSTANCE_HASH);
                }
            }

            boolean isSignIn = SamsungAccountUtil.isSignIn(this);
            // A signed-in account that fails validation asks for an account change only when a
            // restart was flagged; otherwise nothing more happens on this resume.
            if (isSignIn && !SamsungAccountUtil.checkValidationState(this)) {
                if (mNeedRestartApp) {
                    mNeedRestartApp = false;

                    SamsungAccountManager.getInstance().askForAccountChange(this);
                }
            } else {
                if (isSignIn) {
                    // The cached auth data is loaded off the main thread first, so
                    // checkAccountState compares with it; a load error is dropped and no check
                    // runs.
                    mCompositeDisposable.add(GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).loadCache()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> {
                                checkSamsungAccount();
                            }, e -> {
                            }));
                } else {
                    checkSamsungAccount();
                }
            }
        }
    }

    /**
     * Signed out (0) and changed account (2) both lead to the account-change prompt; a new sign-in
     * (1) reloads app data. Codes 3, 4 and 5 end quietly.
     */
    private void checkSamsungAccount() {
        checkAccountState(new IAccountStateChangedListener() {
            @Override
            public void onStateChanged(int currentState, AccountData removedAccount) {
                // 0: signed out, 1: newly signed in, 2: account changed
                switch (currentState) {
                    case 2:
                    case 0:
                        SamsungAccountManager.getInstance().askForAccountChange(getBaseActivity());
                        break;
                    case 1:
                        refreshAccountState();
                        break;
                    case 5:
                    case 4:
                    case 3:
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Writes the fingerprint that onResume compares with the live view model after a restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mViewModel != null) {
            outState.putString(KEY_VIEW_MODEL_INSTANCE_HASH,
                    mViewModel.toString() + mViewModel.hashCode());
        }
    }

    /**
     * isSuccess is not read; the login screen opens whenever club login state or user info is
     * missing, whether or not the data reload succeeded.
     */
    protected void onNewAccountAdded(boolean isSuccess) {
        UserLoginBean user = LoginUtils.getmUserBean();
        if (!LoginUtils.isLogin() || user == null || user.getUserinfo() == null) {
            startActivity(new Intent(getBaseActivity(), LoginActivity.class));
        }
    }

    /**
     * Without a network only a toast is shown. Otherwise the sync dialog covers the app-wide data
     * reload, and success and failure both hide it and call onNewAccountAdded.
     */
    private void refreshAccountState() {
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.network_error_toast_for_new_account_login, 1);
        } else {
            SMToast.showText(R.string.loading_toast_for_new_account_login, 1);
            showLoadingDialog();
            mCompositeDisposable.add(DataInitializer.init(CommonData.getInstance().getAppContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        hideLoadingDialog();
                        onNewAccountAdded(true);
                    }, e -> {
                        hideLoadingDialog();
                        onNewAccountAdded(false);
                    }));
        }
    }

    /**
     * Reuses an existing dialog; hideLoadingDialog nulls the field, so the next call builds a new
     * one.
     */
    private void showLoadingDialog() {
        if (mSyncProgressDialog != null) {
            if (!mSyncProgressDialog.isShowing()) {
                mSyncProgressDialog.show();
            }
            return;
        }
        mSyncProgressDialog = new AlertDialog.Builder(this, com.samsung.android.voc.R.style.SyncProgressDialog).create();
        View view = LayoutInflater.from(this).inflate(com.samsung.android.voc.R.layout.dialog_view_loading, null);
        mSyncProgressDialog.setView(view, 0, 0, 0, 0);
        // Cannot be canceled by back or by touching outside, so only hideLoadingDialog closes it.
        mSyncProgressDialog.setCancelable(false);
        mSyncProgressDialog.setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(com.samsung.android.voc.R.id.tips_text_view)).setText(getString(com.samsung.android.voc.R.string.sync_loading));
        mSyncProgressDialog.show();
    }

    private void hideLoadingDialog() {
        if (mSyncProgressDialog != null) {
            mSyncProgressDialog.dismiss();
            mSyncProgressDialog = null;
        }
    }

    /**
     * The no network (3), intro not checked (5) and unverified (4) reports end the check. After
     * the account comparison, a non-null listener always gets a final 5.
     */
    private void checkAccountState(IAccountStateChangedListener listener) {

        // Each early exit needs a listener; with a null listener the checks fall through to the
        // account comparison.
        if (!NetworkUtil.isNetworkAvailable() && listener != null) {
            listener.onStateChanged(3, null);
            return;
        }

        if (!CommonData.getInstance().isIntroChecked() && listener != null) {
            listener.onStateChanged(5, null);
            return;
        }

        if (SamsungAccountUtil.getCurrentState(getApplicationContext()) == AccountState.UNVERIFIED_ACCOUNT && listener != null) {
            listener.onStateChanged(4, null);
            return;
        }

        Account newAccount = SamsungAccountUtil.getLoggedInSAAccount(this);
        AccountData lastAccount = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        // On any mismatch all local user data is wiped and the cached auth data cleared before the
        // listener learns what changed.
        if (!AccountData.isSame(lastAccount, newAccount)) {
            removeUserData();
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);

            // No logged-in account gives 0 with the old account, no previous account gives 1, and
            // a different account gives 2.
            if (newAccount == null) {
                if (listener != null) {
                    listener.onStateChanged(0, lastAccount);
                }
            } else {
                if (listener != null) {
                    if (lastAccount == null) {
                        listener.onStateChanged(1, lastAccount);
                    } else {
                        listener.onStateChanged(2, lastAccount);
                    }
                }
            }
        }

        if (listener != null) {
            listener.onStateChanged(5, null);
        }
    }

    /**
     * Lets async callbacks skip UI work once the screen is finishing or destroyed.
     */
    protected boolean isActivityAvailable() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Removes the stored first, last and full name keys from the default shared preferences.
     */
    private void removeUserName() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_FIRST_NAME);
        editor.remove(KEY_LAST_NAME);
        editor.remove(KEY_FULL_NAME);
        editor.apply();
    }

    /**
     * Deletes the screenshot folder under external app files and the temp folder under internal
     * files.
     */
    private void removeTempSaveData() {
        String screenshotFolderPath = getExternalFilesDir(null) + "/screenshot";
        FileUtil.removeFile(new File(screenshotFolderPath));

        String tempFolderPath = getFilesDir().getAbsolutePath() + "/temp";
        FileUtil.removeFile(new File(tempFolderPath));
    }

    /**
     * Run on an account mismatch: names, member tokens, temp files and the members database all
     * go, so nothing from the old account stays.
     */
    private void removeUserData() {
        removeUserName();
        removeMembersToken();
        removeTempSaveData();
        MembersDatabase.removeDb(getApplicationContext());
    }

    /**
     * Must be set before onResume for the account check to run on that resume.
     */
    protected void setAutoLogin(boolean auto) {
        isAuto = auto;
    }

    /**
     * Clears the cached member auth data in memory and the stored member id and device id.
     */
    private void removeMembersToken() {
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove(KEY_MEMBERS_DEVICE_ID);
        editor.remove(KEY_MEMBERS_ID);
        editor.apply();
    }

    /**
     * Subclasses override this to give analytics data; the default null is passed as is to the
     * page events in init, onPause and onResume.
     */
    public AnalyticsData getAnalyticsData() {
        return null;
    }
}
