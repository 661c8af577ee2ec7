/*
 * Shows a blocking dialog for the condition named by the blockType extra, then closes the screen,
 * the task or the whole process depending on the condition and the user's choice. onCreate and
 * onNewIntent pass the extras to handleBlockType, which stores the type in mHandleType and
 * dispatches to one show method per type. The static USER_BLOCK_SHOWN flag is true from onCreate
 * until onDestroy, so isBlock can report it. Several buttons set mFinishByManual before finishing,
 * and onDestroy then starts any pending activity through ViewUtils. mShownDialog holds the most
 * recently tracked dialog so it can be dismissed or queried for the marketing checkbox.
 */
package com.samsung.android.voc.gethelp.common.ui.userblock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.ConfigDataStore;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.deeplink.DeepLinkConnections;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ViewUtils;
import com.samsung.android.voc.common.util.account.AccountState;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.libnetwork.data.SACompat;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.gethelp.common.util.AnalyticUtils;
import com.samsung.android.voc.common.ui.userblock.UserBlockUtils;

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
 * Every exit path ends in finish, finishAffinity, a process kill or System.exit, so this screen
 * never hands control back to a caller with a result.
 */
public class UserBlockActivity extends AppCompatActivity implements DeepLinkConnections {
    /**
     * Keys of the extras read by handleBlockType and the show methods. Those methods read the
     * literal strings rather than these constants, so a constant and its literal must stay equal.
     */
    public static final String KEY_BLOCK_TYPE = "blockType";
    public static final String KEY_ERROR_MESSAGE = "errorMessage";
    /**
     * Both values are read with getLong and wrapped in Date, so they are epoch milliseconds. The
     * formatted schedule is used only when both keys are present.
     */
    public static final String KEY_SERVER_MAINTENANCE_START_TIME = "startTime";
    public static final String KEY_SERVER_MAINTENANCE_END_TIME = "endTime";
    /**
     * The startAndEndTime and CPTErrorMessage pair is the second choice for the maintenance text,
     * used only when the startTime and endTime pair is missing. CPTErrorMessage becomes the format
     * string itself.
     */
    public static final String KEY_SERVER_MAINTENANCE_START_AND_END_TIME = "startAndEndTime";
    public static final String KEY_SERVER_MAINTENANCE_ERROR_MESSAGE = "CPTErrorMessage";
    /**
     * UpdateTitle and UpdateDesc replace the default title and message of the force update dialog
     * only when they are non-empty.
     */
    public static final String KEY_UPDATE_TITLE = "UpdateTitle";
    public static final String KEY_UPDATE_DESC = "UpdateDesc";
    public static final String KEY_UPDATE_VERSION = "UpdateVersion";
    private static final String S_TAG = "UserBlockActivity";
    /**
     * NONE is also onNewIntent's fallback when blockType is missing. handleBlockType sends NONE
     * and every value without a case, such as 7 or 17, to its default branch, which only finishes
     * the activity.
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
    private static final String TAG = "UserBlock";
    private static final String SAVE_KEY_EULA_CHECKED = "eulaChecked";
    private static final String SAVE_KEY_PP_CHECKED = "ppChecked";
    /**
     * Carries the marketing checkbox state across recreation. saveInstanceState writes it, and
     * tryUpdateDisclaimerButtonState reads it back through the savedBundle extra.
     */
    private static final String SAVE_KEY_LOCATION_CHECKED = "locationChecked";
    /**
     * Must match the literal extra name used in onCreate and tryUpdateDisclaimerButtonState, since
     * both use the string directly.
     */
    private static final String SAVE_KEY_SAVED_BUNDLE = "savedBundle";
    /**
     * Shared by all instances in the process. onCreate sets it, onDestroy clears it, and setBlock
     * can overwrite it from outside at any time.
     */
    private static final AtomicBoolean USER_BLOCK_SHOWN = new AtomicBoolean(false);
    /**
     * Holds whichever dialog was stored last: the country, agreement, progress or leaving service
     * dialog. startFinishProgressDialog overwrites it, so after that call stopFinishProgressDialog
     * and onDestroy only reach the progress dialog.
     */
    private Dialog mShownDialog;
    /**
     * The last type accepted by handleBlockType, 0 until the first call. onNewIntent compares
     * incoming types against it, and saveInstanceState only saves state while it equals
     * EULA_UPDATED.
     */
    private int mHandleType;
    /**
     * Becomes true when a button or the progress dialog ends this screen. onCreate resets it, and
     * onDestroy reads it to decide whether to start the pending activity.
     */
    private final AtomicBoolean mFinishByManual;
    /**
     * Receives the result of requestCreateCareToken from the country changed flow. A
     * GET_ACCESS_TOKEN response and any exception end the same way: country data is cleared, the
     * country change is marked, the progress dialog is dropped and an account change is requested.
     */
    private VocEngine.IListener mListener;

    public UserBlockActivity() {
        this.mShownDialog = null;
        this.mHandleType = 0;
        this.mFinishByManual = new AtomicBoolean(false);
        this.mListener = new VocEngine.IListener() {
            @Override
            public void onServerResponse(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final List<Map<String, Object>> list) {
                SCareLog.d(UserBlockActivity.S_TAG, "onServerResponse, requestType=" + requestType.name() + ", statusCode=" + statusCode);
                // Only GET_ACCESS_TOKEN responses act here. A response for any other request type
                // is logged and ignored.
                switch (requestType) {
                    case GET_ACCESS_TOKEN: {
                        GlobalData.removeCountryDependentData();
                        ConfigDataStore.setIsChangingCountry(true);
                        // Dismisses the progress dialog shown by startFinishProgressDialog before
                        // the account change begins, so the spinner does not stay on top of it.
                        UserBlockActivity.this.stopFinishProgressDialog();
                        SamsungAccountManager.getInstance().askForAccountChange(UserBlockActivity.this);
                        break;
                    }
                }
            }

            @Override
            public void onException(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final int errorCode, final String errorMessage) {
                SCareLog.e(UserBlockActivity.S_TAG, "onException, requestType=" + requestType.name() + ", statusCode=" + statusCode + ", errorCode=" + errorCode + ", errorMessage=" + errorMessage);
                // A failed token request still moves the country change forward, because this
                // branch repeats the success steps without checking errorCode.
                GlobalData.removeCountryDependentData();
                ConfigDataStore.setIsChangingCountry(true);
                UserBlockActivity.this.stopFinishProgressDialog();
                SamsungAccountManager.getInstance().askForAccountChange(UserBlockActivity.this);
            }

            @Override
            public void onUploadProgress(int transactionId, long uploaded, long total) {}
        };
    }

    /**
     * True while an instance is between onCreate and onDestroy, or whatever setBlock stored last.
     */
    public static boolean isBlock() {
        return USER_BLOCK_SHOWN.get();
    }

    /**
     * Writes the shared flag directly. The next onCreate or onDestroy of any instance overwrites
     * this value.
     */
    public static void setBlock(final boolean blocked) {
        UserBlockActivity.USER_BLOCK_SHOWN.set(blocked);
    }

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The block screen stays in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        SCareLog.d(UserBlockActivity.S_TAG, "onCreate[" + this.hashCode() + "]");
        // Set before the block type is handled, so isBlock already reports true while the first
        // dialog is being built.
        UserBlockActivity.USER_BLOCK_SHOWN.set(true);
        // A fresh instance has not been closed by a button yet, so onDestroy must not start the
        // pending activity unless a later step sets this again.
        this.mFinishByManual.set(false);
        // Keep the restored state so the dialogs can reapply previous choices
        this.getIntent().putExtra("savedBundle", bundle);
        // On a first launch the bundle is null, so savedBundle is stored as null and
        // tryUpdateDisclaimerButtonState finds nothing to restore. After recreation it holds the
        // state written by saveInstanceState.
        this.handleBlockType(this.getIntent().getExtras());
    }

    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as NONE.
        final int blockType = intent.getIntExtra("blockType", NONE);
        SCareLog.d(UserBlockActivity.S_TAG, "onNewIntent[" + this.hashCode() + "] + // blockType : " + blockType);
        // A repeat of the type already being handled is ignored. Only the types listed below are
        // rerun on a new intent. Any other type that arrives here, such as EULA_UPDATED or
        // COUNTRY_CHANGED, is dropped, and mHandleType keeps its old value.
        if (blockType != this.mHandleType) {
            switch (blockType) {
                default: {
                    break;
                }
                case FORCE_UPDATE_APP:
                case SERVER_MAINTENANCE:
                case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED:
                case RESTART_APP:
                case CUSTOMIZING_FAIL:
                case GDPR_FROZEN:
                case GDPR_DELETE:
                case LEAVING_SERVICE: {
                    // Only the new intent's extras are read. getIntent still returns the original
                    // intent, so savedBundle lookups keep using the first launch's extras.
                    this.handleBlockType(intent.getExtras());
                    break;
                }
            }
        }
    }

    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Adds the marketing checkbox state to the bundle that onCreate later stores as the
        // savedBundle extra.
        this.saveInstanceState(bundle);
    }

    protected void onResume() {
        super.onResume();
        SCareLog.d(UserBlockActivity.S_TAG, "onResume[" + this.hashCode() + "]");

    }

    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SCareLog.d(UserBlockActivity.S_TAG, "onActivityResult[" + this.hashCode() + "]");
        // For request code 2000, RESULT_OK keeps the screen open and asks for an account change.
        // RESULT_CANCELED or RESULT_FIRST_USER clears the stored account auth data by updating it
        // with null, and then the screen finishes. Any other result code finishes the screen
        // without clearing anything.
        if (requestCode == 2000) {
            SCareLog.d(UserBlockActivity.S_TAG, "addAccount resultCode : " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                SamsungAccountManager.getInstance().askForAccountChange(this);
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER) {
                GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            }
        }
        else {
            SCareLog.d(UserBlockActivity.S_TAG, "Request : " + requestCode + " Result : " + resultCode);
        }
        this.finish();
    }


    private void handleBlockType(final Bundle bundle) {
        // A missing bundle or a missing blockType key gives nothing to show, so the screen closes
        // at once.
        if (bundle == null) {
            SCareLog.d(UserBlockActivity.S_TAG, "Bundle is null");
            this.finish();
            return;
        }
        if (!bundle.containsKey("blockType")) {
            SCareLog.d(UserBlockActivity.S_TAG, "Don`t contains block type");
            this.finish();
            return;
        }
        this.mHandleType = bundle.getInt("blockType");
        SCareLog.d(UserBlockActivity.S_TAG, "blockType = " + this.mHandleType);
        // The type is stored before this check, so onNewIntent's comparison and saveInstanceState
        // see it even when the activity is already closing and no dialog is shown.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        switch (this.mHandleType) {
            case FORCE_UPDATE_APP: {
                this.showForceUpdateDialog(bundle);
                break;
            }
            // Neither type has a dialog here. Both just close the block screen.
            case FORCE_UPDATE_DATA:
            case FORCE_RESET: {
                this.finish();
                break;
            }
            case EULA_UPDATED: {
                this.showAgreementDialog();
                break;
            }
            case INVALID_ACCESS_TOKEN: {
                // refreshSAToken shows the progress dialog on the calling main thread before the
                // work starts on the io scheduler. The callback runs on the main thread, then
                // dismisses the dialog and finishes whether the refresh succeeded or not.
                this.refreshSAToken().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((isSuccess) -> {
                    SCareLog.d(UserBlockActivity.S_TAG, "refreshSAToken isSuccess : " + isSuccess);
                    stopFinishProgressDialog();
                    finish();
                });
                break;
            }
            case SAMSUNG_MEMBERS_IS_NOT_SUPPORTED: {
                UsabilityLogger.stopUsabilityLogging();
                UserBlockUtils.showNotSupportedDeviceDialog(this);
                break;
            }
            case INTERNAL_SERVER_ERROR: {
                // A missing errorMessage becomes an empty string, so the dialog shows the generic
                // body followed by an empty line.
                this.showInternalServerErrorDialog(bundle.getString("errorMessage", ""));
                break;
            }
            case RESTART_APP: {
                this.restartApplication();
                break;
            }
            case SERVER_MAINTENANCE: {
                UsabilityLogger.stopUsabilityLogging();
                this.showServerMaintenanceDialog(bundle);
                break;
            }
            case COUNTRY_CHANGED: {
                UsabilityLogger.stopUsabilityLogging();
                this.showCountryChangedDialog();
                break;
            }
            case SHOW_SAMSUNG_ACCOUNT_LOGIN_DIALOG: {
                // Opens the account sign-in flow only when no account is signed in yet. When one
                // is signed in, the method returns without showing anything.
                this.showSamsungAccountLoginDialog();
                break;
            }
            case CUSTOMIZING_FAIL: {
                this.showCustomizingFailDialog();
                break;
            }
            case GDPR_FROZEN: {
                UsabilityLogger.stopUsabilityLogging();
                this.showGdprFrozenDialog();
                break;
            }
            case GDPR_DELETE: {
                UsabilityLogger.stopUsabilityLogging();
                this.showGdprDeleteDialog();
                break;
            }
            case BAN_USER: {
                this.showBanUserDialog(bundle.getString("responseBody"), bundle.getBoolean("shouldFinish"));
                break;
            }
            case LEAVING_SERVICE:
                UsabilityLogger.stopUsabilityLogging();
                showLeavingServiceDialog();
                break;
            default: {
                SCareLog.d(S_TAG, "Not supported type : " + this.mHandleType);
                this.finish();
            }
        }
    }

    private Single<Boolean> refreshSAToken() {
        // Shows the progress dialog before the Single is returned, so it appears even before
        // anything subscribes. The subscriber has to dismiss it through stopFinishProgressDialog.
        this.startFinishProgressDialog();
        return SACompat.refreshTokenSingleResult("UserBlock");
    }

    private void showSamsungAccountLoginDialog() {
        if (SamsungAccountUtils.isSignIn(this.getApplicationContext())) {
            return;
        }
        SamsungAccountUtils.startAddSamsungAccountDialog(this);
    }

    private void showCustomizingFailDialog() {
        // The only button closes every activity of the task with finishAffinity but leaves the
        // process running, unlike the GDPR frozen and maintenance dialogs.
        new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.customizing_fail_title).setMessage(R.string.customizing_fail_txt_body).setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.finishAffinity();
            }
        }).create().show();
    }

    /**
     * The link spans cover exactly the URL text inside the formatted body. For example, if the URL
     * starts at index 40, each span runs from 40 to 40 plus the URL length.
     */
    void showGdprFrozenDialog() {
        // The gdpr_popup_body resource must contain a placeholder for this argument. Without it,
        // indexOf returns -1 and setSpan rejects the negative start.
        final String body = String.format(this.getString(R.string.gdpr_popup_body), new Object[]{"http://www.vendor.example/request-desk"});
        final int index = body.indexOf("http://www.vendor.example/request-desk");
        final int length = "http://www.vendor.example/request-desk".length();
        final SpannableStringBuilder styledBody = SpannableStringBuilder.valueOf(body);
        styledBody.setSpan(new ClickableSpan() {
            public void onClick(final View view) {

                final Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("http://www.vendor.example/request-desk"));
                UserBlockActivity.this.startActivity(intent);

            }
        }, index, length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledBody.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.winset_hyper_link_text_color)), index, length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledBody.setSpan(new StyleSpan(Typeface.BOLD), index, length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledBody.setSpan(new UnderlineSpan(), index, length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Not cancelable, so the only way out is OK, which closes every activity of the task and
        // then kills the process.
        final AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false).setTitle(this.getString(R.string.gdpr_popup_title)).setMessage(styledBody).setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.finishAffinity();
                Process.killProcess(Process.myPid());
            }
        }).create();
        dialog.show();
        // The message TextView is looked up after show, once the dialog's content view exists.
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        final TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void showGdprDeleteDialog() {
        new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.gdpr_delete_popup_body).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Shared preferences are cleared on the io scheduler. The app restarts on the main
                // thread after success or failure alike, so a failed clear still ends in a
                // restart.
                GlobalData.clearSharedPreference().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
                    SCareLog.d(UserBlockActivity.S_TAG, "clearSharedPreference is success : " + aBoolean);
                    UserBlockActivity.this.restartApplication();
                }, throwable -> {
                    SCareLog.e(UserBlockActivity.S_TAG, throwable.getMessage(), throwable);
                    UserBlockActivity.this.restartApplication();
                });
            }
        }).create().show();
    }

    void showInternalServerErrorDialog(final String errorDetail) {
        final String body = this.getString(R.string.server_error_dialog_body);
        final StringBuilder sb = new StringBuilder();
        sb.append(body);
        sb.append("\n");
        sb.append(errorDetail);
        // Cancelable, so both Back and OK set mFinishByManual and finish this screen only, without
        // killing the process. onDestroy then starts the pending activity.
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.server_error_dialog_title)).setMessage(sb.toString()).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(final DialogInterface dialogInterface) {
                UserBlockActivity.this.mFinishByManual.set(true);
                UserBlockActivity.this.finish();
            }
        }).setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.mFinishByManual.set(true);
                UserBlockActivity.this.finish();
            }
        }).create().show();
    }

    private void showForceUpdateDialog(final Bundle bundle) {
        // Skips the dialog when the activity is already closing, so no window is attached to a
        // finishing activity.
        if (this.isFinishing()) {
            return;
        }
        String title = this.getString(R.string.update_check);
        String message = CommonData.getInstance().getAppContext().getString(R.string.new_version_found_update_now);
        String positiveLabel = this.getString(R.string.update_now);
        String negativeLabel = this.getString(R.string.cancel);
        // handleBlockType always passes a non-null bundle, so the labels always switch to
        // update_immediately and exit_app. The title and message keep their defaults only when the
        // matching extra is empty or missing.
        if (bundle != null) {
            if (!TextUtils.isEmpty(bundle.getString("UpdateTitle"))) {
                title = bundle.getString("UpdateTitle");
            }
            if (!TextUtils.isEmpty(bundle.getString("UpdateDesc"))) {
                message = bundle.getString("UpdateDesc");
            }
            positiveLabel = this.getString(R.string.update_immediately);
            negativeLabel = this.getString(R.string.exit_app);
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
            // Records the choice, opens the update page through Utility, then closes the task and
            // kills the process. The deep link is started before the kill, so the update screen is
            // already requested when the process ends.
            public void onClick(final DialogInterface dialogInterface, final int which) {
                CommonAnalytics.INSTANCE.onForceUpdateDialogUpdateImmediately(UserBlockActivity.this);
                UserBlockActivity.this.mFinishByManual.set(true);
                dialogInterface.dismiss();
                Utility.deepLinkOpenGalaxyAppsForUpdate(UserBlockActivity.this);
                ActivityCompat.finishAffinity((Activity)UserBlockActivity.this);
                Process.killProcess(Process.myPid());
            }
        }).setNegativeButton(negativeLabel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Exiting takes the same path as updating but skips the deep link, so the app is
                // simply closed.
                CommonAnalytics.INSTANCE.onForceUpdateDialogExitApp(UserBlockActivity.this);
                UserBlockActivity.this.mFinishByManual.set(true);
                dialogInterface.dismiss();
                ActivityCompat.finishAffinity((Activity)UserBlockActivity.this);
                Process.killProcess(Process.myPid());
            }
        }).setCancelable(false).show();
        // The page log is sent after show, so it records only a dialog that was actually
        // displayed.
        UsabilityLogger.pageLog("SBSC2");
    }

    private void showServerMaintenanceDialog(final Bundle bundle) {
        if (this.isFinishing()) {
            return;
        }
        String message = null;
        // Example in a UTC default time zone: startTime 0 and endTime 3600000 give a schedule line
        // of a newline then 1970-01-01 00:00 ~ 1970-01-01 01:00. SimpleDateFormat uses the
        // device's default zone and locale, so the text shifts with them.
        if (bundle.containsKey("startTime") && bundle.containsKey("endTime")) {
            final long startTime = bundle.getLong("startTime");
            final long endTime = bundle.getLong("endTime");
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            final StringBuilder sb = new StringBuilder();
            sb.append("\n");
            sb.append(simpleDateFormat.format(new Date(startTime)));
            sb.append(" ~ ");
            sb.append(simpleDateFormat.format(new Date(endTime)));
            message = String.format(this.getString(R.string.server_maintenance_dialog_body_contains_schedule), new Object[] { sb.toString() });
        }
        else if (bundle.containsKey("startAndEndTime") && bundle.containsKey("CPTErrorMessage")) {
            final String scheduleText = bundle.getString("startAndEndTime");
            // The server-provided CPTErrorMessage is the format string and startAndEndTime is its
            // only argument. Extra arguments are ignored by String.format, but a conversion that
            // does not fit a string would throw.
            message = String.format(bundle.getString("CPTErrorMessage"), new Object[] { scheduleText });
        }
        else {
            // With no schedule the placeholder is filled with an empty string, and then every
            // colon in the whole message is removed. For example, a body of Maintenance: %s
            // becomes Maintenance followed by a space.
            message = String.format(this.getString(R.string.server_maintenance_dialog_body_contains_schedule), new Object[] { "" }).replace(":", "");
        }
        // Not cancelable, so OK is the only way out, and it closes the task and kills the process.
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.server_maintenance_title)).setMessage(message).setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.mFinishByManual.set(true);
                ActivityCompat.finishAffinity((Activity)UserBlockActivity.this);
                Process.killProcess(Process.myPid());
            }
        }).setCancelable(false).show();
    }

    private void showCountryChangedDialog() {
        if (this.isFinishing()) {
            return;
        }
        this.mShownDialog = new AlertDialog.Builder(this).setMessage(this.getString(R.string.sim_changed_message)).setPositiveButton(this.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                final Context applicationContext = UserBlockActivity.this.getApplicationContext();
                // Without a usable token, the screen clears country data and goes straight to the
                // account change. With a token, a care token request runs first and mListener
                // finishes the same steps when it returns. Any other state falls through, and the
                // dialog simply closes.
                switch (SamsungAccountUtil.getCurrentState(applicationContext)) {
                    case LOG_OUT:
                    case UNVERIFIED_ACCOUNT:
                    case ACCOUNT_DATA_IS_EMPTY:
                        GlobalData.removeCountryDependentData();
                        ConfigDataStore.setIsChangingCountry(true);
                        SamsungAccountManager.getInstance().askForAccountChange(UserBlockActivity.this);
                        break;

                    case GET_ACCESS_TOKEN_SUCCESS: {
                        // The progress dialog replaces the country dialog in mShownDialog, so
                        // mListener's stopFinishProgressDialog dismisses the spinner.
                        UserBlockActivity.this.startFinishProgressDialog();
                        ApiManagerImpl.getInstance().requestCreateCareToken(UserBlockActivity.this.mListener, true);
                        break;
                    }
                }
            }
        }).setCancelable(false).show();
    }

    private void showAgreementDialog() {
        if (this.isFinishing()) {
            return;
        }
        // The dialog is shown only to a signed-in user. Otherwise the method returns and the
        // screen stays with no dialog.
        if (!SamsungAccountUtils.isSignIn(this.getApplicationContext())) {
            return;
        }
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_policy_update_agree, (ViewGroup)null);
        final TextView textView = (TextView)dialogView.findViewById(R.id.description);
        // false means only the privacy policy label becomes a link in this text.
        textView.setText(this.getSpannableString(this.getString(R.string.privacy_update_check), false));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.policy_update_check_title));
        builder.setView(dialogView);
        builder.setPositiveButton(this.getString(R.string.agreement), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.mFinishByManual.set(true);
                // mFinishByManual is already set before the network check, so even if the network
                // error dialog leads to closing, onDestroy still starts the pending activity.
                if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                    UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, true);
                }
                else {
                    // With an empty list and null checkboxes, sendUserAgreeStatusAndFinish skips
                    // the analytics and marketing steps, because list.contains(null) is false for
                    // an empty list, and sends only eulaAgreement.
                    UserBlockActivity.this.sendUserAgreeStatusAndFinish(new ArrayList<CheckBox>(), null, null);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.mFinishByManual.set(true);
                // Declining closes every activity of the task and kills the process, so the app
                // cannot be used without agreeing.
                ActivityCompat.finishAffinity((Activity)UserBlockActivity.this);
                Process.killProcess(Process.myPid());
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // Together with setCancelable(false), neither Back nor an outside tap can dismiss the
        // dialog, so one of the two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Stored so that onDestroy can dismiss it and saveInstanceState can look for a marketing
        // checkbox inside it.
        this.mShownDialog = dialog;
        UsabilityLogger.pageLogSendNow("SBS3", null);
    }

    private void showAgreementDialogOld() {
        if (this.isFinishing()) {
            return;
        }
        if (!SamsungAccountUtils.isSignIn(this.getApplicationContext())) {
            return;
        }
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_agree, (ViewGroup)null);
        final TextView textView = (TextView)dialogView.findViewById(R.id.description);
        final CheckBox personalDataCollectionCheckBox = (CheckBox)dialogView.findViewById(R.id.personalDataCollectionCheckBox);
        final CheckBox thirdPartyDataSharingCheckBox = (CheckBox)dialogView.findViewById(R.id.thirdPartyDataSharingCheckBox);
        final CheckBox ageCheckBox = (CheckBox)dialogView.findViewById(R.id.ageCheckBox);
        final CheckBox analyticsDataShareCheckBox = (CheckBox)dialogView.findViewById(R.id.AnalyticsDataSharingCheckBox);
        final CheckBox marketingCheckBox = (CheckBox)dialogView.findViewById(R.id.marketingCheckBox);
        final CheckBox allCheckBox = (CheckBox)dialogView.findViewById(R.id.allCheckBox);
        final ConfigurationDataManager configManager = ConfigurationDataManager.getInstance();
        if (configManager.isGDPR()) {
            final String[] array = { "/", "/" };
            final String agreementText = String.format(this.getString(R.string.explain_agreement_GDPR_1), (Object[])array);
            // Two slash markers surround the link text. For example, See /Privacy/ here gives
            // index 4 and lastIndex 12. Deleting index 4 shifts the second slash to 11, which is
            // lastIndex - 1. After it is deleted, Privacy spans 4 to 11 exclusive. A marker at
            // position 0 fails the index > 0 test, so no text is set.
            final int index = agreementText.indexOf(array[0]);
            final int lastIndex = agreementText.lastIndexOf(array[1]);
            if (index > 0 && lastIndex > 0) {
                final StringBuilder sb = new StringBuilder(agreementText);
                sb.deleteCharAt(index);
                sb.deleteCharAt(lastIndex - 1);
                final SpannableStringBuilder styledText = SpannableStringBuilder.valueOf(sb.toString());
                styledText.setSpan(new ClickableSpan() {
                    public void onClick(final View view) {
                        Utility.openWebPage(UserBlockActivity.this, GlobalData.getPrivacyPolicyAgreementUrl(), UserBlockActivity.this.getString(R.string.privacy_agreement), false);
                    }
                }, index, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.winset_hyper_link_text_color)), index, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new StyleSpan(Typeface.BOLD), index, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TypefaceSpan("sec-roboto-condensed"), index, lastIndex - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(styledText);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            dialogView.findViewById(R.id.descriptionDivider).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.descriptionGDPR).setVisibility(View.VISIBLE);
        }
        else {
            textView.setText(R.string.explain_agreement);
            dialogView.findViewById(R.id.descriptionDivider).setVisibility(View.GONE);
            dialogView.findViewById(R.id.descriptionGDPR).setVisibility(View.GONE);
        }
        // Without GDPR the list holds personal data, third party, analytics and marketing, four
        // items. With GDPR it holds analytics and marketing, two items.
        // tryUpdateDisclaimerButtonState uses this size to decide whether Agree starts enabled.
        final List<CheckBox> checkBoxList = new ArrayList<>();
        if (!configManager.isGDPR()) {
            checkBoxList.add(personalDataCollectionCheckBox);
            checkBoxList.add(thirdPartyDataSharingCheckBox);
        }
        checkBoxList.add(analyticsDataShareCheckBox);
        if (configManager.isGDPR() && !TextUtils.isEmpty(GlobalData.getLocationUrl())) {
            checkBoxList.add(marketingCheckBox);
        }
        else {
            checkBoxList.add(marketingCheckBox);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.getString(R.string.app_name_chn));
        builder.setView(dialogView);
        builder.setPositiveButton(this.getString(R.string.agreement), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.mFinishByManual.set(true);
                if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                    UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, true);
                }
                else {
                    UserBlockActivity.this.sendUserAgreeStatusAndFinish(checkBoxList, marketingCheckBox, analyticsDataShareCheckBox);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                UserBlockActivity.this.mFinishByManual.set(true);
                ActivityCompat.finishAffinity((Activity)UserBlockActivity.this);
                Process.killProcess(Process.myPid());
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // Each required or optional box change recomputes the Agree button and ticks allCheckBox
        // only when every listed box is checked. setChecked does not fire allCheckBox's click
        // listener, so this update never loops back into the select-all handler.
        final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                allCheckBox.setChecked(checkDisclaimerButtonState(checkBoxList, thirdPartyDataSharingCheckBox, personalDataCollectionCheckBox, dialog));
            }
        };
        if (checkBoxList.contains(thirdPartyDataSharingCheckBox)) {
            thirdPartyDataSharingCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        if (checkBoxList.contains(ageCheckBox)) {
            ageCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        if (checkBoxList.contains(marketingCheckBox)) {
            marketingCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        if (checkBoxList.contains(personalDataCollectionCheckBox)) {
            personalDataCollectionCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        if (checkBoxList.contains(analyticsDataShareCheckBox)) {
            analyticsDataShareCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        // A user click on allCheckBox copies its new state to every listed box. Each of those
        // changes fires the listener above, so the Agree button state is recomputed as well.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                final boolean checked = allCheckBox.isChecked();
                for (final CheckBox item : checkBoxList) {
                    if (item != null) {
                        item.setChecked(checked);
                    }
                }
            }
        });
        if (checkBoxList.contains(personalDataCollectionCheckBox)) {
            dialogView.findViewById(R.id.personalDataCollectionLayout).setVisibility(View.VISIBLE);
            final TextView textView2 = (TextView)dialogView.findViewById(R.id.personalDataCollectionDetailsTextView);
            // 0x8 is Paint.UNDERLINE_TEXT_FLAG, ORed in so the details link is underlined while
            // the other paint flags are kept.
            textView2.setPaintFlags(textView2.getPaintFlags() | 0x8);
            textView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                        UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, false);
                    }
                    else {
                        Utility.openWebPage(UserBlockActivity.this, "https://h5.members.example/terms/personal_data.html#personalPrimary", UserBlockActivity.this.getString(R.string.personal_data_collection), false);
                    }
                }
            });
        }
        dialogView.findViewById(R.id.privacyPolicyLayout).setVisibility(View.VISIBLE);
        final TextView textView3 = (TextView)dialogView.findViewById(R.id.tv_eula_and_pp);
        // Signed-in users see only a privacy policy link, while signed-out users also get a terms
        // link, because the second argument chooses whether the terms label is linked.
        final SpannableString eulaAndPrivacyCheckBoxSpannableString = SamsungAccountUtils.isSignIn(this.getApplicationContext()) ? this.getSpannableString(this.getString(R.string.eula_and_privacy_sign_in), false) : this.getSpannableString(this.getString(R.string.eula_and_privacy), true);
        if (textView3 != null) {
            textView3.setText(eulaAndPrivacyCheckBoxSpannableString);
            textView3.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (checkBoxList.contains(thirdPartyDataSharingCheckBox)) {
            dialogView.findViewById(R.id.thirdPartyDataSharingLayout).setVisibility(View.VISIBLE);
            final TextView textView4 = (TextView)dialogView.findViewById(R.id.thirdPartyDataSharingDetailsTextView);
            textView4.setPaintFlags(textView4.getPaintFlags() | 0x8);
            textView4.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                        UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, false);
                    }
                    else {
                        Utility.openWebPage(UserBlockActivity.this, "https://h5.members.example/terms/personal_data.html#overseas", UserBlockActivity.this.getString(R.string.personal_data_general_policies_new), true);
                    }
                }
            });
        }
        if (checkBoxList.contains(ageCheckBox)) {
            dialogView.findViewById(R.id.ageLayout).setVisibility(View.VISIBLE);
        }
        if (checkBoxList.contains(analyticsDataShareCheckBox)) {
            final ViewGroup viewGroup = (ViewGroup)dialogView.findViewById(R.id.AnalyticsDataSharingLayout);
            final TextView textView5 = (TextView)viewGroup.findViewById(R.id.AnalyticsDataSharingDetailsTextView);
            viewGroup.setVisibility(View.VISIBLE);
            textView5.setPaintFlags(textView5.getPaintFlags() | 0x8);
            textView5.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                        UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, false);
                    }
                    else {
                        Utility.openWebPage(UserBlockActivity.this, "file:///android_asset/ThirdAppDataShare.html#dataUsage", UserBlockActivity.this.getString(R.string.share_personal_data_and_diagnosis), false);
                    }
                }
            });
        }
        if (checkBoxList.contains(marketingCheckBox)) {
            ((ViewGroup)dialogView.findViewById(R.id.marketingLayout)).setVisibility(View.VISIBLE);
            ((TextView)dialogView.findViewById(R.id.marketingTextView)).setFocusable(false);
        }
        // Dialog buttons exist only once the dialog is shown, so the first Agree button state is
        // set in onShow rather than before show.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(final DialogInterface dialogInterface) {
                tryUpdateDisclaimerButtonState(checkBoxList, marketingCheckBox, analyticsDataShareCheckBox, dialog);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        this.mShownDialog = dialog;
        UsabilityLogger.pageLogSendNow("SBS3", null);
    }

    /**
     * Each ClickableSpan covers the first occurrence of its label inside fullText. The privacy
     * policy label is always linked, and the terms label only when linkTerms is true.
     * updateDrawState replaces the default link look with the app colour, an underline and fake
     * bold.
     */
    private SpannableString getSpannableString(final String fullText, final boolean linkTerms) {
        final SpannableString spannableString = new SpannableString(fullText);
        if (linkTerms) {
            final String termsLabel = this.getString(R.string.terms_and_conditions_agreement);
            // fullText must contain the terms label. Otherwise indexOf returns -1 and setSpan
            // rejects the negative start.
            final int termsIndex = fullText.indexOf(termsLabel);
            spannableString.setSpan(new ClickableSpan() {
                public void onClick(final View view) {
                    if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                        UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, false);
                    }
                    else {
                        Utility.openWebPage(UserBlockActivity.this, "https://terms.account.example/contents/legal/chn/zho/general.html", UserBlockActivity.this.getString(R.string.terms_and_conditions_agreement), false);
                    }
                }

                public void updateDrawState(final TextPaint textPaint) {
                    textPaint.setColor(UserBlockActivity.this.getResources().getColor(R.color.privacy_policy_clickable_text));
                    textPaint.setUnderlineText(true);
                    textPaint.setFakeBoldText(true);
                }
            }, termsIndex, termsLabel.length() + termsIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        final String privacyLabel = this.getString(R.string.app_info_fragment_privacy_policy_new);
        // The same rule holds for the privacy label: if it is missing from fullText, setSpan
        // throws.
        final int privacyIndex = fullText.indexOf(privacyLabel);
        spannableString.setSpan(new ClickableSpan() {
            public void onClick(final View view) {
                if (!NetworkUtils.isNetworkAvailable(UserBlockActivity.this.getApplicationContext())) {
                    UserBlockUtils.showNetworkErrorDialog((Activity)UserBlockActivity.this, false);
                }
                else {
                    Utility.openWebPage(UserBlockActivity.this, GlobalData.getPrivacyPolicyUrl(), UserBlockActivity.this.getString(R.string.app_info_fragment_privacy_policy_new), false);
                }
            }

            public void updateDrawState(final TextPaint textPaint) {
                textPaint.setColor(UserBlockActivity.this.getResources().getColor(R.color.privacy_policy_clickable_text));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        }, privacyIndex, privacyLabel.length() + privacyIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void tryUpdateDisclaimerButtonState(final List<CheckBox> list, final CheckBox marketingCheckBox, final CheckBox analyticsCheckBox, final AlertDialog alertDialog) {
        // Only optional items are shown, so agreeing is possible right away
        final boolean onlyOptionalItems = list.size() == 1
                ? (list.contains(marketingCheckBox) || list.contains(analyticsCheckBox))
                : (list.size() == 2 && list.contains(marketingCheckBox) && list.contains(analyticsCheckBox));
        if (onlyOptionalItems) {
            // -1 is DialogInterface.BUTTON_POSITIVE, the Agree button. An alpha of 0.25 marks it
            // disabled and 1.0 restores it.
            alertDialog.getButton(-1).setEnabled(true);
            alertDialog.getButton(-1).setAlpha(1.0f);
        }
        else {
            alertDialog.getButton(-1).setEnabled(false);
            alertDialog.getButton(-1).setAlpha(0.25f);
        }
        // Restoring the marketing box fires its change listener, when one is attached, so
        // checkDisclaimerButtonState runs again with the restored value.
        final Bundle bundleExtra = this.getIntent().getBundleExtra("savedBundle");
        if (bundleExtra != null && bundleExtra.containsKey("locationChecked")) {
            marketingCheckBox.setChecked(bundleExtra.getBoolean("locationChecked"));
        }
    }

    private boolean checkDisclaimerButtonState(final List<CheckBox> list, final CheckBox thirdPartyCheckBox, final CheckBox personalDataCheckBox, final AlertDialog alertDialog) {

        // Agree is enabled only when the third party and personal data boxes are each checked or
        // left out of the list. For the GDPR list neither is listed, so Agree stays enabled
        // whatever is ticked.
        final boolean hasThirdPartyDataSharingChecked = this.hasThirdPartyDataSharingChecked(list, thirdPartyCheckBox);
        if (hasThirdPartyDataSharingChecked && this.haspersonalDataCollectionChecked(list, personalDataCheckBox)) {
            alertDialog.getButton(-1).setEnabled(true);
            alertDialog.getButton(-1).setAlpha(1.0f);
        }
        else {
            alertDialog.getButton(-1).setEnabled(false);
            alertDialog.getButton(-1).setAlpha(0.25f);
        }
        boolean allChecked = true;
        // The return value ticks allCheckBox only when every non-null listed box is checked. One
        // unchecked optional box is enough to clear it.
        for (final CheckBox item : list) {
            if (item != null && !item.isChecked()) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    private boolean haspersonalDataCollectionChecked(final List<CheckBox> list, final CheckBox checkBox) {
        // Treats a box that is not in the list as satisfied, so only boxes actually shown can
        // block agreement.
        return checkBox.isChecked() || !list.contains(checkBox);
    }

    private boolean hasAgeChecked(final List<CheckBox> list, final CheckBox checkBox) {
        return checkBox.isChecked() || !list.contains(checkBox);
    }

    private boolean hasThirdPartyDataSharingChecked(final List<CheckBox> list, final CheckBox checkBox) {
        return checkBox.isChecked() || !list.contains(checkBox);
    }

    private void sendUserAgreeStatusAndFinish(final List<CheckBox> list, final CheckBox marketingCheckBox, final CheckBox analyticsCheckBox) {
        UsabilityLogger.eventLogSendNow(null, "SBS3", "EBS11");
        // The analytics choice is stored in two places, the app's own switch and the Adobe
        // setting, and only when that box was part of the dialog.
        if (list.contains(analyticsCheckBox)) {
            AnalyticUtils.saveAnalyticsSwitchState(analyticsCheckBox.isChecked());
            AdobeAnalyticUtils.setAnalyticsStatus(analyticsCheckBox.isChecked());
        }
        if (list.contains(marketingCheckBox)) {
            VocNotification.Group.MARKETING.setEnable(marketingCheckBox.isChecked());
        }
        // The agreement is sent to the server only while an access token is held. Without one, the
        // local choices are still saved and the screen still closes.
        if (SamsungAccountUtil.getCurrentState(this.getApplicationContext()) == AccountState.GET_ACCESS_TOKEN_SUCCESS) {
            final Map<String, Object> params = new HashMap<>();
            params.put("eulaAgreement", Boolean.TRUE);
            if (list.contains(marketingCheckBox)) {
                // locationAgreement carries the marketing box state and is sent only when that box
                // was shown.
                params.put("locationAgreement", marketingCheckBox.isChecked());
            }
            ApiManagerImpl.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final List<Map<String, Object>> result) {
                    // Only a server response marks the user agreement and pushes notification
                    // settings. An exception is ignored, so neither happens then.
                    SamsungAnalyticsModule.setUserAgreement(true);
                    VocNotification.sendToServer(null);
                }

                @Override
                public void onException(final int transactionId, final VocEngine.RequestType requestType, final int statusCode, final int errorCode, final String errorMessage) {
                }

                @Override
                public void onUploadProgress(final int transactionId, final long uploaded, final long total) {
                }
            }, VocEngine.RequestType.EULA_AGREEMENT, params);
        }
        // Clears the country change mark and closes at once, without waiting for the EULA request,
        // which completes on its own listener.
        ConfigDataStore.setIsChangingCountry(false);
        this.finish();
    }

    private void restartApplication() {
        SCareLog.d(UserBlockActivity.S_TAG, "restart Acme Club.");
        // Uses the app's stored launch intent when checkLaunchIntent accepts it, and otherwise the
        // package's default launcher intent.
        final Intent intent = checkLaunchIntent() ? BaseApplication.Companion.appLaunchIntent() : getPackageManager().getLaunchIntentForPackage(getPackageName());
        // The flags start the app in a new task and clear any existing one, so the restarted app
        // does not return to the old back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activities are closed and the new launch is requested before System.exit(0) ends the
        // process, so the launch is already with the system when the process stops.
        finishAffinity();
        startActivity(intent);
        System.exit(0);
    }

    private boolean checkLaunchIntent() {
        final Intent appLaunchIntent = BaseApplication.Companion.appLaunchIntent();
        if (appLaunchIntent == null) {
            return false;
        }
        final String dataString = appLaunchIntent.getDataString();
        // With data, the intent is accepted only if the data contains contactUs. Without data, it
        // is accepted only if its action is APP_ERROR. For example, data that lacks contactUs is
        // rejected even when the action is APP_ERROR.
        return (!TextUtils.isEmpty(dataString) ? dataString.contains("contactUs") : "android.intent.action.APP_ERROR".equals(appLaunchIntent.getAction()));
    }

    private void saveInstanceState(final Bundle bundle) {
        // Saves only for the EULA flow when a location URL is configured and the tracked dialog
        // has a marketing checkbox. In every other case nothing is written, and nothing is
        // restored later.
        if (this.mHandleType == EULA_UPDATED && this.mShownDialog != null && !TextUtils.isEmpty(GlobalData.getLocationUrl()) && this.mShownDialog.findViewById(R.id.marketingCheckBox) != null) {
            bundle.putBoolean("locationChecked", ((CheckBox)this.mShownDialog.findViewById(R.id.marketingCheckBox)).isChecked());
        }
    }

    void startFinishProgressDialog() {
        // An indeterminate, non-cancelable spinner that blocks the screen until code dismisses it.
        final ProgressDialog progressDlg = new ProgressDialog(this);
        progressDlg.setMessage(this.getResources().getString(R.string.please_wait));
        progressDlg.setIndeterminate(true);
        progressDlg.setCancelable(false);
        progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(final DialogInterface dialogInterface) {
                // The finish happens only when the dialog still reports showing and the activity
                // is alive, so a dismiss during teardown does not call finish again.
                if (progressDlg.isShowing() && !UserBlockActivity.this.isFinishing() && !UserBlockActivity.this.isDestroyed()) {
                    UserBlockActivity.this.mFinishByManual.set(true);
                    UserBlockActivity.this.finish();
                }
            }
        });
        progressDlg.show();
        // Replaces any earlier tracked dialog, so later dismiss calls reach only this spinner.
        this.mShownDialog = progressDlg;
    }

    void stopFinishProgressDialog() {
        // Dismisses only while the activity is alive. During teardown, onDestroy dismisses the
        // tracked dialog itself.
        if (this.mShownDialog != null && this.mShownDialog.isShowing() && !this.isFinishing() && !this.isDestroyed()) {
            this.mShownDialog.dismiss();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, including recreation, so isBlock reads false until the next
        // onCreate sets it again.
        UserBlockActivity.USER_BLOCK_SHOWN.set(false);
        SCareLog.d(UserBlockActivity.S_TAG, " onDestroy[" + this.hashCode() + "] : " + this.mHandleType);
        // Dismissing here keeps a still-showing dialog from outliving the activity window it is
        // attached to.
        if (this.mShownDialog != null && this.mShownDialog.isShowing()) {
            this.mShownDialog.dismiss();
        }
        // The pending activity is started only when a button or the progress dialog ended this
        // screen. Destruction for other reasons, such as recreation, does not start it.
        if (this.mFinishByManual.get()) {
            ViewUtils.startPendingActivity();
        }
    }

    private void showLeavingServiceDialog() {
        if (isFinishing())
            return;

        // The EULA agreement state is cleared before the dialog appears, so it is gone even if the
        // process ends before OK is pressed.
        CommonData.getInstance().clearEulaAgreeState();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The app name fills both slots of the description format.
        AlertDialog dialog = builder.setMessage(
                String.format(CommonData.getInstance().getAppContext().getString(R.string.leaving_service_processing_description),
                        CommonData.getInstance().getAppContext().getString(R.string.app_name), CommonData.getInstance().getAppContext().getString(R.string.app_name)))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                        if (am != null) {
                            // ActivityManager.clearApplicationUserData wipes the app's data and
                            // ends the app. When the service is unavailable, the fallback closes
                            // the task and kills the process without clearing data.
                            am.clearApplicationUserData();
                        } else {
                            ActivityCompat.finishAffinity(UserBlockActivity.this);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }).setCancelable(false).create();

        dialog.show();
        // Tracked so onDestroy dismisses it if the activity goes away while it is still showing.
        this.mShownDialog = dialog;
    }

    private void showBanUserDialog(String responseBody, boolean shouldFinish) {
    }
}
