/*
 * Base activity that, each time it resumes, checks the Samsung account state and reacts in one of
 * three ways: it prompts for an account-change restart, launches a token refresh, or re-runs data
 * initialization behind a blocking loading dialog. onSaveInstanceState stores a view-model
 * identity string and the restart flag. onCreate and onResume read them back to spot a new view
 * model and to keep the change prompt from reappearing while one is pending. Sign-in and token
 * activity results feed back into the same refresh path. All Rx work goes into one
 * CompositeDisposable, which onDestroy clears along with the dialog.
 */
package com.samsung.android.voc.gethelp.common.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.AccountUtils;
import com.samsung.android.voc.common.account.TempViewModel;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.base.BaseActivity;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.SADataInitializerHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AccountCheckActivity extends BaseActivity {
    private static final String TAG = AccountCheckActivity.class.getSimpleName();
    /**
     * Bundle key for the view model's toString plus hashCode, compared on resume to tell whether
     * the same view model instance came back.
     */
    private static final String KEY_VIEW_MODEL_INSTANCE_HASH = "KEY_VIEW_MODEL_INSTANCE_HASH";
    /**
     * Bundle key that carries mLastRestartAppFlag across recreation.
     */
    private static final String SA_RESTART_FLAG = "SAMSUNG_ACCOUNT_RESTART_FLAG_VALUE";

    /**
     * Request codes matched in onActivityResult; the token and sign-in ones change account data,
     * the add-account one is only logged.
     */
    private static final int REQUEST_CODE_ADD_ACCOUNT = 2000;
    private static final int REQUEST_CODE_GET_ACCESSTOKEN = 2001;
    private static final int REQUEST_CODE_SA_SIGN_IN = 3032;

    private TempViewModel mViewModel;
    private Bundle mSavedInstanceState;

    /**
     * Set when the saved view-model string no longer matches; it is acted on only when the user is
     * signed in but checkValidationState returns false.
     */
    private boolean mNeedRestartApp = false;
    private boolean mLastRestartAppFlag = false; // for SA changed prompt dialog does not display again.
    /**
     * Non-null while a loading dialog exists; a showing dialog also marks an initialization in
     * progress, see isSyncing.
     */
    private AlertDialog mSyncProgressDialog;
    /**
     * True from onSaveInstanceState until the next onResume, and exposed through isSavedState.
     */
    private boolean isSavedState = false;
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restore the pending-prompt flag so a recreated activity does not prompt again before
            // the earlier prompt's callback clears it.
            mLastRestartAppFlag = savedInstanceState.getBoolean(SA_RESTART_FLAG, false);
        }

        // Scoped to this activity, so the same instance returns across configuration changes; a
        // new instance gives a different identity string.
        mViewModel = ViewModelProviders.of(this).get(TempViewModel.class);

        // Kept for the identity check in onResume, which runs only after the intro and get-help
        // support gates pass.
        mSavedInstanceState = savedInstanceState;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isSavedState = true;

        if (mViewModel != null) {
            //save current hashcode to check after recreating the activity.
            outState.putString(KEY_VIEW_MODEL_INSTANCE_HASH, mViewModel.toString() + mViewModel.hashCode());
        }

        outState.putBoolean(SA_RESTART_FLAG, mLastRestartAppFlag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSavedState = false;

        // intro not ready
        if (!ConfigUtils.isIntroChecked(this)) {
            return;
        }

        // if it is not support voc app, then return
        if (!ConfigUtils.isSupportGetHelp()) {
            return;
        }

        // While a change prompt is still pending nothing else is checked, so prompts are not
        // stacked.
        if (mLastRestartAppFlag) {
            SCareLog.d(TAG, " still need to do restart. ");
            return;
        }

        if (mSavedInstanceState != null) {
            if (mSavedInstanceState.containsKey(KEY_VIEW_MODEL_INSTANCE_HASH)) {
                // Same instance: drop the key so later resumes skip this check. Different
                // instance: request a restart; the key stays, so the flag is set again on every
                // resume.
                if (TextUtils.equals(mViewModel.toString() + mViewModel.hashCode(), mSavedInstanceState.getString(KEY_VIEW_MODEL_INSTANCE_HASH))) {
                    mSavedInstanceState.remove(KEY_VIEW_MODEL_INSTANCE_HASH);
                } else {
                    mNeedRestartApp = true;
                }
            }
        }

        // Signed out: check the account at once. Signed in and passing checkValidationState: load
        // cached SA auth data on an io thread, then check on the main thread. Otherwise only a
        // pending restart flag becomes a change prompt.
        boolean isSignIn = SamsungAccountUtils.isSignIn(this);
        if (!isSignIn) {
            checkSamsungAccount();
        } else if (SamsungAccountUtils.checkValidationState(this)) {
            // load the cached SA auth data before checking the account state
            mCompositeDisposable.add(GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
                    .loadCache()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> checkSamsungAccount()));
        } else {
            if (mNeedRestartApp) {
                mNeedRestartApp = false;
                // Set before prompting and cleared by the prompt's callback, so onResume returns
                // early until then.
                mLastRestartAppFlag = true;
                SamsungAccountManager.getInstance().promptingAccountChange(this, () -> mLastRestartAppFlag = false);
            }

        }
        UsabilityLogManager.trackLifeCycleIfOkay(getApplication(), Lifecycle.Event.ON_RESUME);
    }

    private void checkSamsungAccount() {
        // The callback's state value picks the reaction; values other than 0, 1 and 2 are ignored.
        AccountUtils.checkAccountState((stateChanged, data) -> {
            SCareLog.d(TAG, " , stateChanged -> " + stateChanged);
            switch (stateChanged) {
                case 1:
                    // State 1 on Android 9 (API 28) launches the token activity instead; on other
                    // versions the restart-dialog state is updated and data is reinitialized.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                        AccountUtils.startActivityForAccountTokenResult(this);
                    } else {
                        SamsungAccountManager.getInstance().updateAccountChangedRestartDialogState();
                        refreshAccountState();
                    }
                    break;
                case 0:
                case 2:
                    // States 0 and 2 both raise the change prompt; the flag makes onResume return
                    // early until its callback resets it.
                    mLastRestartAppFlag = true;
                    SamsungAccountManager.getInstance().promptingAccountChange(this, () -> mLastRestartAppFlag = false);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ADD_ACCOUNT:
                SCareLog.d(TAG, "addAccount resultCode : " + resultCode);
                break;
            case REQUEST_CODE_GET_ACCESSTOKEN:
                SCareLog.d(TAG, "REQUEST_CODE_GET_ACCESSTOKEN : " + resultCode);
                // Only RESULT_OK resets AccountValidData; a cancelled or failed refresh leaves it
                // as it was.
                if (resultCode == RESULT_OK) {
                    SCareLog.d(TAG, "token is refreshed");
                    AccountValidData.resetAccountValid();
                }
                break;
            case REQUEST_CODE_SA_SIGN_IN:
                // Sign-in results are stored and trigger a data refresh whatever the result code
                // is.
                updateLocalSaAuthData(resultCode, data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void updateLocalSaAuthData(int resultCode, Intent data) {
        // A null Intent passes null extras, so the helper still receives the result code.
        if (data == null) {
            SADataInitializerHelper.getInstance().putAccountData(resultCode, null);
        } else {
            SADataInitializerHelper.getInstance().putAccountData(resultCode, data.getExtras());
        }
        SamsungAccountManager.getInstance().updateAccountChangedRestartDialogState();
        refreshAccountState();
    }

    protected void onNewAccountAdded(boolean result) {
    }

    /**
     * Offline, it shows a toast and stops. If a loading dialog is already showing it stops, so two
     * initializations do not overlap. Otherwise it shows the dialog and runs DataInitializer on an
     * io thread.
     */
    private void refreshAccountState() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            SMToast.showText(R.string.network_error_toast_for_new_account_login, Toast.LENGTH_LONG);
            return;
        }

        if (isSyncing() == true) {
            return;
        }

        showLoadingDialog();

        mCompositeDisposable.add(DataInitializer.init(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    SCareLog.d(TAG, "DataInitializer finish.");
                    hideLoadingDialog();
                }, e -> {
                    SCareLog.e(TAG, e.getMessage(), e);
                    SCareLog.e(TAG, "DataInitializer error");
                    hideLoadingDialog();
                }));
    }

    protected void showLoadingDialog() {
        // Before the secondary intro is checked no toast or dialog appears, so isSyncing stays
        // false while that init runs.
        if (!ConfigUtils.isSecondaryIntroChecked(getApplicationContext())) {
            return;
        }

        SMToast.showText(R.string.loading_toast_for_new_account_login, Toast.LENGTH_LONG);

        //launch loading dialog
        if (mSyncProgressDialog != null) {
            if (!mSyncProgressDialog.isShowing()) {
                mSyncProgressDialog.show();
            }
            return;
        }

        mSyncProgressDialog = new AlertDialog.Builder(this, R.style.SyncProgressDialog)
                .create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_loading, null);
        mSyncProgressDialog.setView(view, 0, 0, 0, 0);
        // Neither back nor an outside touch dismisses it; only hideLoadingDialog closes it.
        mSyncProgressDialog.setCancelable(false);
        mSyncProgressDialog.setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tips_text_view)).setText(getString(R.string.sync_loading));
        mSyncProgressDialog.show();
    }

    private boolean isSyncing() {
        return mSyncProgressDialog != null && mSyncProgressDialog.isShowing();
    }

    protected void hideLoadingDialog() {
        //dismiss loading dialog
        if (mSyncProgressDialog != null) {
            mSyncProgressDialog.dismiss();
            // Nulled so the next showLoadingDialog builds a fresh dialog and isSyncing reads
            // false.
            mSyncProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        // clear disposes pending subscriptions so their callbacks do not reach the destroyed
        // activity.
        mCompositeDisposable.clear();
    }

    @Override
    public boolean isSavedState() {
        return isSavedState;
    }
}
