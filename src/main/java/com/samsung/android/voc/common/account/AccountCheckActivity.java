/*
 * Base activity that checks account state on each resume. Depending on the result, it prompts an
 * account change, asks for a fresh token, or re-runs data initialization and a EULA agreement
 * request behind a blocking loading dialog. A ViewModel fingerprint stored in the saved state
 * detects a restore into a new ViewModel instance. A restart flag, also saved, stops repeated
 * prompts while one is pending. All Rx work goes into one CompositeDisposable that onDestroy
 * clears.
 */
package com.samsung.android.voc.common.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.api.VocHttpException;
import com.samsung.android.voc.common.base.IActivityFinishChecker;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.deeplink.DeepLinkConnections;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.common.initialize.datainitialize.module.SADataInitializerHelper;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.lifecycle.ViewModelHelper;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.widget.SMToast;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountCheckActivity extends AppCompatActivity implements IActivityFinishChecker, DeepLinkConnections {
    public static final int REQUEST_CODE_ADD_ACCOUNT = 2000;
    /**
     * The three result codes match the platform's RESULT_CANCELED (0), RESULT_FIRST_USER (1) and
     * RESULT_OK (-1).
     */
    public static final int RESULT_CODE_CANCELED = 0;
    public static final int RESULT_CODE_FAILED = 1;
    public static final int RESULT_CODE_OK = -1;
    public static final String SAMSUNGACCOUNT_PACKAGENAME = "com.sybebex.app.signin";
    private static final String TAG = AccountCheckActivity.class.getSimpleName();
    /**
     * Kept from onCreate so onResume can compare the saved ViewModel fingerprint against the live
     * one.
     */
    private Bundle mSavedInstanceState;
    private AlertDialog mSyncProgressDialog;
    private TempViewModel mViewModel;
    private boolean needRestartApp = false;
    private boolean isSavedState = false;
    /**
     * True while an account-change prompt is pending; the prompt's callback resets it, and it is
     * saved and restored so a recreated activity does not prompt again.
     */
    private boolean mLastRestartAppFlag = false;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restoring the flag before anything else lets onResume return early while a prompt from
        // before recreation is still open.
        if (bundle != null) {
            this.mLastRestartAppFlag = bundle.getBoolean(SAMSUNG_ACCOUNT_RESTART_FLAG_VALUE, false);
        }
        this.mViewModel = ViewModelProviders.of(this).get(TempViewModel.class);
        this.mSavedInstanceState = bundle;
        ViewModelHelper.initialize(this);
    }

    private static final String KEY_VIEW_MODEL_INSTANCE_HASH = "KEY_VIEW_MODEL_INSTANCE_HASH";
    private static final String SAMSUNG_ACCOUNT_RESTART_FLAG_VALUE = "SAMSUNG_ACCOUNT_RESTART_FLAG_VALUE";

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.isSavedState = true;
        if (this.mViewModel != null) {
            // The fingerprint is the ViewModel's toString plus its hashCode. A ViewModel survives
            // configuration changes, so the same instance gives the same string, while a fresh
            // instance after restore almost always gives a different one.
            bundle.putString(KEY_VIEW_MODEL_INSTANCE_HASH, this.mViewModel.toString() + this.mViewModel.hashCode());
        }
        bundle.putBoolean(SAMSUNG_ACCOUNT_RESTART_FLAG_VALUE, this.mLastRestartAppFlag);
    }

    protected boolean isActivityAvailable() {
        // True only while the activity is neither finishing nor destroyed.
        return (isFinishing() || isDestroyed()) ? false : true;
    }

    @Override
    public boolean isSavedState() {
        return this.isSavedState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset here and set in onSaveInstanceState, so isSavedState() reports whether state has
        // been saved since the last resume.
        this.isSavedState = false;
        if (!ConfigUtils.isIntroChecked(this)) {
            return;
        }
        if (!ConfigUtils.isSupportGetHelp()) {
            return;
        }
        if (this.mLastRestartAppFlag) {
            SCareLog.d(TAG, " still need to do restart. ");
            return;
        }
        // On a match the key is removed so later resumes skip the check. On a mismatch
        // needRestartApp is set, but it is used only when the account fails validation below.
        if (this.mSavedInstanceState != null && this.mSavedInstanceState.containsKey(KEY_VIEW_MODEL_INSTANCE_HASH)) {
            if (!TextUtils.equals(this.mViewModel.toString() + this.mViewModel.hashCode(), this.mSavedInstanceState.getString(KEY_VIEW_MODEL_INSTANCE_HASH))) {
                this.needRestartApp = true;
            } else {
                this.mSavedInstanceState.remove(KEY_VIEW_MODEL_INSTANCE_HASH);
            }
        }
        boolean signIn = SamsungAccountUtils.isSignIn(this);
        // Not signed in, or signed in and valid, leads to checkSamsungAccount; a signed-in user
        // first has the cached auth data loaded on the io thread, and the check runs on the main
        // thread when it completes.
        if (!signIn || SamsungAccountUtils.checkValidationState(this)) {
            if (signIn) {
                this.mCompositeDisposable.add(GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).loadCache().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isStateChanged -> checkSamsungAccount()));
            } else {
                checkSamsungAccount();
            }
        } else if (this.needRestartApp) {
            this.needRestartApp = false;
            this.mLastRestartAppFlag = true;
            SamsungAccountManager.getInstance().promptingAccountChange(this, () -> mLastRestartAppFlag = false);
        }
        // Not logged when one of the early returns above is taken.
        UsabilityLogManager.trackLifeCycleIfOkay(getApplication(), Lifecycle.Event.ON_RESUME);
    }

    private void checkSamsungAccount() {
        // States 0 and 2 both prompt an account change. State 1 starts a token request on API
        // level 28 and refreshes data directly on other levels. Any other state only logs.
        AccountUtils.checkAccountState((i, message) -> {
            SCareLog.d(TAG, " , stateChanged -> " + i);
            if (i == 2 || i == 0) {
                mLastRestartAppFlag = true;
                SamsungAccountManager.getInstance().promptingAccountChange(this, () -> mLastRestartAppFlag = false);
            } else if (i == 1) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                    AccountUtils.startActivityForAccountTokenResult(this);
                } else {
                    SamsungAccountManager.getInstance().updateAccountChangedRestartDialogState();
                    refreshAccountState();
                }
            }
        });
    }

    protected void onNewAccountAdded(boolean addState) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same two checks as onResume, so the pause event is logged under the same
        // conditions as the resume event.
        if (ConfigUtils.isIntroChecked(this)) {
            if (ConfigUtils.isSupportGetHelp()) {
                UsabilityLogManager.trackLifeCycleIfOkay(getApplication(), Lifecycle.Event.ON_PAUSE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_CODE_ADD_ACCOUNT:
                SCareLog.d(TAG, "addAccount resultCode : " + resultCode);
                break;
            // The result intent for this request code goes to updateLocalSaAuthData before the
            // super call.
            case 3032:
                updateLocalSaAuthData(resultCode, intent);
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void updateLocalSaAuthData(int resultCode, Intent data) {
        // A null intent still stores the result code, with null extras.
        if (data == null) {
            SADataInitializerHelper.getInstance().putAccountData(resultCode, null);
        } else {
            SADataInitializerHelper.getInstance().putAccountData(resultCode, data.getExtras());
        }
        SamsungAccountManager.getInstance().updateAccountChangedRestartDialogState();
        refreshAccountState();
    }

    private void refreshAccountState() {
        // Without a network only a toast is shown. If the loading dialog is already showing, a
        // sync is assumed to be running and nothing starts, which prevents overlapping syncs.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            SMToast.showText(R.string.network_error_toast_for_new_account_login, 1);
        } else if (!isSyncing()) {
            SMToast.showText(R.string.loading_toast_for_new_account_login, 1);
            showLoadingDialog();
            // Data initialization runs first and the EULA request only after it completes; both
            // run on the io thread, and the dialog is dismissed on the main thread whether the
            // chain completes or fails.
            mCompositeDisposable.add(DataInitializer.init(CommonData.getInstance().getAppContext()).andThen(createEulaCompletableInner()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                SCareLog.d(TAG, "DataInitializer finish.");
                hideLoadingDialog();
            }, throwable -> {
                SCareLog.e(TAG, throwable.getMessage(), throwable);
                SCareLog.e(AccountCheckActivity.TAG, "DataInitializer error");
                hideLoadingDialog();
            }));
        }
    }

    private static Completable createEulaCompletableInner() {
        // Any server response completes the Completable whatever its result list. An exception
        // becomes a VocHttpException delivered as the error.
        return Completable.create(emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("eulaAgreement", true);
            VocEngine.IListener iListener = new VocEngine.IListener() {

                @Override
                public void onServerResponse(int reqId, VocEngine.RequestType requestType, int responseCode, List<Map<String, Object>> result) {
                    emitter.onComplete();
                }

                @Override
                public void onException(int reqId, VocEngine.RequestType requestType, int responseCode, int errorCode, String errorMessage) {
                    VocHttpException throwable = new VocHttpException.Builder().requestType(requestType).errorCode(errorCode).code(responseCode).message(errorMessage).build();
                    // tryOnError returns false when the subscriber is already disposed, so the
                    // error is logged instead of escaping as an undeliverable exception.
                    if (!emitter.tryOnError(throwable)) {
                        SCareLog.d(TAG, "EULAException", throwable);
                    }
                }

                @Override
                public void onDownloadProgress(int reqId, long cur, long total) {
                }

                @Override
                public void onUploadProgress(int reqId, long cur, long total) {
                }
            };
            ApiManagerImpl.getInstance().request(iListener, VocEngine.RequestType.EULA_AGREEMENT, params);
            // Disposing the subscription discards every pending request made with this listener,
            // so no callback reaches a finished emitter.
            emitter.setCancellable(() -> ApiManagerImpl.getInstance().discardAllRequestsFrom(iListener));
        });
    }

    private void showLoadingDialog() {
        // An existing dialog is reused and only shown if hidden. Otherwise a dialog with a loading
        // view is built that neither the back key nor an outside touch can cancel.
        if (this.mSyncProgressDialog != null) {
            if (!this.mSyncProgressDialog.isShowing()) {
                this.mSyncProgressDialog.show();
            }
        } else {
            this.mSyncProgressDialog = new AlertDialog.Builder(this, R.style.SyncProgressDialog).create();
            View decorView = LayoutInflater.from(this).inflate(R.layout.dialog_view_loading, null);
            this.mSyncProgressDialog.setView(decorView, 0, 0, 0, 0);
            this.mSyncProgressDialog.setCancelable(false);
            this.mSyncProgressDialog.setCanceledOnTouchOutside(false);
            ((TextView) decorView.findViewById(R.id.tips_text_view)).setText(getString(R.string.sync_loading));
            this.mSyncProgressDialog.show();
        }
    }

    private boolean isSyncing() {
        // The dialog's visibility is the only sync indicator; there is no separate flag.
        if (this.mSyncProgressDialog != null) {
            return this.mSyncProgressDialog.isShowing();
        }
        return false;
    }

    private void hideLoadingDialog() {
        if (this.mSyncProgressDialog != null) {
            // Nulling the field makes the next showLoadingDialog build a fresh dialog, and makes
            // isSyncing false.
            this.mSyncProgressDialog.dismiss();
            this.mSyncProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before clearing avoids leaking the dialog window. Clearing disposes the
        // pending loads, so their callbacks cannot touch the destroyed activity.
        hideLoadingDialog();
        this.mCompositeDisposable.clear();
    }
}
