/*
 * Signs the user in to the club server with an account access token, then mirrors the result into
 * shared preferences and RxBus events. samsLogin picks the route. Where
 * PlatformUtils.isSamsungDevice() is false, SaSDKManager returns an auth code to
 * onResponseReceived, which trades it for an access token using the static state and code_verifier
 * made just before, and then calls pengtaiLogin. Otherwise an access-token activity is started for
 * result. pengtaiLogin posts to the club server, updatePolicyTime records policy consent, and only
 * its success runs synchronizedUserLoginStatus. One shared instance holds the current activity and
 * progress dialog, so samsLogin must run before the SDK callback for the dialog to exist.
 */
package com.samsung.android.voc.club.ui.login.manager;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sybebex.app.signin.sasdk.core.SaSDKManager;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.SignLoginUpdateBean;
import com.samsung.android.voc.club.bean.login.PhoneBindingEvent;
import com.samsung.android.voc.club.bean.login.PhoneBindingStatusBean;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.bean.login.TermOfServiceEvent;
import com.samsung.android.voc.club.bean.login.TokenrefreshBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.http.ApiService;
import com.samsung.android.voc.club.common.http.HttpManager;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.BindingActivity;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.MetaDataManager;
import com.samsung.android.voc.club.ui.main.home.ShowGlobalDialogUtil;
import com.samsung.android.voc.club.utils.AnalyticsUtils;
import com.samsung.android.voc.club.utils.NotificationUtil;
import com.samsung.android.voc.club.utils.OkHttp3Utils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.account.AccountConst;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.data.GlobalData;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.gethelp.common.util.AnalyticUtils;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements ISaSDKResponse so that SaSDKManager and MetaDataManager, which both get this instance
 * in startSaSDKForSignIn, can deliver sign-in results to onResponseReceived.
 */
public class SamsLoginManager implements ISaSDKResponse {


    /**
     * Lazily created by getInstance and never reset, so the activity and dialog fields below
     * outlive any single login attempt.
     */
    private static SamsLoginManager mSamsLoginManager = null;
    /**
     * Eleven field names sent as the "additional" extra by tryGetAccountInfo, while
     * startGetAccessTokenActivity asks for only user_id and api_server_url.
     */
    private static final String[] FULL_SA_ADDITIONAL = new String[] {
            "user_id", "birthday", "email_id", "mcc",
            "server_url", "cc", "api_server_url", "auth_server_url",
            "device_physical_address_text", "login_id", "login_id_type"
    };
    /**
     * Created on first use by getApiService and reused by updatePolicyTime and getNewToken.
     */
    private ApiService apiService;
    /**
     * Set to a fixed value in startSaSDKForSignIn and sent again as physical_address_text in the
     * token exchange, so the sign-in bundle and the token request carry the same value; null until
     * the first SDK sign-in.
     */
    private String Replaceable_Address = null;
    /**
     * Static and rebuilt on every SDK sign-in (50 characters); the token exchange in
     * onResponseReceived sends whatever value is current, so a second sign-in started before the
     * first callback replaces the verifier the first auth code was issued for.
     */
    private static String code_verifier;
    /**
     * Static 20-character value rebuilt on every SDK sign-in and given both to MetaDataManager and
     * to the SDK bundle.
     */
    public static String state;
    /**
     * Set by samsLogin and cleared by clearMembers; every callback that toasts, logs analytics or
     * starts the club login first checks it for null and isFinishing.
     */
    private Activity mActivity;

    /**
     * Created by samsLogin but not shown there; onResponseReceived shows it through
     * startProgressBar, and stopProgressBar sets it to null, so later start calls do nothing until
     * the next samsLogin.
     */
    private ProgressDialog mProgressBar;

    /**
     * Shows the dialog only when one exists, it is not already visibly showing, and its owner
     * activity is alive, since a dialog cannot be attached to the window of a finishing activity.
     */
    public void startProgressBar() {
        if (null == mProgressBar) {
            return;
        }

        if (isProgressBarDo()) {
            return;
        }

        Activity activity = mProgressBar.getOwnerActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }
        safeShowDialog(mProgressBar);
    }

    /**
     * Dismisses only when the owner activity is still alive, but drops the reference in every
     * case, including when the dialog was left undismissed because its owner was finishing.
     */
    public void stopProgressBar() {
        if (mProgressBar != null && mProgressBar.isShowing()) {
            Activity activity = mProgressBar.getOwnerActivity();
            if (null != activity && !activity.isFinishing()) {
                safeCloseDialog(mProgressBar);
            }
        }
        mProgressBar = null;
    }

    /**
     * Counts the dialog as shown only when it is showing and its owner activity exists and is not
     * finishing; a showing dialog of a finishing activity reports false.
     */
    public boolean isProgressBarDo() {
        if (null == mProgressBar) {
            return false;
        }

        if (mProgressBar.isShowing()) {
            Activity activity = mProgressBar.getOwnerActivity();
            if (null != activity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    private MetaDataManager myMetaDataManager;

    /**
     * Private so getInstance is the only way to obtain the shared instance.
     */
    private SamsLoginManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two racing threads from each creating one.
     */
    public static SamsLoginManager getInstance() {
        if (null == mSamsLoginManager) {
            synchronized (SamsLoginManager.class) {
                if (null == mSamsLoginManager) {
                    mSamsLoginManager = new SamsLoginManager();
                }
            }
        }
        return mSamsLoginManager;
    }

    /**
     * After this, callbacks skip their toasts and analytics, and onResponseReceived no longer
     * hands the access token to pengtaiLogin, because all of them test mActivity for null first.
     */
    public void clearMembers() {
        mActivity = null;
    }

    /**
     * A null or finishing activity returns at once without touching any field.
     */
    public void samsLogin(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        // The old dialog is dismissed before the field is replaced, otherwise it would stay on
        // screen with nothing left holding a reference to it.
        if (mProgressBar != null && mProgressBar.isShowing()) {
            Activity ac = mProgressBar.getOwnerActivity();
            if (null != ac && !ac.isFinishing()) {
                mProgressBar.dismiss();
            }
        }
        mProgressBar = new ProgressDialog(activity);
        mProgressBar.setOwnerActivity(activity);
        mProgressBar.setMessage(activity.getString(R.string.club_login_doing));
        // Not cancelable, so the back key cannot close it; only stopProgressBar does.
        mProgressBar.setCancelable(false);
        // Devices where isSamsungDevice is false go through the SDK browser flow; other devices
        // use the on-device account, first asking to add one when none is signed in.
        if (!PlatformUtils.isSamsungDevice()) {
            startSaSDKForSignIn(activity);
        } else {
            if (isSamsLogin()) {
                startGetAccessTokenActivity(activity);
            } else {
                SamsungAccountUtils.startAddSamsungAccountActivity(activity);
            }
        }
    }

    /**
     * Reads sign-in state from SamsungAccountManager; samsLogin uses it to choose between
     * requesting a token and adding an account.
     */
    public boolean isSamsLogin() {
        return SamsungAccountManager.getInstance().isSignIn();
    }

    /**
     * 记录登录时间
     */
    public void recordLogin() {
        // Tells the server the stored token has just been used; the response body is only logged
        // and a failed request is ignored.
        String url = CommonConfig.BASE_URL_V2 + "login/logintimerefresh";
        String token = LoginUtils.getUserToken(ClubController.getContext());
        // A null or blank token sends nothing and also skips the client id refresh below.
        if (token == null || "".equals(token.trim())) {
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            OkHttp3Utils.doLoginPost(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        String loginRecord = body.string();
                        if (loginRecord != null) {
                            SCareLog.d("record login String = " + loginRecord);
                        }
                    }
                    // Closing the response releases its connection after the body has been read.
                    response.close();
                }
            });
            // Runs as soon as the request is handed to OkHttp3Utils, without waiting for its
            // result.
            NotificationUtil.clientIdRefresh("");
        }
    }

    /**
     * 是否绑定手机号
     */
    public void isPhoneBinding() {
        // Asks the server whether a phone number is bound to the stored token. Each path posts one
        // PhoneBindingEvent: status true with the binding flag only when the server status is
        // true, code is 0 and "data" parses; status false with an error text otherwise. A blank
        // token posts nothing.
        String url = CommonConfig.BASE_URL_V2 + "post/gethasauth";
        String token = LoginUtils.getUserToken(ClubController.getContext());
        if (token == null || "".equals(token.trim())) {
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            OkHttp3Utils.doLoginPost(url, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    PhoneBindingEvent phoneBindingEvent = new PhoneBindingEvent();
                    phoneBindingEvent.setStatus(false);
                    phoneBindingEvent.setErrorString("验证手机号失败");
                    RxBus.getDefault().post(phoneBindingEvent);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    PhoneBindingEvent phoneBindingEvent = new PhoneBindingEvent();
                    try {
                        ResponseBody body = response.body();
                        if (response.isSuccessful() && body != null) {
                            String myData = body.string();
                            if (myData != null) {
                                Gson gson = new GsonBuilder().create();
                                // The body is parsed twice: Gson reads status, code and error, and
                                // the JSONObject extracts the raw "data" text for a second Gson
                                // parse into PhoneBindingStatusBean.
                                ResponseData resp = gson.fromJson(myData, ResponseData.class);
                                JSONObject object = new JSONObject(myData);
                                if (resp.getCode() == -300) {
                                    //此时token已经过期了 需要重新获取token
                                    getNewToken();
                                    phoneBindingEvent.setStatus(false);
                                    phoneBindingEvent.setErrorString("验证手机号失败");
                                    RxBus.getDefault().post(phoneBindingEvent);
                                } else {
                                    if (resp.getStatus()) {
                                        if (resp.getCode() == 0) {
                                            PhoneBindingStatusBean phoneBindingBean = gson.fromJson(object.getString("data"), PhoneBindingStatusBean.class);
                                            if (phoneBindingBean != null) {
                                                phoneBindingEvent.setStatus(true);
                                                phoneBindingEvent.setBinding(phoneBindingBean.isHasmobile());
                                                RxBus.getDefault().post(phoneBindingEvent);
                                            } else {
                                                postEvent(false, resp.getError(), phoneBindingEvent);
                                            }
                                        } else {
                                            postEvent(false, resp.getError(), phoneBindingEvent);
                                        }
                                    } else {
                                        postEvent(false, resp.getError(), phoneBindingEvent);
                                    }
                                }
                            } else {
                                postEvent(false, "验证手机号失败", phoneBindingEvent);
                            }
                        } else {
                            postEvent(false, "验证手机号失败", phoneBindingEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        postEvent(false, "验证手机号失败", phoneBindingEvent);
                    }
                }
            });
        }
    }

    /**
     * Fills the shared fields of the event and posts it, so every failure branch in isPhoneBinding
     * reports the same way.
     */
    private void postEvent(boolean isSuccess, String errStr, PhoneBindingEvent phoneBindingEvent) {
        phoneBindingEvent.setStatus(isSuccess);
        phoneBindingEvent.setErrorString(errStr);
        RxBus.getDefault().post(phoneBindingEvent);
    }

    /**
     * Sends the account access token, its API server URL, a push registration id and device fields
     * to the club login endpoint. The id falls back from the default preferences key "sppId" to
     * the club key "key_spp_reg_id" and then to CommonConfig.SppRegId, a null or blank value
     * counting as missing at each step.
     */
    public void pengtaiLogin(Activity activity, String accessToken, String api_server_url) {
        String sppId = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getString("sppId", null);
        if (sppId == null || sppId.trim().equals("")) {
            sppId = SharedPreferencesUtils.getString(ClubController.getContext(), "key_spp_reg_id", "");
        }
        if (sppId == null || sppId.trim().equals("")) {
            sppId = CommonConfig.SppRegId;
        }
        String url = CommonConfig.BASE_URL_V2 + "login/samsunglogin";
        Map<String, String> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("api_server_url", api_server_url);
        params.put("cid", sppId);
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("version", Build.VERSION.RELEASE);
        // A null header value becomes an empty string, so the BuyerCode parameter is always sent.
        String buyerCode = DeviceInfo.getHeaderNW(CommonData.getGlobalContext());
        if (buyerCode == null) {
            buyerCode = "";
        }
        params.put("BuyerCode", buyerCode);
        // The activity parameter is used only to open BindingActivity and for updatePolicyTime;
        // toasts and analytics go through the mActivity field and are skipped once it is cleared
        // or finishing.
        if (null != mActivity && !mActivity.isFinishing()) {
            EventApi.get().onLoginStart(AnalyticsData.createByLoginStart(mActivity, "盖乐世社区:APP:帐号登录:三星账号"));
        }
        OkHttp3Utils.doLoginPost(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != mActivity && !mActivity.isFinishing()) {
                    EventApi.get().onLoginFailed(AnalyticsData.createByLoginFailed(mActivity, "盖乐世社区:APP:帐号登录:三星账号", "登录失败"));
                    ToastUtil.toastS(mActivity, "登录失败！");
                }
                RxBus.getDefault().post("loginFail");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        String myData = body.string();
                        if (myData != null) {
                            Gson gson = new GsonBuilder().create();
                            ResponseData resp = gson.fromJson(myData, ResponseData.class);
                            JSONObject object = new JSONObject(myData);
                            // Only status true with code 0 continues: success is logged, "data" is
                            // parsed into UserLoginBean, and updatePolicyTime runs with its token,
                            // so local login state is stored only after the policy time update
                            // succeeds.
                            if (resp.getStatus()) { // 成功
                                if (resp.getCode() == 0) {
                                    if (null != mActivity && !mActivity.isFinishing()) {
                                        EventApi.get().onLoginSuccess(AnalyticsData.createByLoginSuccess(mActivity, "盖乐世社区:APP:帐号登录:三星账号"));
                                    }
                                    UserLoginBean userBean = gson.fromJson(object.getString("data"), UserLoginBean.class);
                                    KLog.d("aaa", "重登录");
                                    updatePolicyTime(activity, userBean.getToken(), gson, userBean);

                                }
                            } else { //失败
                                // Failure analytics are recorded for every code except 1, which is
                                // logged as a binding event instead.
                                if (null != mActivity && !mActivity.isFinishing()) {
                                    if (resp.getCode() != 1) {
                                        EventApi.get().onLoginFailed(AnalyticsData.createByLoginFailed(mActivity, "盖乐世社区:APP:帐号登录:三星账号", resp.getError()));
                                    }
                                }

                                // Code 1 opens BindingActivity for result with request code 0x1005
                                // through the activity parameter, posts "loginBinding", and
                                // returns before "loginFail" is posted.
                                if (resp.getCode() == 1) { //绑定页面
                                    if (null != mActivity && !mActivity.isFinishing()) {
                                        EventApi.get().onLoginBinding(AnalyticsData.createByLoginBinding(mActivity, "盖乐世社区:APP:帐号登录:三星账号"));
                                    }
                                    Intent intent = new Intent(activity, BindingActivity.class);
                                    activity.startActivityForResult(intent, 0x1005);
                                    RxBus.getDefault().post("loginBinding");
                                    return;
                                } else if (resp.getCode() == 0 || resp.getCode() == -1 || resp.getCode() == -2 ||
                                        resp.getCode() == -3 || resp.getCode() == -4 || resp.getCode() == -5 || resp.getCode() == -6) {

                                    if (null != mActivity && !mActivity.isFinishing()) {
                                        ToastUtil.toastS(mActivity, resp.getError());
                                    }
                                } else if (resp.getCode() == 99998) {
                                    //弹框提示申请注销
                                    ShowGlobalDialogUtil.getInstance().showWriteOffDialog();
                                } else {
                                    if (null != mActivity && !mActivity.isFinishing()) {
                                        ToastUtil.toastS(mActivity, resp.getError());
                                    }
                                }
                                // Every failure except code 1 ends by posting "loginFail", which
                                // subscribers use to leave the logging-in state.
                                RxBus.getDefault().post("loginFail");
                            }
                        } else {
                            if (null != mActivity && !mActivity.isFinishing()) {
                                EventApi.get().onLoginFailed(AnalyticsData.createByLoginFailed(mActivity, "盖乐世社区:APP:帐号登录:三星账号", "登录失败"));
                                ToastUtil.toastS(mActivity, "登录失败！");
                            }
                            RxBus.getDefault().post("loginFail");
                        }
                    } else {
                        if (null != mActivity && !mActivity.isFinishing()) {
                            EventApi.get().onLoginFailed(AnalyticsData.createByLoginFailed(mActivity, "盖乐世社区:APP:帐号登录:三星账号", "登录失败"));
                            ToastUtil.toastS(mActivity, "登录失败！");
                        }
                        RxBus.getDefault().post("loginFail");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != mActivity && !mActivity.isFinishing()) {
                        EventApi.get().onLoginFailed(AnalyticsData.createByLoginFailed(mActivity, "盖乐世社区:APP:帐号登录:三星账号", "登录失败"));
                        ToastUtil.toastS(mActivity, "登录失败！");
                    }
                    RxBus.getDefault().post("loginFail");
                }
            }
        });
    }

    /**
     * 本地数据的更新
     */
    private void synchronizedUserLoginStatus(Gson gson, UserLoginBean userBean) {
        if (PlatformUtils.isSamsungDevice() && CommonData.getInstance().getAppContext() != null) {
            SamsungAccountBean samsungAccountBean = ClubController.getInstance().getAccountBean();
            SamsungAccountBeanManager.getInstance().saveAccount(CommonData.getInstance().getAppContext(), samsungAccountBean);
        }
        //协议隐藏
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_agreetment_stat", LoginConfig.STATE_AGREEMENT_HIDE);
        //保存用户信息，使用全局变量
        LoginUtils.setmUserBean(userBean);
        // Each preference key is cleared and then written, so an old token, bean or cookie never
        // survives alongside the new user.
        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
        //保存至缓存
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_token", userBean.getToken());
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_info_bean", gson.toJson(userBean));

        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_cookie");
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_cookie", userBean.getUserinfo().getCooike());

        // A millisecond string truncated to the minute by getTime, or null when parsing fails.
        String Timestamp = getInstance().getTime();
        SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_timestamp");
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_timestamp", Timestamp);

        // Posted only after token, bean, cookie and timestamp are stored, so subscribers that read
        // preferences on this event see the new values.
        RxBus.getDefault().post("loginSuccess");
        // The global dialog is shown only where isSamsungDevice is false.
        if (!PlatformUtils.isSamsungDevice()) {
            ShowGlobalDialogUtil.getInstance().showGlobalDialog();
        }

        // A switch state that was never saved defaults to true.
        boolean analyticsSwitchStatus = SharedPreferencesUtils.getBoolean(ClubController.getContext(), "isOpenAnalyticsSwitch", true);
        AnalyticsUtils.getInstance().setAnalyticsSwitchStatus(analyticsSwitchStatus);
        SignLoginUpdateBean bean = new SignLoginUpdateBean();
        bean.setStatus("refresh");
        RxBus.getDefault().post(bean);
    }

    /**
     * 更新协议同意时间，失败时退出应用
     */
    private void updatePolicyTime(Activity activity, String token, Gson gson, UserLoginBean userBean) {
        String PolicyType;
        if (CommonData.getInstance().isSupportGetHelp() && CommonData.getInstance().isSecondaryIntroChecked()) {
            PolicyType = "1,2";
        } else {
            PolicyType = "1";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("PolicyType", PolicyType);
        // safeSubscribe routes exceptions thrown inside the observer callbacks to onError rather
        // than letting them escape.
        getApiService().updatePolicyTime(params).compose(RxSchedulers.<ResponseData<Object>>io()).safeSubscribe(new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                // A null response or a false status is routed to onError, so every non-success
                // ends on the same exit path.
                if (data == null) {
                    onError("data->null");
                } else if (data.getStatus()) {
                    synchronizedUserLoginStatus(gson, userBean);
                    EventApi.onUploadPolicyTimeSuccess(CommonData.getGlobalContext());
                } else {
                    onError(data.getError());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtil.toastS(CommonData.getGlobalContext(), TextUtils.isEmpty(msg) ? "提交失败" : msg);
                EventApi.onUploadPolicyTimeFail(CommonData.getGlobalContext());
                // The toast is issued first; after 1500 ms on the main looper, the task's
                // activities are finished if the activity is still alive, and the process is
                // killed in every case.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (activity != null && !activity.isFinishing()) {
                        ActivityCompat.finishAffinity(activity);
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                }, 1500);

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Requests an access token plus user_id and api_server_url through the account app's action
     * with a fixed dark progress theme; the result arrives in the activity's onActivityResult with
     * request code 4000.
     */
    public void startGetAccessTokenActivity(Activity activity) {
        String[] additional = new String[] {"user_id", "api_server_url"};
        Intent samsungAccountIntent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
        samsungAccountIntent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
        samsungAccountIntent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
        samsungAccountIntent.putExtra("additional", additional);
        samsungAccountIntent.putExtra("progress_theme", "dark");
        activity.startActivityForResult(samsungAccountIntent, 4000);
    }

    /**
     * 请求三星账号的完整账户信息
     */
    public static void tryGetAccountInfo(Activity activity) {
        Intent samsungAccountIntent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
        samsungAccountIntent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
        samsungAccountIntent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
        samsungAccountIntent.putExtra("additional", FULL_SA_ADDITIONAL);
        samsungAccountIntent.putExtra("progress_theme", progressTheme());
        activity.startActivityForResult(samsungAccountIntent, 4000);
    }

    /**
     * Returns "dark" in night mode and "light" otherwise, read from the application instance
     * rather than an activity.
     */
    private static String progressTheme() {
        if (DeviceUtils.isNightMode(BaseApplication.Companion.getInstance())) {
            return "dark";
        }
        return "light";
    }

    /**
     * Registers this instance as the SDK listener with MetaDataManager and the SDK, builds fresh
     * state and code_verifier values, and starts the browser sign-in.
     * ClubController.isMarketLoginStart is set true here and nothing in this class resets it.
     */
    private void startSaSDKForSignIn(Activity activity) {

        myMetaDataManager = MetaDataManager.getInstance();
        myMetaDataManager.setSaSDKResponseListener(this);
        ClubController.isMarketLoginStart = true;
        // generateStateValue returns null if its random source cannot be created, in which case
        // null is stored and sent for both.
        state = generateStateValue(20);
        code_verifier = generateStateValue(50);

        myMetaDataManager.setState(state);
        // MetaDataManager receives the state and request id 105 before signIn runs, so they are
        // set before any response can arrive.
        myMetaDataManager.setCurrentRequest(105);

        Bundle bundle = new Bundle();
        Replaceable_Address = "GZ";
        bundle.putString("client_id", "YOUR_SA_CLIENT_ID");
        bundle.putString("replaceable_client_id", "");
        bundle.putString("replaceable_device_physical_address_text", Replaceable_Address);
        bundle.putString("redirect_uri", "sasdk://saccount.auth.YOUR_REDIRECT_ID");
        bundle.putString("ipt_login_id", "");
        bundle.putString("scope", "");
        bundle.putString("state", state);
        bundle.putString("code_verifier", code_verifier);
        bundle.putString("replaceable_client_connect_yn", "N");
        // The application context and the activity are both passed, along with this instance as
        // the response listener.
        SaSDKManager.getInstance().signIn(activity.getApplicationContext(), activity, this, bundle);

    }

    @Override
    public void onResponseReceived(final Bundle bundle) {
        startProgressBar();
        int statusCode = bundle.getInt("code", 0);
        if (statusCode == 1888) {
            // auth_code successfully
            String authurl = "https://" + bundle.getString("auth_server_url") + "/auth/oauth2/token";
            final String auth_code = bundle.getString("auth_code");
            final String api_server_url = bundle.getString("api_server_url");

            // code_verifier and physical_address_text repeat the values sent in
            // startSaSDKForSignIn, so the exchange matches only when no newer sign-in has replaced
            // them.
            Map<String, String> params = new HashMap<>();
            params.put("grant_type", "authorization_code");
            params.put("code", auth_code);
            params.put("client_id", "YOUR_SA_CLIENT_ID");
            params.put("physical_address_text", Replaceable_Address);
            params.put("code_verifier", code_verifier);

            OkHttp3Utils.doPost(authurl, params, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    ToastUtil.toastS(ClubController.getContext(), R.string.club_tips_login_fail);
                    stopProgressBar();
                    if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        ResponseBody body = response.body();
                        if (response.isSuccessful() && body != null) {
                            String myData = body.string();
                            if (myData != null) {
                                JSONObject mySampleData = new JSONObject(myData);
                                String access_token = mySampleData.getString("access_token");
                                // The access token is passed on only while mActivity is alive;
                                // this path leaves the progress dialog showing.
                                if (null != mActivity && !mActivity.isFinishing()) {
                                    pengtaiLogin(mActivity, access_token, api_server_url);
                                }
                                //保存三方账号信息
                                if (!PlatformUtils.isSamsungDevice()) {
                                    // getString throws JSONException when a key is absent; since
                                    // pengtaiLogin has already run, a missing "userId" or
                                    // "user_id" reaches the catch below, which stops the dialog
                                    // and finishes LoginActivity while the login request
                                    // continues.
                                    String thirdPartyToken = mySampleData.getString("access_token");
                                    String thirdPartyUserId = mySampleData.getString("userId");
                                    SamsungAccountBean samsungAccountBean = new SamsungAccountBean();
                                    if (!TextUtils.isEmpty(thirdPartyToken)) {
                                        samsungAccountBean.setAccessToken(thirdPartyToken);
                                        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_access_token", thirdPartyToken);
                                    }
                                    samsungAccountBean.setApiServerUrl(api_server_url);
                                    if (!TextUtils.isEmpty(thirdPartyUserId)) {
                                        samsungAccountBean.setUserId(thirdPartyUserId);
                                    }
                                    ClubController.getInstance().setAccountBean(samsungAccountBean);
                                }
                                String userId = mySampleData.getString("user_id");
                                if (!TextUtils.isEmpty(userId)) {
                                    // A non-empty user_id is reported to MobclickAgent as the
                                    // signed-in profile.
                                    MobclickAgent.onProfileSignIn(userId);
                                }

                            } else {
                                // A null body string stops the dialog without the failure toast
                                // the other branches show.
                                stopProgressBar();
                                if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                                    mActivity.finish();
                                }
                            }
                        } else {
                            ToastUtil.toastS(ClubController.getContext(), R.string.club_tips_login_fail);
                            stopProgressBar();
                            if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                                mActivity.finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        stopProgressBar();
                        if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                            mActivity.finish();
                        }
                    }
                }
            });

        } else if (statusCode == 1010) {
            // not available network
            // not available network toast
            ToastUtil.toastS(ClubController.getContext(), R.string.club_tips_login_network_error);
            stopProgressBar();
            if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        } else if (statusCode == 1001) {
            // Browser missing error
            // toast Browser missing message.

            ToastUtil.toastS(ClubController.getContext(), R.string.club_tips_login_no_browser);
            stopProgressBar();
            if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        } else {
            // failed login toast message,
            // return to previous activity (cancel request)
            ToastUtil.toastS(ClubController.getContext(), R.string.club_tips_login_fail);
            stopProgressBar();
            if (mActivity instanceof LoginActivity && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }
    }

    /**
     * Fills the array from its last index down. Each draw nextInt(91)+32 yields a code from 32 to
     * 122, and only letters and digits are kept (0-9, A-Z, a-z); any other draw increments the
     * counter so the same slot is drawn again. Example with length 3: draws '#', 'a', 'Q', '7'
     * reject '#', then fill slots 2, 1, 0 to give "7Qa". Returns null if an exception occurs, such
     * as SHA1PRNG being unavailable. Static synchronized, so calls serialize on the class.
     */
    public synchronized static String generateStateValue(int nValueLength) {
        try {
            String strValue = "";
            SecureRandom mCSPRNG = SecureRandom.getInstance("SHA1PRNG");
            char[] sValue = new char[nValueLength];
            // The post-decrement test uses the old value, so the body sees indexes nValueLength-1
            // down to 0.
            while (nValueLength-- != 0) {
                char c = (char) (mCSPRNG.nextInt(91) + 32);
                if (Character.isLetter(c) || Character.isDigit(c)) {
                    if (c < 0xDC00 || c > 0xDFFF) {
                        if (c < 0xD800 || c > 0xDB7F) {
                            if (c < 0xDB80 || c > 0xDBFF) {
                                sValue[nValueLength] = c;
                                continue;
                            } else {
                                nValueLength++;
                                continue;
                            }
                        } else {
                            if (0 == nValueLength) {
                                nValueLength++;
                                continue;
                            }

                            sValue[nValueLength] = (char) (mCSPRNG.nextInt(128) + 56320);
                            sValue[--nValueLength] = c;
                        }
                    } else {
                        if (0 == nValueLength) {
                            nValueLength++;
                            continue;
                        }
                        // Low surrogate char
                        sValue[nValueLength] = c;
                        sValue[--nValueLength] = (char) (mCSPRNG.nextInt(128) + 55296);
                    }
                } else {
                    // Undoing the decrement makes the next loop pass refill the same index, so the
                    // result always holds exactly nValueLength characters.
                    nValueLength++;
                    continue;
                }
            }
            strValue = new String(sValue);
            return strValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shows the consent dialog only for a live activity with a signed-in account; otherwise it
     * returns without showing anything. Age and personal data boxes gate the agree button, while
     * marketing and data sharing are optional. exitNum picks what cancel does.
     */
    public void showAgreementDialog(final Activity activity, final int exitNum) {
        if (activity.isFinishing()) {
            return;
        }
        if (!SamsungAccountUtil.isSignIn(activity.getApplicationContext())) {
            return;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_fragment_policy_new, null);
        TextView textPolicy = (TextView) view.findViewById(R.id.text_eula_and_pp);
        final CheckBox chkAge = (CheckBox) view.findViewById(R.id.chk_text_age);
        final CheckBox chkPdc = (CheckBox) view.findViewById(R.id.chk_text_pdc);
        final CheckBox chkWither = (CheckBox) view.findViewById(R.id.chk_marketing);
        final CheckBox chkShareData = (CheckBox) view.findViewById(R.id.chk_share_data);

        final CheckBox chkAll = (CheckBox) view.findViewById(R.id.chk_all);

        // All four boxes go into the list, so every contains check below is true for them; the
        // list also drives the select-all state.
        final List<CheckBox> checkBoxList = new ArrayList<>();
        checkBoxList.add(chkAge);
        checkBoxList.add(chkPdc);
        checkBoxList.add(chkShareData);
        checkBoxList.add(chkWither);

        privacyPolicyTextAction(activity, textPolicy);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.app_name_chn));
        builder.setView(view);
        // AlertDialog dismisses itself after the button's listener runs.
        builder.setPositiveButton(activity.getString(R.string.agreement), mOnClickListener(activity, chkWither, chkShareData, checkBoxList));
        // exitNum 1 finishes the task and kills the process, exitNum 2 finishes only this
        // activity, and any other value just closes the dialog.
        builder.setNegativeButton(com.samsung.android.voc.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (exitNum == 1) {
                    ActivityCompat.finishAffinity(activity);
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else if (exitNum == 2) {
                    activity.finish();
                }
            }
        });
        // Together with setCanceledOnTouchOutside(false) below, neither the back key nor an
        // outside tap closes the dialog; only the two buttons do.
        builder.setCancelable(false);
        final AlertDialog disclaimerDialog = builder.create();
        // Since && binds tighter than ||, the test reads "personal data unchecked and listed, or
        // age unchecked and listed"; either case disables and dims the agree button to alpha 0.25.
        // The select-all box then mirrors whether all listed boxes are checked.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                boolean isSelected = false;
                if (!chkPdc.isChecked() && checkBoxList.contains(chkPdc) || (!chkAge.isChecked() && checkBoxList.contains(chkAge))) {
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(0.25f);
                } else {
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);

                }
                // The loop stops at the first unchecked box; an empty list would leave isSelected
                // false.
                for (CheckBox chk : checkBoxList) {
                    if (chk != null && !chk.isChecked()) {
                        isSelected = false;
                        break;
                    } else {
                        isSelected = true;
                    }
                }
                // setChecked does not fire chkAll's OnClickListener, which reacts only to taps, so
                // mirroring here cannot loop back into the handler below.
                chkAll.setChecked(isSelected);
            }
        };
        if (checkBoxList.contains(chkAge)) {
            chkAge.setOnCheckedChangeListener(listener);
        }
        if (checkBoxList.contains(chkShareData)) {
            chkShareData.setOnCheckedChangeListener(listener);
        }
        if (checkBoxList.contains(chkWither)) {
            chkWither.setOnCheckedChangeListener(listener);
        }
        if (checkBoxList.contains(chkPdc)) {
            chkPdc.setOnCheckedChangeListener(listener);
        }
        // A tap copies chkAll's new state to every box; each change fires the listener above, so
        // the agree button is re-evaluated once per box.
        chkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isSelected = chkAll.isChecked();

                for (CheckBox chk : checkBoxList) {
                    if (chk != null) {
                        chk.setChecked(isSelected);
                    }
                }

            }
        });
        // The personal data link is underlined and opens its page only when the network is
        // available, showing the error dialog otherwise.
        if (checkBoxList.contains(chkPdc)) {
            TextView textViewDetail = (TextView) view.findViewById(R.id.text_pdc_detail);
            textViewDetail.setPaintFlags(textViewDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            textViewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetworkUtil.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                        DialogsCommon.showNetworkErrorDialog(activity);
                        return;
                    }
                    Utility.openWebPage(activity, "https://h5.samsungmembers.cn/terms/personal_data.html#personalPrimary", activity.getString(R.string.personal_data_collection), false);
                }
            });
        }

        if (checkBoxList.contains(chkShareData)) {
            TextView tvShareDetail = (TextView) view.findViewById(R.id.text_share_detail);
            tvShareDetail.setPaintFlags(tvShareDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvShareDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The data sharing detail opens a bundled asset page, so it needs no network
                    // check.
                    Utility.openWebPage(activity, "file:///android_asset/ThirdAppDataShare.html#dataUsage", activity.getString(R.string.share_personal_data_and_diagnosis), false);
                }
            });
        }
        if (checkBoxList.contains(chkWither)) {
            TextView chkWitherTextView = (TextView) view.findViewById(R.id.chk_marketing_txt);
            // Making the marketing label unfocusable keeps focus on the checkbox itself.
            chkWitherTextView.setFocusable(false);
        }

        // 只有可选条款时，同意按钮可直接点击
        final boolean isCanEnableBtn;
        // True only when the list holds nothing but optional boxes; with the four boxes added
        // above it is false, so the button starts disabled until both required boxes are ticked.
        isCanEnableBtn = checkBoxList.size() == 1 && (checkBoxList.contains(chkWither) || checkBoxList.contains(chkShareData))
                || (checkBoxList.size() == 2 && checkBoxList.contains(chkWither) && checkBoxList.contains(chkShareData));

        DialogInterface.OnShowListener showListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (isCanEnableBtn) {
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(1f);
                } else {
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    disclaimerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAlpha(0.25f);
                }

                // On every show, a saved "locationChecked" value from the launching intent
                // restores the marketing box, and setChecked fires the listener so the button
                // state follows.
                Intent intent = activity.getIntent();
                Bundle data = intent.getBundleExtra("savedBundle");
                if (data != null) {
                    if (data.containsKey("locationChecked")) {
                        chkWither.setChecked(data.getBoolean("locationChecked"));
                    }
                }
            }
        };
        disclaimerDialog.setOnShowListener(showListener);
        disclaimerDialog.setCanceledOnTouchOutside(false);
        disclaimerDialog.show();
    }

    /**
     * With no network the error dialog is shown and nothing is saved. Otherwise the data sharing
     * choice goes to both analytics switches, the marketing choice to its notification group, the
     * notification settings are sent, and a TermOfServiceEvent is posted. Required boxes are not
     * rechecked here because the button stays disabled until they are ticked.
     */
    private DialogInterface.OnClickListener mOnClickListener(final Activity activity, final CheckBox chkWither, final CheckBox chkShareData, final List<CheckBox> checkBoxList) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (!NetworkUtil.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                    DialogsCommon.showNetworkErrorDialog(activity);
                    return;
                }
                if (checkBoxList.contains(chkShareData)) {
                    AnalyticUtils.saveAnalyticsSwitchState(chkShareData.isChecked());
                    AdobeAnalyticUtils.setAnalyticsStatus(chkShareData.isChecked());
                }
                if (checkBoxList.contains(chkWither)) {
                    VocNotification.Group.MARKETING.setEnable(chkWither.isChecked());
                }
                VocNotification.sendToServer(null);
                TermOfServiceEvent event = new TermOfServiceEvent();
                RxBus.getDefault().post(event);
            }
        };
    }

    /**
     * Null arguments return without changes. The text and its links depend on sign-in: the terms
     * link is added only when signed out, so a call from showAgreementDialog, which returns early
     * for signed-out users, adds only the privacy policy link. Each link text must occur inside
     * tipInfo, since indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private void privacyPolicyTextAction(final Activity activity, TextView eulaAndPpTextView) {
        if (activity == null || eulaAndPpTextView == null) {
            return;
        }
        String tipInfo;
        if (SamsungAccountUtil.isSignIn(activity.getApplicationContext())) {
            tipInfo = activity.getString(R.string.eula_and_privacy_sign_in);
        } else {
            tipInfo = activity.getString(R.string.eula_and_privacy);
        }

        SpannableString spannableString = new SpannableString(tipInfo);

        if (!SamsungAccountUtil.isSignIn(activity.getApplicationContext())) {
            String samsungTerms = activity.getString(R.string.terms_and_conditions_agreement);
            int start = tipInfo.indexOf(samsungTerms);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!NetworkUtil.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                        DialogsCommon.showNetworkErrorDialog(activity);
                        return;
                    }
                    Utility.openWebPage(activity, "https://terms.account.samsung.com/contents/legal/chn/zho/general.html", activity.getString(R.string.terms_and_conditions_agreement), false);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Both links share this styling: a theme color, underline and fake bold.
                    ds.setColor(activity.getResources().getColor(R.color.club_home_505050_fafafa));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            }, start, start + samsungTerms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        String sshPrivacyPolicy = activity.getString(R.string.app_info_fragment_privacy_policy_new);
        int sshStart = tipInfo.indexOf(sshPrivacyPolicy);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetworkUtil.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                    DialogsCommon.showNetworkErrorDialog(activity);
                    return;
                }
                // The privacy URL comes from GlobalData at click time, not when the span is built.
                Utility.openWebPage(activity, GlobalData.getPrivacyPolicyUrl(), activity.getString(com.samsung.android.voc.R.string.app_info_fragment_privacy_policy_new), false);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.club_home_505050_fafafa));
                ds.setUnderlineText(true);
                ds.setFakeBoldText(true);
            }

        }, sshStart, sshStart + sshPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eulaAndPpTextView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan onClick
        // handlers.
        eulaAndPpTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 同步刷新token并保存新的token和cookie
     */
    private synchronized String getNewToken() throws IOException {
        String oldToken = LoginUtils.getUserToken(ClubController.getContext());
        if (StringUtils.isNotEmpty(oldToken)) {
            ResponseData<TokenrefreshBean> datas = getApiService().Tokenrefresh(oldToken).execute().body();
            String token = datas.getData().getToken().getToken();
            String cooike = datas.getData().getCooike();
            if (StringUtils.isNotEmpty(token)) {
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_token");
                SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_token", token);
                SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_cookie");
                SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_cookie", cooike);
                RxBus.getDefault().post("sendMsgSuccess");
            }
            return token;
        }
        return null;
    }

    /**
     * Not synchronized: two threads arriving together may each build a service, and the last
     * assignment wins.
     */
    protected ApiService getApiService() {
        if (null == apiService) {
            apiService = HttpManager.getInstance().getApiService(ApiService.class);
        }
        return apiService;
    }

    /**
     * Formats the current time with seconds, then hands the text to getTimestamp, which returns
     * epoch milliseconds for the start of that minute in the default time zone.
     */
    public String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String time = sdf.format(date);
        return getTimestamp(time);
    }

    /**
     * SimpleDateFormat.parse(String) stops once its pattern is matched and ignores the rest, so
     * the ":ss" part from getTime is dropped; text that does not match returns null after the
     * stack trace is printed.
     */
    public static String getTimestamp(String string){
        String res = null;
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        try {
            Date date= simpleDateFormat.parse(string);
            long ts=date.getTime();
            res = String.valueOf(ts);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * Skips a null or already showing dialog; any exception thrown by show() is printed and
     * swallowed, so callers never see it.
     */
    public static void safeShowDialog(Dialog dialog) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips a null or hidden dialog; any exception thrown by dismiss() is printed and swallowed.
     */
    public static void safeCloseDialog(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
