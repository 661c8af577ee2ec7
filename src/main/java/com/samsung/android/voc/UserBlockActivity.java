/*
 * Turns a blockType integer from the launching or a new intent into one blocking action: a dialog,
 * an app restart, an account token refresh, or an immediate finish. handleBlockType stores the
 * type in mHandleType and branches on it. Dialog buttons end in finish, in finishAffinity followed
 * by a process kill, or in restartApplication, which exits the process. Type 6 builds an agreement
 * dialog whose check boxes depend on the configured country mode, gates its Agree button on the
 * required boxes and sends the EULA request. mShownDialog is shared by the country, agreement and
 * progress dialogs and is read when saving state and on destroy.
 */
package com.samsung.android.voc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.samsung.android.community.ui.forumchooser.RecentViewsPresenter;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.common.auth.AuthType;
import com.samsung.android.voc.data.common.auth.State;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.disclaimer.DisclaimerEvent;
import com.samsung.android.voc.libnetwork.auth.common.AuthManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.setting.permission.PermissionActivity;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class UserBlockActivity
 * Admin 에서 사용자를 차단하기고 기타(인증받지 않은 계정 사용) 이유로 서비스 사용 불가를 표시하는 Activity
 */
public class UserBlockActivity extends AppCompatActivity {

    /**
     * Holds the last dialog stored by the country-changed, agreement or progress code. A progress
     * dialog replaces the reference to a dialog shown before it.
     */
    private Dialog mShownDialog = null;
    /**
     * Stays 0 until handleBlockType reads a blockType. onNewIntent compares incoming types against
     * it, and saveInstanceState only acts when it is 6.
     */
    private int mHandleType = 0;

    /**
     * Picked in showAgreementDialog in this order: GDPR configuration first, then country KR, then
     * TR, else NON_GDPR.
     */
    public enum AgreementMode {
        GDPR, KOR, TUR, NON_GDPR
    }

    private static final String TAG = "UserBlockActivity";

    /**
     * Static, so it is shared by every instance in the process. onCreate sets it and onDestroy
     * clears it.
     */
    private static final AtomicBoolean USER_BLOCK_SHOWN = new AtomicBoolean(false);

    /**
     * Reports whether an instance has been created and not yet destroyed.
     */
    public static boolean isBlock() {
        return USER_BLOCK_SHOWN.get();
    }

    /**
     * Used only for the care token request sent from the country-changed dialog. Exceptions are
     * logged and then handled like the signed-out branch of the country-changed dialog.
     */
    private VocEngine.IListener mListener = new VocEngine.IListener() {
        @Override
        public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode,
                                     List<Map<String, Object>> responseBody) {
            Log.d(TAG, "onServerResponse, requestType=" + requestType.name() + ", statusCode=" + statusCode);
            // Only the care token response leads anywhere; other request types are logged and
            // ignored.
            switch (requestType) {
                case GET_ACCESS_TOKEN:
                    // Country-dependent data is dropped and the changing-country flag is set
                    // before restarting, so the restarted app starts without the old country's
                    // data. The progress dialog is dismissed first.
                    GlobalData.removeCountryDependentData();
                    GlobalData.setIsChangingCountry(true);
                    stopFinishProgressDialog();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // Posting to the main looper runs restartApplication on the UI thread 300 ms
                    // later, whichever thread delivered the callback.
                    handler.postDelayed(() -> restartApplication(), 300);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onException(int requestId, VocEngine.RequestType requestType, int statusCode, int exceptionCode,
                                String exception) {
            Log.e(TAG, "onException, requestType=" + requestType.name() + ", statusCode=" + statusCode
                    + ", errorCode=" + exceptionCode + ", errorMessage=" + exception);
            // A failed token request takes the same path as a successful one, so the user still
            // ends up restarting in the new country.
            GlobalData.removeCountryDependentData();
            GlobalData.setIsChangingCountry(true);
            stopFinishProgressDialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> restartApplication(), 300);
        }

        @Override
        public void onDownloadProgress(int requestId, long bytesDone, long bytesTotal) {
            // nothing to do.
        }

        @Override
        public void onUploadProgress(int requestId, long bytesDone, long bytesTotal) {
            // nothing to do.
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is requested on every SDK level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Log.d(TAG, "onCreate[" + hashCode() + "]");

        // Set before handleBlockType, so isBlock is already true while the chosen dialog is built.
        USER_BLOCK_SHOWN.set(true);

        // On a re-created activity this carries the saved check box states, which the agreement
        // dialog's show listener reads back. On first creation it is null.
        getIntent().putExtra("savedBundle", savedInstanceState);
        // 처리할 type 을 받자.
        handleBlockType(getIntent().getExtras());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing extra reads as 0, which the switch below ignores.
        int blockType = intent.getIntExtra("blockType", 0);

        Log.d(TAG, "onNewIntent[" + hashCode() + "] + // blockType : " + blockType);
        // 아래 타입이외는 새로 접수되었더라도 무시

        if (blockType == mHandleType) {
            // The same type as the one already handled is dropped, so a repeated intent does not
            // stack a second dialog.
            return;
        }

        // Only these types replace the current handling. For example, type 5 or 6 arriving here is
        // ignored. setIntent is not called, so getIntent() still returns the first intent.
        switch (blockType) {
            case 1:
            case 4:
            case 9:
            case 11:
            case 13:
            case 14:
            case 15:
                handleBlockType(intent.getExtras());
                break;
            default:
                return;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the framework has written its own state, adding the agreement check box
        // states when type 6 is active.
        saveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume[" + hashCode() + "]");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult[" + hashCode() + "]");

        // result of the add Samsung account request
        if (requestCode == 2000) {
            // Code 2000 is the only request code with its own handling; any other result is just
            // logged.
            Log.d(TAG, "addAccount resultCode : " + resultCode);
            // The restart exits the process, so the finish() below is skipped.
            if (resultCode == Activity.RESULT_OK) {
                restartApplication();
                return;
            } else if (resultCode == Activity.RESULT_CANCELED || resultCode == Activity.RESULT_FIRST_USER) {
                // On cancel or RESULT_FIRST_USER the stored account auth data is replaced with
                // null before the activity finishes.
                GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).updateData(null);
            }
        } else {
            Log.d(TAG, "Request : " + requestCode + " Result : " + resultCode);
        }
        // Reached for every result except RESULT_OK on request 2000.
        finish();
    }

    /**
     * A null bundle or a bundle without blockType finishes the activity at once and leaves
     * mHandleType unchanged.
     */
    private void handleBlockType(Bundle bundle) {
        if (bundle == null) {
            Log.d(TAG, "Bundle is null");
            finish();
            return;
        }

        if (!bundle.containsKey("blockType")) {
            Log.d(TAG, "Don`t contains block type");
            finish();
            return;
        }

        mHandleType = bundle.getInt("blockType");
        Log.d(TAG, "blockType = " + mHandleType);

        // The type is recorded first, so saveInstanceState and onNewIntent see it even when no
        // dialog is shown.
        if (isFinishing() || isDestroyed())
            return;

        // Types 2 and 3 finish silently. 0, 7 and any unlisted value reach the default and also
        // finish.
        switch (mHandleType) {
            case 4: // server maintenance
                // With both times present, the window is added on a new line as two
                // epoch-millisecond values formatted in the default time zone as year-month-day
                // hour:minute, joined by " ~ ". Without them the placeholder gets an empty string
                // and every colon in the message is removed, not only the first.
                String sErrorMsg = "";

                // 점검 시간이 전해진 경우
                if (bundle.containsKey("startTime") && bundle.containsKey("endTime")) {
                    long startTime = bundle.getLong("startTime");
                    long endTime = bundle.getLong("endTime");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    sErrorMsg = String.format(getString(R.string.server_maintenance_msg),
                            "\n" + formatter.format(new Date(startTime)) + " ~ " + formatter.format(new Date(endTime)));
                } else {
                    // 점검 시간이 명시되지 않은 경우
                    sErrorMsg = String.format(getString(R.string.server_maintenance_msg), "").replace(":", "");
                }

                // usability log stop
                UsabilityLogger.stopUsabilityLogging();

                showServerMaintenanceDialog(sErrorMsg);

                break;
            case 1: // update required
                // usability log stop
                UsabilityLogger.stopUsabilityLogging();

                showForceUpdateDialog();
                break;
            // These types need no dialog; the activity just closes.
            case 2:
            case 3:
                finish();
                break;
            case 9: // not supported device
                // usability log stop
                UsabilityLogger.stopUsabilityLogging();
                // 지원하지 않는 Device 다이얼로그 출력
                DialogsCommon.showNotSupportedDeviceDialog(UserBlockActivity.this);
                break;
            case 12: // ask to add a Samsung account
                // A signed-in user gets no dialog here, and the activity stays open.
                if (!SamsungAccountUtil.isSignIn(getApplicationContext())) {
                    SamsungAccountHelper2.startAddSamsungAccountDialog(this);
                }
                break;
            case 10: // internal server error
                // An absent errorMessage becomes an empty string, so the dialog then shows only
                // the generic text and a trailing newline.
                showInternalServerErrorDialog(bundle.getString("errorMessage", ""));
                break;
            case 11: // restart
                restartApplication();
                break;
            case 5: // country changed
                // usability log stop
                UsabilityLogger.stopUsabilityLogging();
                // The dialog is shown before the recent views are deleted; the delete does not
                // wait for the dialog's button.
                showCountryChangedDialog();
                RecentViewsPresenter.deleteRecent(this);
                break;
            case 6: // show agreement
                showAgreementDialog();
                break;
            case 8: // refresh SA token
                // refreshSAToken shows the progress dialog as soon as it is called. The result is
                // observed on the main thread, where the progress dialog is dismissed and the
                // activity finishes whether the refresh worked or not.
                refreshSAToken().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Boolean isSuccess) -> {
                            Log.d(TAG, "refreshSAToken isSuccess : " + String.valueOf(isSuccess));
                            stopFinishProgressDialog();
                            finish();
                        });
                break;
            case 13: // customizing fail
                showCustomizingFailDialog();
                break;
            case 14: // GDPR frozen
                // usability log stop
                UsabilityLogger.stopUsabilityLogging();
                showGdprFrozenDialog();
                break;
            case 15: // GDPR deleted
                // usability log stop
                UsabilityLogger.stopUsabilityLogging();
                showGdprDeleteDialog();
                break;
            case 16: // banned user
                // shouldFinish defaults to false when absent, so the dialog's OK then only
                // finishes this activity.
                showBanUserDialog(bundle.getString("responseBody"), bundle.getBoolean("shouldFinish"));
                break;
            default:
                Log.d(TAG, "Not supported type : " + mHandleType);
                finish();
                break;
        }
    }

    /**
     * Returns a Single that emits true when the account token refresh reports SUCCESS and false
     * when it reports FAIL.
     */
    private Single<Boolean> refreshSAToken() {
        startFinishProgressDialog();
        return Single.create(emitter -> {
            // The event subscription is set up before the refresh is requested, so an event sent
            // in reply to the request is seen. Passing it to setDisposable ties its lifetime to
            // the Single, and disposing the Single also stops it.
            emitter.setDisposable(AuthManager.getInstance().getEventObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter(pair -> !emitter.isDisposed())
                    .filter(pair -> pair.first == AuthType.SA_TOKEN)
                    .filter(pair -> pair.second.first == State.SUCCESS || pair.second.first == State.FAIL)
                    .subscribe(pair -> {
                        Log.d(TAG, "refreshSAToken success");
                        emitter.onSuccess(pair.second.first == State.SUCCESS);
                    }, e -> Log.e(TAG, "refreshSAToken error\n" + e.getMessage(), e)));

            // If no account data is stored, a null token is passed to the refresh request.
            AccountData accountData = (AccountData) GlobalDataManager.getInstance()
                                    .getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
            String token = accountData != null ? accountData.mAccessToken : null;
            AuthManager.getInstance().requestRefreshSAToken(token);
        });
    }

    /**
     * Title and message are fixed English strings, not resources. The only button closes every
     * activity in the task affinity.
     */
    void showCustomizingFailDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Validation Failed")
                .setMessage("Can't customizing configuration. Please contact administrator.")
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finishAffinity alone leaves the process running, unlike the GDPR and
                        // update dialogs, which also kill it.
                        finishAffinity();
                    }
                }).create();
        dialog.show();
    }

    void showGdprFrozenDialog() {
        String url = "http://www.support-desk.example/request-desk";
        // The URL fills the resource's placeholder and is then found again by indexOf. For
        // example, if 12 characters come before it, every span covers 12 to 12 + url length.
        String alertMessage = String.format(getString(R.string.gdpr_frozen_msg), url);
        int startIndex = alertMessage.indexOf(url);
        int endIndex = startIndex + url.length();

        SpannableStringBuilder spannedString = SpannableStringBuilder.valueOf(alertMessage);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        };
        // Four spans share the same range: click opens the URL in a viewer activity, plus the
        // colour, bold and underline styling.
        spannedString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gdpr_frozen)), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(new UnderlineSpan(), startIndex, endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.gdpr_frozen_title))
                .setMessage(spannedString)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes the task's activities and then ends the process, so nothing of
                        // the app keeps running after OK.
                        finishAffinity();
                        Process.killProcess(Process.myPid());
                    }
                }).create();
        dialog.show();
        // The message view is looked up after show(), once the dialog content exists.
        // LinkMovementMethod is what makes the ClickableSpan react to taps.
        TextView textView = dialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    void showGdprDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.gdpr_delete_msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shared preferences are cleared off the main thread. The app restarts on
                        // the main thread whether the clear succeeds or fails.
                        GlobalData.clearSharedPreference()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Boolean isSuccess) -> {
                                    Log.d(TAG, "clearSharedPreference is success : " + isSuccess);
                                    restartApplication();
                                }, (Throwable throwable) -> {
                                    Log.e(TAG, throwable.getMessage(), throwable);
                                    // restart Application anyway.
                                    restartApplication();
                                });
                    }
                }).create();
        dialog.show();
    }

    void showBanUserDialog(String responseBody, boolean shouldFinish) {
        // This default text stays when the body is empty, cannot be parsed, has no first ban
        // entry, or a ban field read throws.
        String message = getString(R.string.community_permanent_ban_message_without_reason);
        if (!TextUtils.isEmpty(responseBody)) {
            JSONObject banData = null;
            try {
                // Expected shape: an object whose "data" object holds a "bans" array. Only the
                // first element of that array is used.
                JSONObject jsonObject = new JSONObject(responseBody);
                if (jsonObject.has("data")) {
                    JSONObject innerJsonObject = jsonObject.getJSONObject("data");
                    if (innerJsonObject != null && innerJsonObject.has("bans")) {
                        JSONArray bansJsonArray = innerJsonObject.getJSONArray("bans");
                        // JSONArray.isNull is also true for an index past the end, so an empty
                        // bans array leaves banData null.
                        if (bansJsonArray != null && !bansJsonArray.isNull(0)) {
                            banData = (JSONObject) bansJsonArray.get(0);
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            if (banData != null) {
                try {
                    // Missing fields default to a permanent ban, an end time of -1 and no reason.
                    boolean isPermanentBan = true;
                    if (banData.has("isPermanentBan")) {
                        isPermanentBan = banData.getBoolean("isPermanentBan");
                    }

                    long banEndTime = -1;
                    if (banData.has("banEndTime")) {
                        banEndTime = banData.getLong("banEndTime");
                    }

                    String responseMessage = null;
                    if (banData.has("responseMessage")) {
                        responseMessage = banData.getString("responseMessage");
                    }

                    // Four texts are possible: permanent or timed, each with or without a reason.
                    // A reason is appended after a blank line.
                    if (isPermanentBan) {
                        if (TextUtils.isEmpty(responseMessage)) {
                            message = getString(R.string.community_permanent_ban_message_without_reason);
                        } else {
                            message = getString(R.string.community_permanent_ban_message_with_reason);
                            message = message + "\n\n" + responseMessage;
                        }
                    } else {
                        // The pattern ends with a space, so the formatted end time carries a
                        // trailing blank into the resource string.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
                        if (TextUtils.isEmpty(responseMessage)) {
                            message = String.format(getString(R.string.community_ban_message_without_reason),
                                    formatter.format(new Date(banEndTime)));
                        } else {
                            message = String.format(getString(R.string.community_ban_message_with_reason),
                                    formatter.format(new Date(banEndTime)));
                            message = message + "\n\n" + responseMessage;
                        }
                    }
                } catch (JSONException e) {
                    // The getters throw before message is reassigned, so a bad field keeps the
                    // default permanent-ban text.
                    Log.e(TAG, e.getMessage(), e);
                }
            } else {
                Log.e(TAG, "[showBanDialog] banData is null");
            }
        } else {
            Log.e(TAG, "[showBanDialog] responseBody is empty");
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.community_ban_dialog_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // With shouldFinish the whole app is closed and its process killed.
                        // Otherwise only this activity finishes.
                        if (shouldFinish) {
                            finishAffinity();
                            Process.killProcess(Process.myPid());
                        } else {
                            finish();
                        }
                    }
                })
                .show();
    }

    void showInternalServerErrorDialog(String errorMsg) {
        String sMsg = getString(R.string.internal_server_error_msg);
        // An empty errorMsg still adds the newline.
        sMsg += "\n" + errorMsg;

        // The only cancelable dialog here; back and OK both end in finish().
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.internal_server_error_title)
                .setMessage(sMsg)
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // 종료
                        finish();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 종료
                        finish();
                    }
                }).create();
        dialog.show();
    }

    private void showForceUpdateDialog() {
        // Returns early when the activity is already finishing, for example after a second intent.
        if (isFinishing()) {
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(VocApplication.getVocApplication().getString(R.string.update_message))
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Opens the store update link first. Both buttons then finish the task
                        // affinity and kill the process, so the app cannot be used without
                        // updating.
                        Utility.deepLinkOpenGalaxyAppsForUpdate(UserBlockActivity.this);
                        ActivityCompat.finishAffinity(UserBlockActivity.this);
                        Process.killProcess(Process.myPid());
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ActivityCompat.finishAffinity(UserBlockActivity.this);
                        Process.killProcess(Process.myPid());
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Not cancelable, so OK, which closes the task and kills the process, is the only way out.
     */
    private void showServerMaintenanceDialog(String sMessage) {
        if (isFinishing()) {
            return;
        }

        AlertDialog dialog = (new AlertDialog.Builder(this)
                .setTitle(R.string.server_maintenance_title)
                .setMessage(sMessage)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.finishAffinity(UserBlockActivity.this);
                        Process.killProcess(Process.myPid());
                    }
                })
                .setCancelable(false)
                .show());
    }

    private void showCountryChangedDialog() {
        if (isFinishing()) {
            return;
        }

        // The reference is stored so onDestroy can dismiss it. A later progress dialog replaces
        // it.
        mShownDialog = new AlertDialog.Builder(this).setMessage(getString(R.string.setting_country_updated))
                .setPositiveButton(R.string.ok, new Dialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // types except all data removal case
                switch (SamsungAccountUtil.getCurrentState(getApplicationContext())) {
                    // With a valid access token, a new care token is requested under the new
                    // country. mListener then restarts the app whether the request succeeds or
                    // fails.
                    case GET_ACCESS_TOKEN_SUCCESS:
                        startFinishProgressDialog();
                        ApiManager.getInstance().requestCreateCareToken(mListener, true);
                        break;
                    // Without a usable account there is no token to request, so the data is
                    // cleared and the app restarts after 300 ms.
                    case LOG_OUT:
                    case UNVERIFIED_ACCOUNT:
                    case ACCOUNT_DATA_IS_EMPTY:
                        GlobalData.removeCountryDependentData();
                        GlobalData.setIsChangingCountry(true);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> {
                            restartApplication();
                        }, 300);
                        break;
                    // For any other account state the button only dismisses the dialog, and the
                    // activity stays open.
                    default:
                        break;
                }
            }
        }).setCancelable(false).show();
    }

    private void showAgreementDialog() {
        if (isFinishing())
            return;

        // Inflated without a parent because AlertDialog attaches the view itself.
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_eula_configured, null);

        // initialize messages
        TextView descriptionTextView = dialogView.findViewById(R.id.description);
        CheckBox mandatoryEulaCheckBox = dialogView.findViewById(R.id.eula_agreement_checkbox);
        CheckBox mandatoryPpCheckBox = dialogView.findViewById(R.id.pp_agreement_checkbox);
        CheckBox crossBorderCheckBox = dialogView.findViewById(R.id.cross_border_transfer_checkbox);
        CheckBox txAgreeMarketingCheckBox = dialogView.findViewById(R.id.sharing_agreement_checkbox);
        CheckBox txAgreeLocationCheckBox = dialogView.findViewById(R.id.location_agreement_checkbox);
        CheckBox selectAllCheckBox = dialogView.findViewById(R.id.checkbox_select_all);

        // set texts
        AgreementMode agreementMode;
        // The configuration manager is looked up for each check. The first match wins, so a GDPR
        // configuration wins over the KR or TR country codes.
        if (((ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA))
                .isGDPR()) {
            agreementMode = AgreementMode.GDPR;
        } else if (((ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA))
                .sameCountry("KR")) {
            agreementMode = AgreementMode.KOR;
        } else if (((ConfigurationDataManager) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA))
                .sameCountry("TR")) {
            agreementMode = AgreementMode.TUR;
        } else {
            agreementMode = AgreementMode.NON_GDPR;
        }

        // checkbox -> whether it is required to accept
        Map<CheckBox, Boolean> agreementMap = new HashMap<>();

        // The order of the terms passed sets which marked span opens which term. The first term
        // goes with the first marker pair, and so on.
        switch (agreementMode) {
            case GDPR:
                descriptionTextView.setText(getClickableTextEu(R.string.mandatory_agreement_for_eu_user, DisclaimerEvent.TERM.PP, DisclaimerEvent.TERM.TERMS_CONDITIONS));
                break;
            case NON_GDPR:
                descriptionTextView.setText(getClickableTextEu(R.string.mandatory_agreement_for_non_eu_user, DisclaimerEvent.TERM.TERMS_CONDITIONS, DisclaimerEvent.TERM.PP));
                break;
            case KOR:
                descriptionTextView.setText(getClickableTextEu(R.string.mandatory_agreement_for_kor_user, DisclaimerEvent.TERM.TERMS_CONDITIONS, DisclaimerEvent.TERM.PP, DisclaimerEvent.TERM.PERMISSIONS));
                break;
            case TUR:
                descriptionTextView.setText(getString(R.string.account_agreement_message));
                // Only TUR adds required boxes: EULA, privacy policy, cross-border transfer and
                // sharing. The other modes put their terms in the clickable description text.
                agreementMap.put(mandatoryEulaCheckBox, true);
                agreementMap.put(mandatoryPpCheckBox, true);
                agreementMap.put(crossBorderCheckBox, true);
                agreementMap.put(txAgreeMarketingCheckBox, true);
                break;
            default:
                break;
        }

        descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Added after the switch so every mode has the location box as an optional entry. GDPR,
        // NON_GDPR and KOR therefore end up with exactly one map entry.
        agreementMap.put(txAgreeLocationCheckBox, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.data_collection));
        builder.setView(dialogView);
        builder.setPositiveButton(getString(R.string.agree),
                (DialogInterface dialog, int which) -> {
                    // Without a network, neither the request nor finish() runs.
                    if (!Utility.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialog(this);
                        return;
                    }
                    // The usability event is sent before the request, so it is logged even when
                    // the account state skips the request.
                    UsabilityLogger.eventLogSendNow("SBS3", "EBS11", null);
                    // The request is only sent when an access token is available. finish() below
                    // still runs in every account state.
                    switch (SamsungAccountUtil.getCurrentState(getApplicationContext())) {
                        case GET_ACCESS_TOKEN_SUCCESS:
                            Map<String, Object> requestBodyParam = new HashMap<>();
                            // eulaAgreement is always true here because the button only enables
                            // once every required box is checked.
                            requestBodyParam.put("eulaAgreement", true);
                            if (agreementMap.containsKey(txAgreeLocationCheckBox)) {
                                requestBodyParam.put("locationAgreement", txAgreeLocationCheckBox.isChecked());
                            } else {
                                requestBodyParam.put("locationAgreement", true);
                            }
                            // The location check box is handed over as the box whose state sets
                            // the marketing notification group and toast wording.
                            EulaAgreementRequestListener mEulaAgreementRequestListener =
                                    new EulaAgreementRequestListener(this, txAgreeLocationCheckBox);
                            ApiManager.getInstance().request(mEulaAgreementRequestListener, VocEngine.RequestType.EULA_AGREEMENT, requestBodyParam);
                            break;
                        default:
                            break;
                    }
                    // The activity closes right after the request is queued; the listener keeps a
                    // reference to it for the response.
                    finish();
                });

        builder.setNegativeButton(R.string.cancel,
                (DialogInterface dialog, int which) -> {
                    // Declining closes the task and kills the process, so the app cannot be used
                    // without agreeing.
                    finishAffinity();
                    Process.killProcess(Process.myPid());
                });

        builder.setCancelable(false);
        AlertDialog dialog = builder.create();

        // make button toggled
        CompoundButton.OnCheckedChangeListener listener =
                (CompoundButton buttonView, boolean isChecked) -> {
                    // Recounts from scratch on each change. For example, in TUR with 3 of the 4
                    // required boxes checked, Agree stays disabled. Select-all is only checked
                    // when all 5 entries, including the optional location box, are checked.
                    int selectedCheckBox = 0;
                    int checkBoxRequiredToAccept = 0;
                    boolean isAllButtonToggled = true;

                    for (CheckBox checkBox : agreementMap.keySet()) {
                        // findViewById returns null when the layout lacks a box, and HashMap
                        // accepts one null key, so null entries are skipped.
                        if (checkBox == null)
                            continue;

                        if (!checkBox.isChecked()) {
                            isAllButtonToggled = false;
                        }

                        if (agreementMap.get(checkBox)) {
                            checkBoxRequiredToAccept++;
                            if (checkBox.isChecked())
                                selectedCheckBox++;
                        }
                    }

                    // setChecked here fires no click listener, so it does not loop back into the
                    // select-all handler below.
                    selectAllCheckBox.setChecked(isAllButtonToggled);

                    if (checkBoxRequiredToAccept == selectedCheckBox) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    } else {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                    }
                };
        // With only the optional location entry there is nothing to select together, so the
        // divider is hidden.
        if (agreementMap.size() <= 1) {
            View dividerView = dialogView.findViewById(R.id.select_all_divider);
            dividerView.setVisibility(View.GONE);
        }

        // Only boxes present in the map drive the counts and the Agree button.
        if (agreementMap.containsKey(mandatoryEulaCheckBox)) {
            mandatoryEulaCheckBox.setOnCheckedChangeListener(listener);
        }
        if (agreementMap.containsKey(mandatoryPpCheckBox)) {
            mandatoryPpCheckBox.setOnCheckedChangeListener(listener);
        }
        if (agreementMap.containsKey(crossBorderCheckBox)) {
            crossBorderCheckBox.setOnCheckedChangeListener(listener);
        }
        if (agreementMap.containsKey(txAgreeMarketingCheckBox)) {
            txAgreeMarketingCheckBox.setOnCheckedChangeListener(listener);
        }
        if (agreementMap.containsKey(txAgreeLocationCheckBox)) {
            txAgreeLocationCheckBox.setOnCheckedChangeListener(listener);
        }

        // select all button, set all other buttons toggled
        selectAllCheckBox.setOnClickListener((View v) -> {
            // This is a click listener, not a checked-change listener, so it runs only on a user
            // tap. Each setChecked below fires the change listener, which recomputes the button
            // state.
            boolean isToggled = selectAllCheckBox.isChecked();

            for (CheckBox checkBox : agreementMap.keySet()) {
                if (checkBox == null)
                    continue;

                checkBox.setChecked(isToggled);
            }
        });

        // Shared by the EULA, cross-border and sharing texts. All three open the EULA URL with the
        // cross-border title.
        View.OnClickListener leftClickListener = (View v) -> {
            if (!Utility.isNetworkAvailable()) {
                DialogsCommon.showNetworkErrorDialog(UserBlockActivity.this);
                return;
            }

            // A null EULA URL shows the server error dialog instead of opening a page.
            if (GlobalData.getEulaUrl() != null) {
                Utility.openWebPage(this, GlobalData.getEulaUrl(), getString(R.string.cross_border_text_transfer), false);
            } else {
                DialogsCommon.showServerErrorDialog(UserBlockActivity.this);
            }
        };

        if (agreementMap.containsKey(mandatoryEulaCheckBox)) {
            ViewGroup eulaAgreementViewGroup = dialogView.findViewById(R.id.eula_agreement);
            TextView eulaTextView = dialogView.findViewById(R.id.eula_text);
            eulaAgreementViewGroup.setVisibility(View.VISIBLE);
            eulaTextView.setPaintFlags(eulaTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            eulaTextView.setOnClickListener(leftClickListener);
        }

        if (agreementMap.containsKey(mandatoryPpCheckBox)) {
            ViewGroup ppAgreementViewGroup = dialogView.findViewById(R.id.pp_agreement);
            TextView ppTextView = dialogView.findViewById(R.id.pp_text);

            ppAgreementViewGroup.setVisibility(View.VISIBLE);
            ppTextView.setPaintFlags(ppTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Unlike the other term texts, this one opens the privacy policy URL under the privacy
            // policy title.
            ppTextView.setOnClickListener((View v) -> {
                if (!Utility.isNetworkAvailable()) {
                    DialogsCommon.showNetworkErrorDialog(UserBlockActivity.this);
                    return;
                }
                Utility.openWebPage(this,
                        GlobalData.getPrivacyPolicyAgreementUrl(),
                        getString(R.string.eula_pp_title),
                        false);
            });
        }

        if (agreementMap.containsKey(crossBorderCheckBox)) {
            ViewGroup crossBorderTransferAgreementViewGroup = dialogView.findViewById(R.id.cross_border_transfer_agreement);
            TextView crossBorderTransferTextView = dialogView.findViewById(R.id.cross_border_transfer_text);
            crossBorderTransferAgreementViewGroup.setVisibility(View.VISIBLE);
            crossBorderTransferTextView.setPaintFlags(crossBorderTransferTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            crossBorderTransferTextView.setOnClickListener(leftClickListener);
        }

        if (agreementMap.containsKey(txAgreeMarketingCheckBox)) {
            ViewGroup txAgreeMarketingAgreementViewGroup = dialogView.findViewById(R.id.sharing_agreement);
            TextView txAgreeMarketingTextView = dialogView.findViewById(R.id.sharing_text);

            txAgreeMarketingAgreementViewGroup.setVisibility(View.VISIBLE);
            txAgreeMarketingTextView.setPaintFlags(txAgreeMarketingTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txAgreeMarketingTextView.setOnClickListener(leftClickListener);
        }

        if (agreementMap.containsKey(txAgreeLocationCheckBox)) {
            ViewGroup marketingAgreementViewGroup = dialogView.findViewById(R.id.location_agreement);
            TextView marketingTextView = dialogView.findViewById(R.id.location_text);

            marketingAgreementViewGroup.setVisibility(View.VISIBLE);
            // Tapping the location text toggles its box, which triggers the counting listener like
            // a direct tap.
            marketingTextView.setOnClickListener((View v) -> txAgreeLocationCheckBox.setChecked(!txAgreeLocationCheckBox.isChecked()));
        }

        // If required agreement exist, set agreement button not clickable.
        dialog.setOnShowListener((DialogInterface dialogInterface) -> {
            // getButton only works once the dialog is showing, so Agree is disabled here. It is
            // done before the saved states are restored, so that restored checks can enable it
            // again through the change listener.
            boolean isAgreementRequired = false;
            for (boolean isRequired : agreementMap.values()) {
                if (isRequired) {
                    isAgreementRequired = true;
                    break;
                }
            }

            if (isAgreementRequired) {
                final AlertDialog alertDialog = (AlertDialog) dialogInterface;
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            }

            // This is the bundle put into the launching intent in onCreate. It is null on first
            // launch, and then nothing is restored.
            Bundle bundle = getIntent().getBundleExtra("savedBundle");

            // Only the EULA, privacy policy and location states are restored, matching the keys
            // saveInstanceState writes.
            if (bundle != null) {
                if (bundle.containsKey("eulaChecked")) {
                    mandatoryEulaCheckBox.setChecked(bundle.getBoolean("eulaChecked"));
                }

                if (bundle.containsKey("ppChecked")) {
                    mandatoryPpCheckBox.setChecked(bundle.getBoolean("ppChecked"));
                }

                if (bundle.containsKey("locationChecked")) {
                    txAgreeLocationCheckBox.setChecked(bundle.getBoolean("locationChecked"));
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Set after show() so saveInstanceState can find the check boxes through this dialog.
        mShownDialog = dialog;
        UsabilityLogger.pageLogSendNow("SBS3", null);
    }

    // builds text where each %1$s..%2$s style marked part is clickable and opens the given term
    private CharSequence getClickableTextEu(int resId, DisclaimerEvent.TERM... terms) {
        // Null or no terms yield an empty text even when the resource has content.
        if (terms == null || terms.length == 0) {
            return "";
        }

        // Each term owns one start/end marker pair, so at most three terms have a pair.
        final String[][] format = new String[][]{{"%1$s", "%2$s"}, {"%3$s", "%4$s"}, {"%5$s", "%6$s"}};
        // Every marker is four characters long, so one length skips any marker.
        final int indicatorLength = format[0][0].length();
        String text = getString(resId);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int from = 0;
        // Example: for "Read %1$sTerms%2$s and %3$sPrivacy%4$s." with two terms, pass one finds 5
        // and 14, appends "Read ", spans "Terms" and moves from to 18. Pass two finds 23 and 34,
        // appends " and ", spans "Privacy" and moves from to 38. The tail "." is appended after
        // the loop.
        for (int i = 0; i < terms.length; i++) {
            final DisclaimerEvent.TERM term = terms[i];
            // Fresh span objects are made for each term, since one span instance can only cover
            // one range in a builder.
            CharacterStyle[] spans = new CharacterStyle[]{new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Log.d("UserBlock", "CLICK");
                    onTermsClicked(term);
                }
            }, new StyleSpan(Typeface.BOLD)};
            String[] f = format[i];
            int start = text.indexOf(f[0], from);
            // The end marker is searched from the start of the text; each marker text is distinct,
            // so this still finds the right one.
            int end = text.indexOf(f[1]);
            // A missing marker stops the loop, and the rest of the text, raw markers included, is
            // appended after it.
            if (start < 0 || end < 0) {
                break;
            }
            builder.append(text.substring(from, start));
            String clickableString = text.substring(start + indicatorLength, end);
            int clickableStart = builder.length();
            builder.append(clickableString);
            for (CharacterStyle span : spans) {
                builder.setSpan(span, clickableStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end + indicatorLength;
        }

        builder.append(text.substring(from));

        return builder;
    }

    /**
     * Opens the link for a tapped term. Nothing happens except a log line when the configuration
     * or its terms are missing.
     */
    void onTermsClicked(DisclaimerEvent.TERM term) {
        ConfigurationDataManager dataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = dataManager.getData();
        if (configurationData != null && configurationData.getTerms() != null) {
            if (!Utility.isNetworkAvailable()) {
                DialogsCommon.showNetworkErrorDialog(this);
                return;
            }
            switch (term) {
                case PP:
                    // KR uses the agreement URL for privacy policy taps; other countries use the
                    // privacy policy URL.
                    if (dataManager.sameCountry("KR")) {
                        ActionLinkManager.performActionLinkUri(this, configurationData.getTerms().agreementURL());
                    } else {
                        ActionLinkManager.performActionLinkUri(this, configurationData.getTerms().ppURL());
                    }
                    break;
                // Terms, third-party sharing and data transfer all open the EULA URL.
                case TERMS_CONDITIONS:
                case THIRD_PARTY_DATA_SHARING:
                case DATA_TRANSFER:
                    ActionLinkManager.performActionLinkUri(this, configurationData.getTerms().eulaURL());
                    break;
                case PERMISSIONS:
                    ActionLinkManager.performActionLinkUri(this, PermissionActivity.createAcionLink(PermissionActivity.ButtonType.NONE));
                    break;
                default:
                    break;
            }
        } else {
            Log.d("UserBlock", "config terms null");
        }
    }

    private void restartApplication() {
        Log.d(TAG, "restart Example App.");
        Intent intent;
        // The application's stored launch intent is reused only when checkLaunchIntent accepts it.
        // Otherwise the package's launcher intent is used.
        if (checkLaunchIntent()) {
            intent = VocApplication.getVocApplication().getLaunchIntent();
        } else {
            PackageManager pm = getPackageManager();
            intent = pm.getLaunchIntentForPackage(getPackageName());
        }
        // The flags start the intent in a new, cleared task, so no old activities stay under the
        // restarted app.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activities are finished and the new one is started before System.exit ends the
        // current process.
        finishAffinity();
        startActivity(intent);
        System.exit(0);
    }

    /**
     * True when the stored launch intent's data contains "contactUs", or, when it has no data,
     * when its action is ACTION_APP_ERROR.
     */
    private boolean checkLaunchIntent() {
        Intent launchIntent = VocApplication.getVocApplication().getLaunchIntent();
        if (launchIntent == null)
            return false;

        String dataString = launchIntent.getDataString();
        // Non-empty data decides alone. For example, data without "contactUs" returns false even
        // when the action is ACTION_APP_ERROR.
        if (!TextUtils.isEmpty(dataString)) {
            return dataString.contains("contactUs");
        }

        if (Intent.ACTION_APP_ERROR.equals(launchIntent.getAction()))
            return true;

        return false;
    }

    private void saveInstanceState(Bundle outState) {
        // keep the agreement checkbox states of the shown agreement dialog
        if (mHandleType == 6 && mShownDialog != null) {
            // Each box is written only when the stored dialog contains it, so a non-agreement
            // dialog in mShownDialog writes nothing.
            if (mShownDialog.findViewById(R.id.eula_agreement_checkbox) != null) {
                boolean eulaChecked = ((CheckBox) mShownDialog.findViewById(R.id.eula_agreement_checkbox)).isChecked();
                outState.putBoolean("eulaChecked", eulaChecked);
            }
            ConfigurationDataManager dataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            // The privacy policy state is saved only when the configuration supports a privacy
            // policy and is not GDPR.
            if (dataManager.isPrivacyPolicySupported() && !dataManager.isGDPR()) {
                if (mShownDialog.findViewById(R.id.pp_agreement_checkbox) != null) {
                    boolean ppChecked = ((CheckBox) mShownDialog.findViewById(R.id.pp_agreement_checkbox)).isChecked();
                    outState.putBoolean("ppChecked", ppChecked);
                }
            }
            // The location state is saved only when a location URL is configured.
            if (!TextUtils.isEmpty(GlobalData.getLocationUrl())) {
                if (mShownDialog.findViewById(R.id.location_agreement_checkbox) != null) {
                    boolean locationChecked = ((CheckBox) mShownDialog.findViewById(R.id.location_agreement_checkbox)).isChecked();
                    outState.putBoolean("locationChecked", locationChecked);
                }
            }
        }
    }

    // show progress dialog
    void startFinishProgressDialog() {

        // Indeterminate and not cancelable, so only stopFinishProgressDialog or the activity's end
        // removes it.
        ProgressDialog progressDlg = new ProgressDialog(this);
        progressDlg.setMessage(getResources().getString(R.string.progressbar));
        progressDlg.setIndeterminate(true);
        progressDlg.setCancelable(false);
        // On dismiss, finish() is called only if the dialog still reports showing and the activity
        // is neither finishing nor destroyed.
        progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (progressDlg.isShowing() && !isFinishing() && !isDestroyed()) {
                    finish();
                }
            }
        });
        progressDlg.show();
        // Replaces any earlier dialog reference, so stopFinishProgressDialog dismisses this one.
        mShownDialog = progressDlg;
    }

    // stop progress dialog
    void stopFinishProgressDialog() {
        // Dismisses whatever mShownDialog holds, which is not always a progress dialog. Nothing
        // happens once the activity is finishing or destroyed.
        if (mShownDialog != null && mShownDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            mShownDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on every destroy, including a configuration-change re-creation; the new
        // instance's onCreate sets it again.
        USER_BLOCK_SHOWN.set(false);
        Log.d(TAG, " onDestroy[" + hashCode() + "] : " + mHandleType);

        // Dismissing here keeps the stored dialog from outliving the activity's window.
        if (mShownDialog != null && mShownDialog.isShowing()) {
            mShownDialog.dismiss();
        }
    }
}
