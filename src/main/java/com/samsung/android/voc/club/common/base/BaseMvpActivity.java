/*
 * Runs the shared lifecycle of presenter-based club screens. During init it styles the system
 * bars, finds the optional header views, creates and attaches the presenter, and calls the
 * subclass hooks in a fixed order. On destroy it detaches every registered presenter. It also
 * handles results from the login and account screens. In auto mode, each resume compares the
 * signed-in device account with the cached one; on a difference it wipes local user data and
 * either asks for an account change or re-runs data initialization behind a single sync dialog,
 * which also serves as the busy flag.
 */
package com.samsung.android.voc.club.common.base;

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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.base.RouterHandleIntentListener;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.StatusBarUtil;
import com.samsung.android.voc.common.account.AccountUtils;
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
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.SADataInitializerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Desc：Activity
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMvpActivity<P extends BasePresenter<? extends IBaseView>> extends BaseActivity implements IBaseView, RouterHandleIntentListener {
    // Keys in the default shared preferences that removeUserName and removeMembersToken delete
    // when the signed-in account no longer matches the cache.
    private static final String KEY_FIRST_NAME = "userFirstName";
    private static final String KEY_FULL_NAME = "userName";
    private static final String KEY_LAST_NAME = "userLastName";
    private static final String KEY_MEMBERS_DEVICE_ID = "membersDeviceId";
    private static final String KEY_MEMBERS_ID = "membersId";
    // Main presenter returned by getPresenter during init; it may be null, so every use here
    // checks for null first.
    protected P mPresenter;
    // Every presenter registered through addToPresenters, including any extra ones a subclass
    // adds; onDestroy detaches all of them and empties the set.
    private ArraySet<BasePresenter> mPresenters = new ArraySet<>(4);
    // Header views, looked up only when the layout contains rl_head_root; they stay null
    // otherwise.
    public TextView mHeadTitle;
    public TextView mHeadRightTv;
    public ImageView mHeadRightIv;
    public RelativeLayout mHeadRoot;
    // Holds the cache-load and data-init subscriptions started here; cleared in onDestroy so their
    // callbacks stop after the activity is gone.
    protected CompositeDisposable mBaseCompositeDisposable = new CompositeDisposable();
    // Obtained in onCreate; its toString plus hashCode forms the identity string saved under
    // KEY_VIEW_MODEL_INSTANCE_HASH.
    private TempViewModel mViewModel;
    private static final String KEY_VIEW_MODEL_INSTANCE_HASH = "KEY_VIEW_MODEL_INSTANCE_HASH";
    // Bundle given to onCreate, kept so onResume can compare the saved identity string with the
    // current view model.
    private Bundle mBaseSavedInstanceState;
    // Set when the saved identity string differs from the current view model; onResume reads it to
    // decide whether to ask for an account change.
    private boolean mNeedRestartApp = false;
    // Created lazily by showLoadingDialog and set back to null by hideLoadingDialog; isSyncing
    // reads it to block a second data initialization.
    private AlertDialog mBaseSyncProgressDialog;
    // Gates the account checks in onResume; it is false by default, so they run only after
    // setAutoLogin(true).
    private boolean isAuto = false;

    // Called once from init; a null return is allowed and simply skips all presenter setup.
    protected abstract P getPresenter();

    @Override
    public abstract void showLoading();

    @Override
    public abstract void showLoading(String msg);

    @Override
    public abstract void hideLoading();

    // init calls these three hooks in the order view, listener, data, after the presenter is
    // attached.
    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showMsg(String msg) {
        toastS(msg);
    }

    // On Android 10 and later the bar style follows the night-mode bits of the current
    // configuration; earlier versions always get the light style plus dark bar icons.
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                initStatusBar(StatusBarUtil.StatusType.DARK);
            } else {
                initStatusBar(StatusBarUtil.StatusType.LIGHT);
                setNavigationBarButtonColorBlack();
            }
        } else {
            initStatusBar(StatusBarUtil.StatusType.LIGHT);
            setNavigationBarButtonColorBlack();
        }
    }

    // Calling setSystemUiVisibility replaces all earlier flags, so this runs after
    // initStatusBar(type) and adds light status and navigation bars on top of layout-fullscreen,
    // which makes the system draw dark icons.
    private void setNavigationBarButtonColorBlack() {
        getWindow().setBackgroundDrawableResource(R.color.club_base_background);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    // Scoped to this activity, the view model survives configuration changes as the same instance,
    // which is what the identity-string check in onResume relies on.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(TempViewModel.class);
        mBaseSavedInstanceState = savedInstanceState;
    }

    // Order matters: the header views are found before initView, the presenter is attached before
    // views and listeners can reach it, and the presenter's onInit gets the intent only after
    // initData has run.
    @Override
    protected void init(Bundle savedInstanceState) {
        initStatusBar();
        // Assigns mPresenter and registers it in one step; addToPresenters ignores a null
        // presenter.
        addToPresenters(mPresenter = getPresenter());
        initLoading();
        initView();
        initListener();
        initData();
        if (mPresenter != null) {
            mPresenter.onInit(getIntent());
        }
        // getAnalyticsData returns null here unless a subclass overrides it.
        EventApi.get().onPageCreate(getAnalyticsData());
    }

    // Lets the layout draw behind a transparent status bar. If the layout has the shared header,
    // it also wires the header views: the right text becomes bold and sends its clicks to this
    // activity, and the back icon finishes the activity.
    protected void initStatusBar(StatusBarUtil.StatusType type) {
        Window window = getWindow();
        // Clear the translucent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Setting the system UI layout status
        View decorView = window.getDecorView();
        // Overwrites any earlier system UI flags so that only layout-fullscreen is set; the
        // light-bar flags are added afterwards by setNavigationBarButtonColorBlack.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Requires the system to render the bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Setting navigation bar background color
        window.setNavigationBarColor(getResources().getColor(R.color.club_base_background));
        // Set the status bar color
        if (type == StatusBarUtil.StatusType.DARK) {
            StatusBarUtil.setDarkMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (type == StatusBarUtil.StatusType.LIGHT) {
            StatusBarUtil.setLightMode(this);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // When this header is absent the header fields stay null, which is why setHeadRight and
        // setHeadRightResource check for null.
        if (findViewById(R.id.rl_head_root) != null) {
            mHeadRoot = findViewById(R.id.rl_head_root);
            mHeadTitle = findViewById(R.id.tv_head_title);
            mHeadRightTv = findViewById(R.id.tv_head_right);
            mHeadRightIv = findViewById(R.id.iv_head_right);
            if (mHeadRightTv != null) {
                mHeadRightTv.getPaint().setFakeBoldText(true);
                mHeadRightTv.setOnClickListener(this);
            }
            // Expects every layout that has rl_head_root to also contain iv_head_back.
            findViewById(R.id.iv_head_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    // Empty hook that runs after the presenter is attached and before initView.
    protected void initLoading() {

    }

    @Override
    protected void onDestroy() {
        // Detaches each presenter before super.onDestroy so that it disposes its subscriptions and
        // drops its reference to this view.
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
        super.onDestroy();
        // Dismisses the sync dialog and drops it before clearing the base subscriptions.
        hideLoadingDialog();
        mBaseCompositeDisposable.clear();
    }

    // Does nothing when the layout has no header right text.
    public void setHeadRight(String text) {
        if (mHeadRightTv != null) {
            mHeadRightTv.setText(text);
            mHeadRightTv.setVisibility(View.VISIBLE);
        }
    }

    // Handles request codes 2000, 4000 and 3032, and always passes the result on to super
    // afterwards. Other request codes go only to super.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2000:
                // If login is successful, authorize
                if (resultCode == Activity.RESULT_OK) {
                    // On success, SamsLoginManager starts the access-token step from this
                    // activity.
                    SamsLoginManager.getInstance().startGetAccessTokenActivity(this);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    showMsg(getString(R.string.club_tips_login_cancel));
                } else if (resultCode == 3) {
                    showMsg(getString(R.string.club_tips_login_network_error));
                } else if (data != null) {
                    showMsg(data.getStringExtra("error_message"));
                } else {
                    showMsg(getString(R.string.club_tips_login_fail));
                }
                break;
            case 4000:
                updateLocalSaAuthData(resultCode, data);
                break;
            case 3032:
                // Passes the result extras, or null when no data came back, and then re-runs the
                // account-driven data refresh.
                if (data == null) {
                    SADataInitializerHelper.getInstance().putAccountData(resultCode, null);
                } else {
                    SADataInitializerHelper.getInstance().putAccountData(resultCode, data.getExtras());
                }
                refreshAccountState();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Acts only when the header has a right icon; the listener goes on the icon, not on the right
    // text.
    public void setHeadRightResource(int resId, View.OnClickListener listener) {
        if (mHeadRightIv != null) {
            mHeadRightIv.setImageResource(resId);
            mHeadRightIv.setVisibility(View.VISIBLE);
            mHeadRightIv.setOnClickListener(listener);
        }
    }

    // On RESULT_OK with data, builds an account bean from the access_token, api_server_url and
    // user_id extras and stores it in ClubController. It then shows progress and starts
    // pengtaiLogin with the token and URL. Cancel and result code 1 show the returned
    // error_message when there is data, or a fixed text otherwise; any other result code does
    // nothing.
    private void updateLocalSaAuthData(int resultCode, Intent mSAdata) {
        if (resultCode == Activity.RESULT_OK) {
            if (mSAdata != null) {
                String accesstoken = mSAdata.getStringExtra("access_token");
                String url = mSAdata.getStringExtra("api_server_url");
                // Two specific host values are replaced by a third before the URL is stored or
                // used; the match ignores case.
                if ("api.sa-host.example".equalsIgnoreCase(url) || "auth.sa-host.example".equalsIgnoreCase(url)) {
                    url = "auth2.sa-host.example";
                }
                String userid = mSAdata.getStringExtra("user_id");
                SamsungAccountBean samsungAccountBean = new SamsungAccountBean();
                samsungAccountBean.setAccessToken(accesstoken);
                samsungAccountBean.setApiServerUrl(url);
                samsungAccountBean.setUserId(userid);
                ClubController.getInstance().setAccountBean(samsungAccountBean);
                SamsLoginManager.getInstance().startProgressBar();
                SamsLoginManager.getInstance().pengtaiLogin(this.activity, accesstoken, url);
            } else {
                showMsg(getString(R.string.club_tips_login_fail));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (mSAdata != null) {
                showMsg(mSAdata.getStringExtra("error_message"));
            } else {
                showMsg(getString(R.string.club_tips_login_cancel));
            }
        } else if (resultCode == 1) {
            if (mSAdata != null) {
                showMsg(mSAdata.getStringExtra("error_message"));
            } else {
                showMsg(getString(R.string.club_tips_login_fail));
            }
        }
    }


    // attachView creates the presenter's disposable container, so it must run before onCreate,
    // which may start subscriptions. Registering the same presenter again re-attaches it, but the
    // set keeps one entry.
    protected <T extends BasePresenter> void addToPresenters(T presenter) {
        if (presenter == null) {
            return;
        }
        presenter.attachView(this);
        presenter.onCreate(this);
        mPresenters.add(presenter);
    }

    public Intent getActivityIntent() {
        return getIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the page pause with the same analytics data used for create and resume.
        EventApi.get().onPagePause(getAnalyticsData());
    }

    // Returns without starting anything when there is no class and the intent has neither a
    // component nor an action. With a class, the class replaces any component on the given intent,
    // or a new explicit intent is built; otherwise the intent starts as given. Example:
    // doNext(null, intentWithOnlyAnAction, true) starts the implicit intent and then finishes this
    // activity.
    @Override
    public void doNext(Class aClass, Intent intent, boolean isFinish) {
        if (aClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }

        if (null != aClass) {
            if (null != intent) {
                intent.setClass(this, aClass);
            } else {
                intent = new Intent(this, aClass);
            }
        }
        startActivity(intent);
        if (isFinish) {
            finish();
        }
    }

    // Sends any non-null intent through doNext without finishing, and returns true even when
    // doNext finds nothing to start.
    @Override
    public boolean onHandleRouteIntent(Intent intent) {
        if (intent != null) {
            doNext(null, intent, false);
            return true;
        }
        return false;
    }

    // Applies the same checks and class handling as doNext, but starts the activity for a result
    // with requestCode and never finishes this one.
    @Override
    public void doNextForResult(Class<?> aKClass, Intent intent, int requestCode) {
        if (aKClass == null && (intent == null || (intent.getComponent() == null && intent.getAction() == null))) {
            return;
        }

        if (null != aKClass) {
            if (null != intent) {
                intent.setClass(this, aKClass);
            } else {
                intent = new Intent(this, aKClass);
            }
        }
        startActivityForResult(intent, requestCode);
    }

    // The account check runs only in auto mode, with get-help support and the secondary intro
    // already checked. On the first resume after a restore, the identity string is compared once:
    // a match removes the key so later resumes skip the comparison, and a mismatch sets
    // mNeedRestartApp.
    @Override
    protected void onResume() {
        super.onResume();
        EventApi.get().onPageResume(getAnalyticsData());
        if (isAuto) {
            if (!CommonData.getInstance().isSupportGetHelp()) {
                return;
            }
            if (!ConfigUtils.isSecondaryIntroChecked(getApplicationContext())) {
                return;
            }
            if (mBaseSavedInstanceState != null && mBaseSavedInstanceState.containsKey(KEY_VIEW_MODEL_INSTANCE_HASH)) {
                if (!TextUtils.equals(mViewModel.toString() + mViewModel.hashCode(), mBaseSavedInstanceState.getString(KEY_VIEW_MODEL_INSTANCE_HASH))) {
                    mNeedRestartApp = true;
                } else {
                    mBaseSavedInstanceState.remove(KEY_VIEW_MODEL_INSTANCE_HASH); // remove for the first time
                }
            }
            boolean isSignIn = SamsungAccountUtil.isSignIn(this);
            // A signed-in account that fails validation stops the check here. Only after an
            // identity mismatch does it ask for an account change, and it clears the flag so it
            // asks just once.
            if (isSignIn && !SamsungAccountUtil.checkValidationState(this)) {
                if (mNeedRestartApp) {
                    mNeedRestartApp = false;
                    SamsungAccountManager.getInstance().askForAccountChange(this);
                }
                return;
            }
            if (isSignIn) {
                // Loads the cached SA auth data on an IO thread first, so that checkAccountState
                // compares against it; a load error is ignored and the check is skipped.
                mBaseCompositeDisposable.add(GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).loadCache()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Object o) -> {
                            checkSamsungAccount();
                        }, e -> {
                        }));
            } else {
                // When signed out there is no cache to load, so the comparison runs at once.
                checkSamsungAccount();
            }
        }
    }

    // A removed or changed account (0 or 2) leads to an account-change prompt. An added account
    // (1) leads to a data refresh, except on Android 9, where an account token is requested
    // instead. States 3, 4 and 5 cause no action here.
    private void checkSamsungAccount() {
        checkAccountState((accountState, accountData) -> {
            // 0: account removed, 2: account changed, 1: account added
            if (accountState == 0 || accountState == 2) {
                SamsungAccountManager.getInstance().askForAccountChange(getBaseActivity());
            } else if (accountState == 1) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    AccountUtils.startActivityForAccountTokenResult(this);
                } else {
                    refreshAccountState();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the view model identity string that onResume later compares, then lets the
        // presenter save its own state.
        super.onSaveInstanceState(outState);
        if (mViewModel != null) {
            outState.putString(KEY_VIEW_MODEL_INSTANCE_HASH, mViewModel.toString() + mViewModel.hashCode());
        }
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
    }

    // Runs after the data refresh ends, either way, and opens LoginActivity when the club login is
    // missing or the stored user bean has no user info.
    protected void onNewAccountAdded(boolean isSuccess) {
        UserLoginBean userBean = LoginUtils.getmUserBean();
        if (!LoginUtils.isLogin() || (userBean == null || userBean.getUserinfo() == null)) {
            Intent intent = new Intent(getBaseActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onRestoreInstance(savedInstanceState);
        }
    }

    // Re-runs DataInitializer on an IO thread behind a non-cancelable dialog. With no network it
    // only shows a toast. While the dialog is showing, a second call returns at once, so two
    // initializations never overlap. Success and error both hide the dialog and call
    // onNewAccountAdded.
    private void refreshAccountState() {
        if (!NetworkUtil.isNetworkAvailable()) {
            SMToast.showText(R.string.network_error_toast_for_new_account_login, Toast.LENGTH_LONG);
            return;
        }
        if (isSyncing()) {
            return;
        }
        SMToast.showText(R.string.loading_toast_for_new_account_login, Toast.LENGTH_LONG);
        showLoadingDialog();
        mBaseCompositeDisposable.add(
                DataInitializer.init(CommonData.getInstance().getAppContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            hideLoadingDialog();
                            onNewAccountAdded(true);
                        }, (e) -> {
                            hideLoadingDialog();
                            onNewAccountAdded(false);
                        }));
    }

    // Reuses an existing dialog and shows it if hidden. Otherwise it builds a dialog that back and
    // outside touches cannot cancel, using resources from the com.samsung.android.voc R class
    // rather than the club one.
    private void showLoadingDialog() {
        if (mBaseSyncProgressDialog != null) {
            if (!mBaseSyncProgressDialog.isShowing()) {
                mBaseSyncProgressDialog.show();
            }
            return;
        }
        mBaseSyncProgressDialog = new AlertDialog.Builder(this, com.samsung.android.voc.R.style.SyncProgressDialog).create();
        View contentView = LayoutInflater.from(this).inflate(com.samsung.android.voc.R.layout.dialog_view_loading, null);
        mBaseSyncProgressDialog.setView(contentView, 0, 0, 0, 0);
        mBaseSyncProgressDialog.setCancelable(false);
        mBaseSyncProgressDialog.setCanceledOnTouchOutside(false);
        TextView tipTextView = contentView.findViewById(com.samsung.android.voc.R.id.tips_text_view);
        tipTextView.setText(getString(com.samsung.android.voc.R.string.sync_loading));
        mBaseSyncProgressDialog.show();
    }

    // True only while the sync dialog exists and is visible.
    private boolean isSyncing() {
        if (mBaseSyncProgressDialog != null) {
            return mBaseSyncProgressDialog.isShowing();
        }
        return false;
    }

    // Nulling the field makes the next showLoadingDialog build a fresh dialog.
    private void hideLoadingDialog() {
        if (mBaseSyncProgressDialog != null) {
            mBaseSyncProgressDialog.dismiss();
            mBaseSyncProgressDialog = null;
        }
    }

    // The early checks end the check; after a comparison, code 5 is always sent last.
    private void checkAccountState(IAccountStateChangedListener listener) {
        // The early exits run in this order: no network gives 3, intro not checked gives 5, and an
        // unverified account gives 4.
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
        // Compares the account on the device with the cached SA auth data. On a mismatch, local
        // user data is wiped and the cache is set to null before the listener is told. Example: no
        // cache and a device account gives 1 then 5; a cached account that isSame rejects
        // alongside a device account gives 2 then 5; a cache with no device account gives 0 then
        // 5.
        Account newUser = SamsungAccountUtil.getLoggedInSAAccount(this);
        AccountData cachedAccount = (AccountData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        if (!AccountData.isSame(cachedAccount, newUser)) {
            removeUserData();
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            if (newUser == null) {
                // The cached account has been removed.
                if (listener != null) {
                    listener.onStateChanged(0, cachedAccount);
                }
            } else {
                // The cached account has been removed and added to some new account.
                // Or a new account has been added.
                if (listener != null) {
                    listener.onStateChanged(cachedAccount == null ? 1 : 2, cachedAccount);
                }
            }
        }
        if (listener != null) {
            listener.onStateChanged(5, null);
        }
    }

    private boolean checkPermission() {
        return PermissionUtil.hasREAD_PHONE_STATE();
    }

    /**
     * Remove account information from internal storage
     */
    private void removeUserData() {
        // Clears the stored names, the members token, the temporary folders and the members
        // database; the SA auth cache itself is cleared by checkAccountState.
        removeUserName();
        removeMembersToken();
        removeTempSaveData();
        MembersDatabase.removeDb(getApplicationContext());
    }

    private void removeUserName() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_FIRST_NAME);
        editor.remove(KEY_LAST_NAME);
        editor.remove(KEY_FULL_NAME);
        editor.apply();
    }

    private void removeMembersToken() {
        // Drops the cached care auth data before removing the stored members device id and members
        // id.
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_AUTH_DATA).updateData(null);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(KEY_MEMBERS_DEVICE_ID);
        editor.remove(KEY_MEMBERS_ID);
        editor.apply();
    }

    private void removeTempSaveData() {
        // Deletes the screenshot folder under the external app files directory and the temp folder
        // under the internal files directory.
        String screenshotDirPath = getExternalFilesDir(null) + "/screenshot";
        File screenshotDir = new File(screenshotDirPath);
        FileUtil.removeFile(screenshotDir);
        String tempDirPath = getFilesDir().getAbsolutePath() + "/temp";
        File tempDir = new File(tempDirPath);
        FileUtil.removeFile(tempDir);

    }

    // False once the activity is finishing or destroyed; code that touches views from a callback
    // can check this first.
    protected boolean isActivityAvailable() {
        return !isFinishing() && !isDestroyed();
    }

    // Takes effect on the next onResume, since that is where isAuto is read.
    protected void setAutoLogin(boolean auto) {
        isAuto = auto;
    }

    // Subclasses override this to supply the page data sent with create, pause and resume events.
    public AnalyticsData getAnalyticsData() {
        return null;
    }
}
