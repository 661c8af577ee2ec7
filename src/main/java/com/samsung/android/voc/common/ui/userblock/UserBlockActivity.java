/*
 * Reacts to an int block type in the launching intent by showing one blocking dialog or running
 * one action, then finishing, ending the task, killing the process or restarting the app. onCreate
 * and onNewIntent pass the intent extras to handleBlockType, which switches on the type and hands
 * off to one show method or to a token refresh. A static flag tells other code that a block is on
 * screen. mFinishByManual records whether a dialog action closed the screen, so onDestroy can
 * start a pending activity, and mShownDialog tracks the dialog to dismiss or read. For the
 * agreement dialog, the location checkbox state survives recreation through onSaveInstanceState
 * and a "savedBundle" intent extra.
 */
package com.samsung.android.voc.common.ui.userblock;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.GlobalDataManager;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.common.deeplink.DeepLinkConnections;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.libnetwork.data.SACompat;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine.IListener;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine.RequestType;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.util.account.AccountState;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The activity sets no content view; its only UI is the dialogs it opens, and it leaves through
 * finish, finishAffinity, a process kill or a restart, called from their handlers.
 */
public class UserBlockActivity extends AppCompatActivity implements DeepLinkConnections {
    /**
     * Block types travel as the int extra under KEY_BLOCK_TYPE. NONE is what onNewIntent reads
     * when the extra is absent, and handleBlockType finishes for it as it does for any type it has
     * no case for.
     */
    public static final int NONE = 0;
    public static final int FORCE_UPDATE_APP = 1;
    public static final int FORCE_UPDATE_DATA = 2;
    public static final int FORCE_RESET = 3;
    public static final int SERVER_MAINTENANCE = 4;
    public static final int COUNTRY_CHANGED = 5;
    public static final int EULA_UPDATED = 6;
    public static final int INVALID_ACCESS_TOKEN = 8;
    public static final int SAMSUNG_MEMBERS_IS_NOT_SUPPORTED = 9;
    public static final int INTERNAL_SERVER_ERROR = 10;
    public static final int RESTART_APP = 11;
    public static final int SHOW_SAMSUNG_ACCOUNT_LOGIN_DIALOG = 12;
    public static final int CUSTOMIZING_FAIL = 13;
    public static final int GDPR_FROZEN = 14;
    public static final int GDPR_DELETE = 15;
    public static final int BAN_USER = 16;
    public static final int LEAVING_SERVICE = 18;

    /**
     * Extra keys read by handleBlockType and showServerMaintenanceDialog. The start and end times
     * are longs passed to new Date, so they are epoch milliseconds. The combined time string fills
     * the format string stored under KEY_SERVER_MAINTENANCE_ERROR_MESSAGE.
     */
    public static final String KEY_ERROR_MESSAGE = "errorMessage";
    public static final String KEY_BLOCK_TYPE = "blockType";
    public static final String KEY_SERVER_MAINTENANCE_START_TIME = "startTime";
    public static final String KEY_SERVER_MAINTENANCE_END_TIME = "endTime";
    public static final String KEY_SERVER_MAINTENANCE_START_AND_END_TIME = "startAndEndTime";
    public static final String KEY_SERVER_MAINTENANCE_ERROR_MESSAGE = "CPTErrorMessage";

    private static final String S_TAG = UserBlockActivity.class.getSimpleName();

    /**
     * Process-wide. onCreate sets it and onDestroy clears it, so isBlock reports whether an
     * instance is alive; setBlock lets other code overwrite it.
     */
    private static final AtomicBoolean USER_BLOCK_SHOWN = new AtomicBoolean(false);

    /**
     * The dialog that onDestroy dismisses and saveInstanceState reads. Only the country-changed,
     * agreement and progress dialogs are stored here. startFinishProgressDialog overwrites it, so
     * any dialog stored earlier is no longer tracked after that.
     */
    private Dialog mShownDialog = null;
    /**
     * Block type from the last bundle processed. onNewIntent compares against it to drop repeats,
     * and saveInstanceState checks it for EULA_UPDATED.
     */
    private int mHandleType = NONE;
    /**
     * Set when a dialog action ends the screen deliberately; onDestroy then calls
     * ViewUtils.startPendingActivity. onCreate resets it for each new instance.
     */
    private final AtomicBoolean mFinishByManual = new AtomicBoolean(false);

    public static boolean isBlock() {
        return USER_BLOCK_SHOWN.get();
    }

    public static void setBlock(boolean isBlock) {
        USER_BLOCK_SHOWN.set(isBlock);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every release except API 26 (O); on O no orientation is
        // requested here.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        SCareLog.d(S_TAG, "onCreate[" + hashCode() + "]");
        // Raised before any dialog is built, so isBlock returns true for as long as this instance
        // lives.
        USER_BLOCK_SHOWN.set(true);
        mFinishByManual.set(false);
        // The restored state is parked in the intent because the agreement dialog's OnShowListener
        // reads it back through getIntent() after the dialog is shown, to restore the location
        // checkbox. On a fresh launch the stored value is null.
        getIntent().putExtra("savedBundle", savedInstanceState);
        handleBlockType(getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when a new launch reaches this existing instance. setIntent is not called, so
        // getIntent() keeps the first intent and its savedBundle.
        int newBlockType = intent.getIntExtra(KEY_BLOCK_TYPE, NONE);
        SCareLog.d(S_TAG, "onNewIntent[" + hashCode() + "] + " + "// blockType : " + newBlockType);
        // A repeat of the type already handled is dropped. For example, a second
        // SERVER_MAINTENANCE while its dialog is up opens no second dialog.
        if (newBlockType == mHandleType) {
            return;
        }
        // Only these types may replace the current handling; the rest, such as
        // INVALID_ACCESS_TOKEN or EULA_UPDATED, are ignored while this screen exists. The dialog
        // already showing is not dismissed, so the new one opens on top of it.
        switch (newBlockType) {
            case FORCE_UPDATE_APP:
            case SERVER_MAINTENANCE:
            case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED:
            case RESTART_APP:
            case CUSTOMIZING_FAIL:
            case GDPR_FROZEN:
            case GDPR_DELETE:
            case LEAVING_SERVICE:
                break;
            default:
                return;
        }

        handleBlockType(intent.getExtras());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the agreement dialog's location checkbox; see saveInstanceState.
        saveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SCareLog.d(S_TAG, "onResume[" + hashCode() + "]");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SCareLog.d(S_TAG, "onActivityResult[" + hashCode() + "]");

        // Request code 2000 is handled as the account-add result, as the log line says. RESULT_OK
        // starts the account change and returns, leaving the activity open. RESULT_CANCELED (0) or
        // result code 1 clears the stored auth data through updateData(null). Every other case,
        // including other request codes, falls through to finish().
        if (requestCode == 2000) {
            SCareLog.d(S_TAG, "addAccount resultCode : " + resultCode);
            if (resultCode == RESULT_OK) {
                SamsungAccountManager.getInstance().askForAccountChange(this);
                return;
            } else if (resultCode == RESULT_CANCELED || resultCode == 1) {
                GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            }
        } else {
            SCareLog.d(S_TAG, "Request : " + requestCode + " Result : " + resultCode);
        }

        finish();
    }

    /**
     * Dispatches one bundle. mHandleType is stored before the finishing check, so onNewIntent and
     * saveInstanceState see it even when nothing is shown. Cases that return leave the activity
     * open for their dialog or request to close it. FORCE_UPDATE_DATA, FORCE_RESET, unknown types,
     * a missing key and a null bundle all reach finish().
     */
    private void handleBlockType(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey(KEY_BLOCK_TYPE)) {
                mHandleType = bundle.getInt(KEY_BLOCK_TYPE);
                SCareLog.d(S_TAG, "blockType = " + mHandleType);
                // A finishing or destroyed activity cannot host a dialog, so the type is recorded,
                // nothing is shown and finish is not called again.
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                switch (mHandleType) {
                    case FORCE_UPDATE_APP:
                        UsabilityLogger.stopUsabilityLogging();
                        showForceUpdateDialog();
                        return;
                    case FORCE_UPDATE_DATA:
                    case FORCE_RESET:
                        break;
                    case SERVER_MAINTENANCE:
                        UsabilityLogger.stopUsabilityLogging();
                        showServerMaintenanceDialog(bundle);
                        return;
                    case COUNTRY_CHANGED:
                        UsabilityLogger.stopUsabilityLogging();
                        showCountryChangedDialog();
                        return;
                    case EULA_UPDATED:
                        showAgreementDialog();
                        return;
                    case INVALID_ACCESS_TOKEN:
                        // refreshSAToken shows the progress dialog right away, before subscribe.
                        // The refresh runs on an IO thread and the result arrives on the main
                        // thread. There the progress dialog is dismissed and the screen finishes,
                        // whether the refresh succeeded or not.
                        refreshSAToken().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(isSuccess -> {
                                    SCareLog.d(S_TAG, "refreshSAToken isSuccess : " + String.valueOf(isSuccess));
                                    stopFinishProgressDialog();
                                    finish();
                                });
                        return;
                    case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED:
                        UsabilityLogger.stopUsabilityLogging();
                        UserBlockUtils.showNotSupportedDeviceDialog(this);
                        return;
                    case INTERNAL_SERVER_ERROR:
                        // A missing message defaults to an empty string, which leaves the body
                        // followed by a bare newline.
                        showInternalServerErrorDialog(bundle.getString(KEY_ERROR_MESSAGE, ""));
                        return;
                    case RESTART_APP:
                        restartApplication();
                        return;
                    case SHOW_SAMSUNG_ACCOUNT_LOGIN_DIALOG:
                        showSamsungAccountLoginDialog();
                        return;
                    case CUSTOMIZING_FAIL:
                        showCustomizingFailDialog();
                        return;
                    case GDPR_FROZEN:
                        UsabilityLogger.stopUsabilityLogging();
                        showGdprFrozenDialog();
                        return;
                    case GDPR_DELETE:
                        UsabilityLogger.stopUsabilityLogging();
                        showGdprDeleteDialog();
                        return;
                    case BAN_USER:
                        showBanUserDialog(bundle.getString("responseBody"), bundle.getBoolean("shouldFinish"));
                        return;
                    case LEAVING_SERVICE:
                        UsabilityLogger.stopUsabilityLogging();
                        showLeavingServiceDialog();
                        return;
                    default:
                        SCareLog.d(S_TAG, "Not supported type : " + mHandleType);
                        break;
                }
            } else {
                SCareLog.d(S_TAG, "Don`t contains block type");
            }
        } else {
            SCareLog.d(S_TAG, "Bundle is null");
        }
        finish();
    }

    /**
     * The side effect comes first: the progress dialog is shown and stored in mShownDialog as soon
     * as this is called, not when the Single is subscribed.
     */
    private Single<Boolean> refreshSAToken() {
        startFinishProgressDialog();
        return SACompat.refreshTokenSingleResult("UserBlock");
    }

    private void showSamsungAccountLoginDialog() {
        // When an account is already signed in, nothing is shown.
        if (!SamsungAccountUtils.isSignIn(getApplicationContext())) {
            SamsungAccountUtils.startAddSamsungAccountDialog(UserBlockActivity.this);
        }
    }

    private void showCustomizingFailDialog() {
        // Not cancelable, so Back does not close it. OK ends every activity in the task affinity
        // but leaves the process running, unlike the GDPR-frozen and update dialogs.
        new AlertDialog.Builder(UserBlockActivity.this)
                .setCancelable(false)
                .setTitle(R.string.customizing_fail_title)
                .setMessage(R.string.customizing_fail_txt_body)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                    }
                })
                .create()
                .show();
    }

    void showGdprFrozenDialog() {
        // The URL is formatted into the body and then found with indexOf to place the link spans.
        // The body resource must print the argument verbatim: if indexOf returns -1, setSpan gets
        // a negative start and throws.
        String gesturePrivacyUrl = "http://www.vendor.example/request-desk";
        String dialogMessage = String.format(getString(R.string.gdpr_popup_body), gesturePrivacyUrl);
        String clickableTag = gesturePrivacyUrl;
        final int start = dialogMessage.indexOf(clickableTag);
        final int end = start + clickableTag.length();
        SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(dialogMessage);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the URL in whichever app handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(gesturePrivacyUrl));
                startActivity(intent);
            }
        };
        // Four spans cover the same [start, end) range: the click target, the link color, bold and
        // underline.
        spannable.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.winset_hyper_link_text_color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog dialog = new AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.gdpr_popup_title))
            .setMessage(spannable)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ends the task and then kills this process at once; mFinishByManual is
                        // not set on this path.
                        finishAffinity();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .create();

        dialog.show();

        // The message TextView is looked up only after show(), once the dialog's content exists.
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        TextView view = dialog.findViewById(android.R.id.message);
        if (view != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void showGdprDeleteDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.gdpr_delete_popup_body)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Preferences are cleared on an IO thread. The app restarts on the main
                        // thread after success and after an error alike, so a failed clear still
                        // leads to a restart.
                        GlobalData.clearSharedPreference()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Boolean isSuccess) -> {
                                    SCareLog.d(S_TAG, "clearSharedPreference is success : " + isSuccess);
                                    restartApplication();
                                }, throwable -> {
                                    SCareLog.e(S_TAG, throwable.getMessage(), throwable);
                                    restartApplication();
                                });
                    }
                })
                .create()
                .show();
    }

    /**
     * The only dialog here that is cancelable. Back and OK both mark a manual finish, so onDestroy
     * runs startPendingActivity. The process is not killed on this path.
     */
    void showInternalServerErrorDialog(String errorMessage) {
        String dialogMessage = getString(R.string.server_error_dialog_body);
        // The error text goes on its own line; for example "timeout" gives the body, a newline,
        // then "timeout".
        dialogMessage += "\n" + errorMessage;

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.server_error_dialog_title))
                .setMessage(dialogMessage)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mFinishByManual.set(true);
                        finish();
                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFinishByManual.set(true);
                        finish();
                    }
                })
                .create()
                .show();
    }

    /**
     * Both buttons set the manual flag, end the task and kill the process. "Update now" first
     * calls Utility.deepLinkOpenGalaxyAppsForUpdate.
     */
    private void showForceUpdateDialog() {
        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(UserBlockActivity.this)
                .setTitle(getString(R.string.update_check))
                .setMessage(CommonData.getInstance().getAppContext().getString(R.string.new_version_found_update_now))
                .setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFinishByManual.set(true);
                        dialog.dismiss();
                        Utility.deepLinkOpenGalaxyAppsForUpdate(UserBlockActivity.this);
                        ActivityCompat.finishAffinity(UserBlockActivity.this);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFinishByManual.set(true);
                dialog.dismiss();
                ActivityCompat.finishAffinity(UserBlockActivity.this);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }).setCancelable(false)
            .show();
    }

    private void showServerMaintenanceDialog(Bundle bundle) {
        if (isFinishing()) {
            return;
        }

        String dialogMessage;
        // The message source is chosen in order. First come numeric start and end times when both
        // keys exist. Next comes the server-provided format string with a preformatted range when
        // both of those keys exist. Last comes the schedule template with the schedule left empty.
        if (bundle.containsKey(KEY_SERVER_MAINTENANCE_START_TIME) && bundle.containsKey(KEY_SERVER_MAINTENANCE_END_TIME)) {
            long startTime = bundle.getLong(KEY_SERVER_MAINTENANCE_START_TIME);
            long endTime = bundle.getLong(KEY_SERVER_MAINTENANCE_END_TIME);

            // Uses the pattern "yyyy-MM-dd HH:mm" in the device's default locale and time zone.
            // The schedule is prefixed with a newline so it sits on its own line, with the two
            // times joined by " ~ ".
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd" + " " + "HH:mm");
            String scheduleMessage = "\n" + format.format(new Date(startTime)) + " ~ " + format.format(new Date(endTime));
            dialogMessage = String.format(getString(R.string.server_maintenance_dialog_body_contains_schedule), scheduleMessage);
        } else if (bundle.containsKey(KEY_SERVER_MAINTENANCE_START_AND_END_TIME) && bundle.containsKey(KEY_SERVER_MAINTENANCE_ERROR_MESSAGE)) {
            String startAndEndTime = bundle.getString(KEY_SERVER_MAINTENANCE_START_AND_END_TIME);
            // The server string is the format and startAndEndTime fills its placeholder. A string
            // without a placeholder is shown unchanged. One whose conversions do not match a
            // single string argument makes String.format throw.
            dialogMessage = String.format(bundle.getString(KEY_SERVER_MAINTENANCE_ERROR_MESSAGE), startAndEndTime);
        } else {
            dialogMessage = getString(R.string.server_maintenance_dialog_body_contains_schedule);
            // The empty argument drops the schedule, then every ':' in the whole message is
            // removed, including one that would have introduced the schedule. For example, a
            // template ending "until:%s" becomes "...until".
            dialogMessage = String.format(dialogMessage, "").replace(":", "");
        }

        new AlertDialog.Builder(UserBlockActivity.this)
                .setTitle(getString(R.string.server_maintenance_title))
                .setMessage(dialogMessage)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFinishByManual.set(true);
                        ActivityCompat.finishAffinity(UserBlockActivity.this);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void showCountryChangedDialog() {
        if (isFinishing()) {
            return;
        }

        // Kept in mShownDialog so onDestroy dismisses it if it is still showing.
        mShownDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.sim_changed_message))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without a usable account, the country-dependent data is dropped and the
                        // account-change flow starts at once. With a token, a care token is
                        // requested first and mListener then runs the same steps. Any other state
                        // only closes the dialog, because AlertDialog buttons dismiss it on click,
                        // and the activity stays open.
                        switch (SamsungAccountUtil.getCurrentState(getApplicationContext())) {
                            case LOG_OUT:
                            case UNVERIFIED_ACCOUNT:
                            case ACCOUNT_DATA_IS_EMPTY:
                                GlobalData.removeCountryDependentData();
                                ConfigDataStore.setIsChangingCountry(true);
                                SamsungAccountManager.getInstance().askForAccountChange(UserBlockActivity.this);
                                break;
                            case GET_ACCESS_TOKEN_SUCCESS:
                                // The progress dialog replaces mShownDialog, so
                                // stopFinishProgressDialog in mListener dismisses it rather than
                                // this dialog.
                                startFinishProgressDialog();
                                // mListener is an instance field initialized at construction, so
                                // it is already set here although it is declared lower in the
                                // class.
                                ApiManagerImpl.getInstance().requestCreateCareToken(mListener, true);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Builds the agreement dialog from R.layout.dialog_agree. Outside GDPR, checkBoxList holds the
     * personal data, third-party sharing, cross-border transfer and location boxes, four in all;
     * under GDPR it holds only the location box. Only listed boxes get listeners and have their
     * layouts made visible. The method returns without showing anything, and handleBlockType does
     * not finish, when the activity is finishing or no account is signed in.
     */
    private void showAgreementDialog() {
        if (isFinishing()) {
            return;
        }

        if (!SamsungAccountUtils.isSignIn(getApplicationContext())) {
            return;
        }

        View agreeView = getLayoutInflater()
                .inflate(R.layout.dialog_agree, null);

        TextView descriptionGDPRTextView = (TextView) agreeView.findViewById(R.id.description);
        CheckBox personalDataCollectionCheckBox = (CheckBox) agreeView.findViewById(R.id.personalDataCollectionCheckBox);
        CheckBox thirdPartyDataSharingCheckBox = (CheckBox) agreeView.findViewById(R.id.thirdPartyDataSharingCheckBox);
        CheckBox crossBorderDataTransferCheckBox = (CheckBox) agreeView.findViewById(R.id.crossBorderDataTransferCheckBox);
        CheckBox ageCheckBox = (CheckBox) agreeView.findViewById(R.id.ageCheckBox);
        CheckBox locationCheckBox = (CheckBox) agreeView.findViewById(R.id.marketingCheckBox);
        CheckBox allCheckBox = (CheckBox) agreeView.findViewById(R.id.allCheckBox);

        ConfigurationDataManager configurationDataManager = ConfigurationDataManager.getInstance();
        if (configurationDataManager.isGDPR()) {
            // The link text is wrapped in "/" markers, which are removed before the span is applied
            String privacyPolicyChinese = getString(R.string.explain_agreement_GDPR_1);
            // Both placeholders become "/" so the link text can be found between them.
            privacyPolicyChinese = String.format(privacyPolicyChinese, "/", "/");

            int start = privacyPolicyChinese.indexOf("/");
            int end = privacyPolicyChinese.lastIndexOf("/");
            // Example: "Read /policy/ now" gives start 5 and end 12. Deleting index 5 moves the
            // second slash to 11, which is then deleted to leave "Read policy now", and the span
            // [5, 11) covers "policy". A marker at index 0 or a missing marker skips this, and the
            // description keeps its layout text with no link.
            if (start > 0 && end > 0) {
                StringBuilder sb = new StringBuilder(privacyPolicyChinese);
                sb.deleteCharAt(start);
                // The second marker moved left by one when the first was deleted, hence end - 1
                // here and as the span end.
                sb.deleteCharAt(end - 1);
                SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(sb.toString());
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Utility.openWebPage(UserBlockActivity.this, GlobalData.getPrivacyPolicyAgreementUrl(), getString(R.string.privacy_agreement), false);
                    }
                }, start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.winset_hyper_link_text_color)), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new TypefaceSpan("sec-roboto-condensed"), start, end - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionGDPRTextView.setText(spannable);
            }
            descriptionGDPRTextView.setMovementMethod(LinkMovementMethod.getInstance());

            agreeView.findViewById(R.id.descriptionDivider).setVisibility(View.VISIBLE);
            agreeView.findViewById(R.id.descriptionGDPR).setVisibility(View.VISIBLE);
        } else {
            descriptionGDPRTextView.setText(R.string.explain_agreement);
            agreeView.findViewById(R.id.descriptionDivider).setVisibility(View.GONE);
            agreeView.findViewById(R.id.descriptionGDPR).setVisibility(View.GONE);
        }

        List<CheckBox> checkBoxList = new ArrayList<>();
        if (!configurationDataManager.isGDPR()) {
            checkBoxList.add(personalDataCollectionCheckBox);
            checkBoxList.add(thirdPartyDataSharingCheckBox);
            checkBoxList.add(crossBorderDataTransferCheckBox);
        }
        // Both branches add locationCheckBox, so it is in the list whatever isGDPR() and
        // getLocationUrl() return.
        if (configurationDataManager.isGDPR() && !TextUtils.isEmpty(GlobalData.getLocationUrl())) {
            checkBoxList.add(locationCheckBox);
        } else {
            checkBoxList.add(locationCheckBox);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.app_name_chn));
        builder.setView(agreeView);
        // Sends the agreement only when the network is available; otherwise a network error dialog
        // is shown.
        builder.setPositiveButton(getString(R.string.agreement), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFinishByManual.set(true);
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    UserBlockUtils.showNetworkErrorDialog(UserBlockActivity.this);
                } else {
                    sendUserAgreeStatusAndFinish(checkBoxList, locationCheckBox);
                }
            }
        });
        // Declining ends the task and kills the process.
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mFinishByManual.set(true);
                ActivityCompat.finishAffinity(UserBlockActivity.this);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setCancelable(false);

        AlertDialog disclaimerDialog = builder.create();

        // Shared by every listed box; each change recomputes the positive button and the "all"
        // box.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkDisclaimerButtonState(checkBoxList, thirdPartyDataSharingCheckBox,
                        crossBorderDataTransferCheckBox, personalDataCollectionCheckBox,
                        disclaimerDialog, allCheckBox);
            }
        };
        // Listeners and, below, visibility depend on list membership, so under GDPR only the
        // location box is wired.
        if (checkBoxList.contains(thirdPartyDataSharingCheckBox)) {
            thirdPartyDataSharingCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        if (checkBoxList.contains(crossBorderDataTransferCheckBox)) {
            crossBorderDataTransferCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        if (checkBoxList.contains(ageCheckBox)) {
            ageCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        if (checkBoxList.contains(locationCheckBox)) {
            locationCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        if (checkBoxList.contains(personalDataCollectionCheckBox)) {
            personalDataCollectionCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        // This is an OnClickListener, not an OnCheckedChangeListener. The setChecked call in
        // checkDisclaimerButtonState changes allCheckBox without firing it, so the two never call
        // each other in a loop. Each box.setChecked fires that box's listener only when its state
        // actually changes.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = allCheckBox.isChecked();

                for (CheckBox box : checkBoxList) {
                    if (box != null) {
                        box.setChecked(isCheck);
                    }
                }
            }
        });

        if (checkBoxList.contains(personalDataCollectionCheckBox)) {
            agreeView.findViewById(R.id.personalDataCollectionLayout).setVisibility(View.VISIBLE);
            TextView personalDataCollectionTextView = agreeView.findViewById(R.id.personalDataCollectionDetailsTextView);
            // Underlined through the paint flag instead of a span, because the whole view is the
            // link.
            personalDataCollectionTextView.setPaintFlags(personalDataCollectionTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            personalDataCollectionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        UserBlockUtils.showNetworkErrorDialog(UserBlockActivity.this);
                    } else {
                        String url = "https://static.vendor.example/eula/app/CN/App_GPP_China.html#personal";
                        Utility.openWebPage(UserBlockActivity.this, url, getString(R.string.personal_data_collection), false);
                    }
                }
            });
        }

        ViewGroup privacyPolicyAgreementLayout = agreeView.findViewById(R.id.privacyPolicyLayout);
        privacyPolicyAgreementLayout.setVisibility(View.VISIBLE);
        TextView privacyPolicyAgreementTextView = agreeView.findViewById(R.id.tv_eula_and_pp);
        String privacyPolicyAgreementChinese;
        // The signed-in text variant is used only on API 26 and later with an account. That
        // variant gets no terms link below, only the privacy policy link.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            if (SamsungAccountUtils.isSignIn(getApplicationContext())) {
                privacyPolicyAgreementChinese = getString(R.string.eula_and_privacy_sign_in);
            } else {
                privacyPolicyAgreementChinese = getString(R.string.eula_and_privacy);
            }
        } else {
            privacyPolicyAgreementChinese = getString(R.string.eula_and_privacy);
        }

        SpannableString privacyPolicyAgreementText = new SpannableString(privacyPolicyAgreementChinese);
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SamsungAccountUtils.isSignIn(this.getApplicationContext()))) {
            final String privacyPolicyTermsAgreement = getString(R.string.terms_and_conditions_agreement);
            // The link text is found with indexOf in the chosen resource. The resource must
            // contain the terms string verbatim; otherwise start is -1 and setSpan throws.
            int start = privacyPolicyAgreementChinese.indexOf(privacyPolicyTermsAgreement);
            privacyPolicyAgreementText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                        UserBlockUtils.showNetworkErrorDialog(UserBlockActivity.this);
                    } else {
                        String url = "https://terms.account.vendor.example/contents/legal/chn/zho/general.html";
                        Utility.openWebPage(UserBlockActivity.this, url, getString(R.string.terms_and_conditions_agreement), false);
                    }
                }

                // Replaces ClickableSpan's default link style with a fixed color, underline and
                // fake bold.
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.color_505050_fafafa));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            }, start, start + privacyPolicyTermsAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final String privacyPolicyAgreement = getString(R.string.app_info_fragment_privacy_policy_new);
        // Same rule as above: the policy string must appear in the chosen text, or setSpan gets a
        // start of -1 and throws.
        int start = privacyPolicyAgreementChinese.indexOf(privacyPolicyAgreement);
        privacyPolicyAgreementText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    UserBlockUtils.showNetworkErrorDialog(UserBlockActivity.this);
                } else {
                    String url = GlobalData.getPrivacyPolicyUrl();
                    Utility.openWebPage(UserBlockActivity.this, url, getString(R.string.app_info_fragment_privacy_policy_new), false);
                }
            }

            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.color_505050_fafafa));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }
        }, start, start + privacyPolicyAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (privacyPolicyAgreementTextView != null) {
            privacyPolicyAgreementTextView.setText(privacyPolicyAgreementText);
            privacyPolicyAgreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (checkBoxList.contains(thirdPartyDataSharingCheckBox)) {
            agreeView.findViewById(R.id.thirdPartyDataSharingLayout).setVisibility(View.VISIBLE);
            TextView thirdPartyDetailsView = agreeView.findViewById(R.id.thirdPartyDataSharingDetailsTextView);
            thirdPartyDetailsView.setPaintFlags(thirdPartyDetailsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            thirdPartyDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens without the network check used by the personal-data link, and passes
                    // true as the last openWebPage argument.
                    String url = "https://static.vendor.example/eula/app/CN/App_GPP_China.html#overseas";
                    Utility.openWebPage(UserBlockActivity.this, url, getString(R.string.personal_data_general_policies_new), true);
                }
            });
        }

        if (checkBoxList.contains(crossBorderDataTransferCheckBox)) {
            agreeView.findViewById(R.id.crossBorderDataTransferLayout).setVisibility(View.VISIBLE);
            TextView crossBorderDetailsView = agreeView.findViewById(R.id.crossBorderDataTransferDetailsTextView);
            crossBorderDetailsView.setPaintFlags(crossBorderDetailsView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            crossBorderDetailsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = "https://static.vendor.example/eula/app/CN/App_GPP_China.html#sensitive";
                    Utility.openWebPage(UserBlockActivity.this, url, getString(R.string.use_of_sensitive_personal_data_new), false);
                }
            });
        }

        if (checkBoxList.contains(ageCheckBox)) {
            agreeView.findViewById(R.id.ageLayout).setVisibility(View.VISIBLE);
        }

        if (checkBoxList.contains(locationCheckBox)) {
            agreeView.findViewById(R.id.marketingLayout).setVisibility(View.VISIBLE);
            TextView locationTextView = agreeView.findViewById(R.id.marketingTextView);
            locationTextView.setFocusable(false);
        }

        // Buttons exist only once the dialog is shown; getButton returns null before show(), so
        // the first button state is set in the OnShowListener.
        disclaimerDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                tryUpdateDisclaimerButtonState(checkBoxList, locationCheckBox, disclaimerDialog);
            }
        });
        disclaimerDialog.setCanceledOnTouchOutside(false);
        disclaimerDialog.show();
        // Stored so saveInstanceState can read the location box from this dialog.
        mShownDialog = disclaimerDialog;
        UsabilityLogger.pageLogSendNow("SBS3", null);
    }

    /**
     * Sets the first state of the positive button. It is enabled only when the location box is the
     * only listed box, which is the GDPR layout. Otherwise it is disabled and dimmed to 25% alpha.
     * The saved location state is then restored; if that changes the box, its listener runs
     * checkDisclaimerButtonState again.
     */
    private void tryUpdateDisclaimerButtonState(List<CheckBox> checkBoxList, CheckBox locationCheckBox, AlertDialog disclaimerDialog) {
        if (checkBoxList.size() == 1 && checkBoxList.contains(locationCheckBox)) {
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1.0f);
        } else {
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(0.25f);
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("savedBundle");
        if (bundle != null) {
            if (bundle.containsKey("locationChecked")) {
                locationCheckBox.setChecked(bundle.getBoolean("locationChecked"));
            }
        }
    }

    /**
     * Enables the positive button when each of the three consent boxes is checked or absent from
     * the list; the location box never affects it. Example: outside GDPR, with personal data and
     * third-party checked but cross-border not, the button stays disabled. Under GDPR all three
     * are absent, so it is always enabled. allCheckBox then mirrors whether every listed box is
     * checked.
     */
    private void checkDisclaimerButtonState(List<CheckBox> checkBoxList, CheckBox thirdPartyDataSharingCheckBox, CheckBox crossBorderDataTransferCheckBox, CheckBox personalDataCollectionCheckBox, AlertDialog disclaimerDialog, CheckBox allCheckBox) {

        if (hasThirdPartyDataSharingChecked(checkBoxList, thirdPartyDataSharingCheckBox)
            && hasCrossBorderDataTransferChecked(checkBoxList, crossBorderDataTransferCheckBox)
            && haspersonalDataCollectionChecked(checkBoxList, personalDataCollectionCheckBox)) {
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1.0f);
        } else {
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            disclaimerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(0.25f);
        }

        boolean isAllCheck = true;
        // Null entries are skipped rather than counted as unchecked.
        for (CheckBox box : checkBoxList) {
            if (box != null && !box.isChecked()) {
                isAllCheck = false;
                break;
            }
        }

        allCheckBox.setChecked(isAllCheck);
    }

    /**
     * True when the box is checked or not in the list; the two checks below follow the same rule
     * for their boxes.
     */
    private boolean haspersonalDataCollectionChecked(List<CheckBox> checkBoxList, CheckBox personalDataCollectionCheckBox) {
        return personalDataCollectionCheckBox.isChecked() || !checkBoxList.contains(personalDataCollectionCheckBox);
    }

    private boolean hasCrossBorderDataTransferChecked(List<CheckBox> checkBoxList, CheckBox crossBorderDataTransferCheckBox) {
        return crossBorderDataTransferCheckBox.isChecked() || !checkBoxList.contains(crossBorderDataTransferCheckBox);
    }

    private boolean hasThirdPartyDataSharingChecked(List<CheckBox> checkBoxList, CheckBox thirdPartyDataSharingCheckBox) {
        return thirdPartyDataSharingCheckBox.isChecked() || !checkBoxList.contains(thirdPartyDataSharingCheckBox);
    }

    /**
     * Sends the agreement only when the account state has an access token, and does not wait for
     * it. finish() runs right after request() returns, and the success handler only sets the
     * analytics user-agreement flag. Without a token nothing is sent. The changing-country flag is
     * cleared on both paths.
     */
    private void sendUserAgreeStatusAndFinish(List<CheckBox> checkBoxList, CheckBox locationCheckBox) {
        UsabilityLogger.eventLogSendNow(null, "SBS3", "EBS11");
        if (SamsungAccountUtil.getCurrentState(getApplicationContext()) == AccountState.GET_ACCESS_TOKEN_SUCCESS) {
            Map params = new HashMap<>();
            params.put("eulaAgreement", true);
            // locationAgreement carries the box state when the box is listed, otherwise true.
            // Example: an unchecked box sends eulaAgreement true and locationAgreement false.
            if (checkBoxList.contains(locationCheckBox)) {
                params.put("locationAgreement", locationCheckBox.isChecked());
            } else {
                params.put("locationAgreement", true);
            }

            ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
                    @Override
                    public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterList) {
                        SamsungAnalyticsModule.setUserAgreement(true);
                    }

                    public void onDownloadProgress(int requestId, long bytesDownloaded, long totalBytes) {
                    }

                    public void onUploadProgress(int requestId, long bytesUploaded, long totalBytes) {
                    }

                    public void onException(int requestId, VocEngine.RequestType requestType, int progress, int errorCode, String errorMessage) {
                    }
                },
                VocEngine.RequestType.EULA_AGREEMENT, params);
        }
        ConfigDataStore.setIsChangingCountry(false);
        finish();
    }

    /**
     * Relaunches the app in a fresh task, then ends this process. The stored app launch intent is
     * reused when checkLaunchIntent marks it as a deep link; otherwise the package's launcher
     * intent is used. NEW_TASK together with CLEAR_TASK replaces the whole task. finishAffinity
     * closes this task's activities, startActivity hands the relaunch to the system, and
     * System.exit(0) ends the current process, so the relaunch starts in a new one.
     */
    private void restartApplication() {
        SCareLog.d(S_TAG, "restart application.");
        Intent intent;
        if (checkLaunchIntent()) {
            intent = BaseApplication.Companion.appLaunchIntent();
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        finishAffinity();
        startActivity(intent);

        System.exit(0);
    }

    /**
     * Counts as a deep link when the data contains "contactUs" or, with no data, when the action
     * is ACTION_APP_ERROR. Example: data present without "contactUs" gives false even when the
     * action is ACTION_APP_ERROR. A null launch intent also gives false.
     */
    private boolean checkLaunchIntent() {
        Intent deepLinkIntent = BaseApplication.Companion.appLaunchIntent();
        if (deepLinkIntent == null) {
            return false;
        }

        String deepLinkIntentDataString = deepLinkIntent.getDataString();
        boolean isDeepLink;
        if (!TextUtils.isEmpty(deepLinkIntentDataString)) {
            isDeepLink = deepLinkIntentDataString.contains("contactUs");
        } else {
            isDeepLink = Intent.ACTION_APP_ERROR.equals(deepLinkIntent.getAction());
        }
        return isDeepLink;
    }

    /**
     * Saves only while the agreement dialog is tracked and getLocationUrl() is non-empty. The
     * value goes under "locationChecked"; onCreate copies the bundle into the intent as
     * savedBundle, and tryUpdateDisclaimerButtonState restores it from there.
     */
    private void saveInstanceState(Bundle outState) {
        if (mHandleType == EULA_UPDATED && mShownDialog != null
            && !TextUtils.isEmpty(GlobalData.getLocationUrl())) {
            // findViewById on the dialog returns null when its view has no such box, so the value
            // is saved only when the box is present.
            if (mShownDialog.findViewById(R.id.marketingCheckBox) != null) {
                CheckBox mLocationMainTextView = mShownDialog.findViewById(R.id.marketingCheckBox);
                outState.putBoolean("locationChecked", mLocationMainTextView.isChecked());
            }
        }
    }

    /**
     * Shows a wait dialog that cannot be cancelled and runs with no progress value, and makes it
     * the tracked mShownDialog. Its dismiss listener finishes the activity as a manual finish when
     * the dialog still reports showing and the activity is alive.
     */
    void startFinishProgressDialog() {
        ProgressDialog progressDlg = new ProgressDialog(this);

        progressDlg.setMessage(getResources().getString(R.string.please_wait));
        progressDlg.setIndeterminate(true);
        progressDlg.setCancelable(false);
        progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (progressDlg.isShowing() && !isFinishing() && !isDestroyed()) {
                    mFinishByManual.set(true);
                    finish();
                }
            }
        });

        progressDlg.show();
        mShownDialog = progressDlg;
    }

    /**
     * Dismisses whatever mShownDialog holds, which is the progress dialog when
     * startFinishProgressDialog ran last. Does nothing once the activity is finishing or
     * destroyed.
     */
    void stopFinishProgressDialog() {
        if (mShownDialog != null && mShownDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mShownDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on every destruction of this instance; after a recreation, the new onCreate sets
        // it again.
        USER_BLOCK_SHOWN.set(false);
        SCareLog.d(S_TAG, " onDestroy[" + hashCode() + "] : " + mHandleType);

        // Dismissed here so the dialog window does not outlive the activity.
        if (mShownDialog != null && mShownDialog.isShowing()) {
            mShownDialog.dismiss();
        }

        // Only a finish set off by a dialog action starts the pending activity. Finishing from
        // handleBlockType, onActivityResult or the token refresh does not.
        if (mFinishByManual.get()) {
            ViewUtils.startPendingActivity();
        }
    }

    /**
     * Care-token callback for the country-change flow. Only a GET_ACCESS_TOKEN response continues
     * it: country-dependent data is dropped and the account-change flow starts. Exceptions are
     * logged and then handled the same way.
     */
    private final IListener mListener = new IListener() {
        @Override
        public void onServerResponse(int requestId, RequestType requestType, int responseCode, List<Map<String, Object>> parameterList) {
            SCareLog.d(S_TAG, "onServerResponse, requestType=" + requestType.name() + ", statusCode=" + responseCode);
            if (requestType == RequestType.GET_ACCESS_TOKEN) {
                GlobalData.removeCountryDependentData();
                ConfigDataStore.setIsChangingCountry(true);
                // Dismisses the progress dialog from the country-changed flow before the account
                // change starts.
                stopFinishProgressDialog();
                SamsungAccountManager.getInstance().askForAccountChange(UserBlockActivity.this);
            }
        }

        public void onDownloadProgress(int requestId, long bytesDownloaded, long totalBytes) {
        }

        public void onUploadProgress(int requestId, long bytesUploaded, long totalBytes) {
        }

        @Override
        public void onException(int requestId, RequestType requestType, int statusCode, int aTGWStatusCode, String errorMessage) {
            SCareLog.e(S_TAG, "onException, requestType=" + requestType.name() + ", statusCode=" + statusCode +
                    ", errorCode=" + aTGWStatusCode + ", errorMessage=" + errorMessage);
            GlobalData.removeCountryDependentData();
            ConfigDataStore.setIsChangingCountry(true);
            stopFinishProgressDialog();
            SamsungAccountManager.getInstance().askForAccountChange(UserBlockActivity.this);
        }
    };

    /**
     * The description is formatted with the app name for both of its placeholders. The dialog is
     * not cancelable, and OK ends the task and kills the process without setting mFinishByManual.
     */
    private void showLeavingServiceDialog() {
        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(UserBlockActivity.this)
                .setMessage(String.format(CommonData.getInstance().getAppContext().getString(R.string.leaving_service_processing_description), CommonData.getInstance().getAppContext().getString(R.string.app_name), CommonData.getInstance().getAppContext().getString(R.string.app_name)))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.finishAffinity(UserBlockActivity.this);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void showBanUserDialog(String responseBody, boolean isOnResume) {
    }

}
