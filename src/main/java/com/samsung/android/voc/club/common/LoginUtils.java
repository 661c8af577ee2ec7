/*
 * Runs the club login flow from one lazily created instance. It makes login wait for the terms and
 * policy agreement and asks for contacts permission before an interactive login. Waits work by
 * RxBus: autoLogin and login subscribe to TermOfServiceEvent before showing the policy dialog,
 * whose agree click posts that event. loginNew then subscribes to String status events before
 * asking SamsLoginManager to log in, so "loginSuccess" or "loginFail" finds a listener. The user
 * bean, token, agreement state and device identifiers live in the "user_info" shared preferences,
 * with static caches for the bean and the phone-binding flag. Each pending wait sits in its own
 * Disposable field, is replaced when the flow starts again, and is released by clearDisposable.
 */
package com.samsung.android.voc.club.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.webkit.CookieManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.PhoneBindingEvent;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.bean.login.TermOfServiceEvent;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.login.PhoneBindingActivity;
import com.samsung.android.voc.club.ui.login.manager.LoginConfig;
import com.samsung.android.voc.club.ui.login.manager.SamsLoginManager;
import com.samsung.android.voc.club.ui.login.manager.SamsungAccountBeanManager;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.StringUtils;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.ui.policy.PolicyDialogFragment;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

public class LoginUtils {
    /**
     * Single shared instance, created on first use by getInstance.
     */
    private static LoginUtils mLoginManager;
    /**
     * One-shot wait for TermOfServiceEvent, used by both autoLogin and login.
     */
    private Disposable mDialogDisposable;
    /**
     * One-shot wait for the PhoneBindingEvent answering isBindingPhone.
     */
    private Disposable mPhoneBndingDisposable;
    /**
     * Wait for the login status string, set up by loginNew.
     */
    private Disposable mDisposable;
    @Deprecated
    private static boolean mIsJoinStarClub = false;
    /**
     * Last binding result from a successful check, so later checks can answer without a request;
     * setmUserBean(null) resets it to false.
     */
    private static boolean mIsPhoneBinding = false;
    /**
     * Cache of the bean parsed from the "user_info_bean" preference; filled lazily by
     * getmUserBean.
     */
    private static UserLoginBean mUserBean;
    /**
     * The three identifiers are loaded from preferences in the constructor, then fetched and saved
     * by their getters when empty.
     */
    private String deviceId;
    private String androidId;
    private String clientUUID;
    /**
     * Last shown policy dialog, read by isPolicyDialogDisplaying.
     */
    private PolicyDialogFragment mPolicyDialogFragment = null;
    public interface PhoneBindingListener {
        void isBinding();
        void noBinding();
    }

    /**
     * Receives the outcome of loginNew: from the status event on the main thread, or at once on
     * the calling thread when auto login has no account.
     */
    public interface LoginWorkListener {
        void onSuccess();

        void onFail();
    }

    @Deprecated
    public static boolean getIsJoinStarClub() {
        return mIsJoinStarClub;
    }

    public static void setIsJoinStarClub(boolean isJoinStarClub) {
        LoginUtils.mIsJoinStarClub = isJoinStarClub;
    }

    /**
     * The constructor reads preferences through ClubController.getContext(), so that context must
     * be ready before the first call.
     */
    public static LoginUtils getInstance() {
        if (mLoginManager == null) {
            synchronized (LoginUtils.class) {
                if (mLoginManager == null) {
                    mLoginManager = new LoginUtils();
                }
            }
        }
        return mLoginManager;
    }

    private LoginUtils() {
        loadUserInfoFromLocal();
    }

    /**
     * Ends all three pending waits, so their callbacks no longer run against listeners or
     * activities held in their closures.
     */
    public void clearDisposable() {
        if (mDialogDisposable != null && !mDialogDisposable.isDisposed()) {
            mDialogDisposable.dispose();
        }
        if (mPhoneBndingDisposable != null && !mPhoneBndingDisposable.isDisposed()) {
            mPhoneBndingDisposable.dispose();
        }
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Auto login skips the dialog when terms were accepted in this session or the saved state
     * hides the agreement; loginNew then runs with isAuto true and reuses the stored account
     * token.
     */
    public void autoLogin(final Activity activity, final LoginWorkListener loginListener) {
        //判断是否为 - 同意并继续
        if (CommonData.getInstance().isTerms() || !getAgreementStatus(activity)) {
            loginNew(activity, loginListener, true);
        } else {
            // Dropping an earlier wait keeps a single subscriber, so one agree click starts at
            // most one login from here.
            if (mDialogDisposable != null && !mDialogDisposable.isDisposed()) {
                mDialogDisposable.dispose();
            }
            // Subscribes before the dialog is shown, so the event posted from its agree click is
            // received; the handler disposes itself after the first event.
            mDialogDisposable = RxBus.getDefault().toObservable(TermOfServiceEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TermOfServiceEvent>() {
                        @Override
                        public void accept(TermOfServiceEvent termOfServiceEvent) {
                            if(termOfServiceEvent != null){
                                loginNew(activity, loginListener, true);
                            }

                            if (mDialogDisposable != null && !mDialogDisposable.isDisposed()) {
                                mDialogDisposable.dispose();
                                mDialogDisposable = null;
                            }
                        }
                    });
            // Source type 1 marks startup: cancelling the policy dialog then closes every activity
            // of the task and kills the process. Activities that are not FragmentActivity get
            // SamsLoginManager's own agreement dialog.
            if (activity instanceof FragmentActivity) {
                showPolicyDialogFragment((FragmentActivity) activity, 1);
            } else {
                SamsLoginManager.getInstance().showAgreementDialog(activity, 1);
            }
        }
    }

    /**
     * Logs the user out locally: it drops the token and the saved bean and sets the agreement
     * state to be shown again. Through setmUserBean(null) it also removes the account, the cookies
     * and the binding flag.
     */
    private void clearTokenAndTerms(Activity activity){
        CommonData.getInstance().setTerms(false);
        SharedPreferencesUtils.clearData(activity, "user_info", "user_token");
        SharedPreferencesUtils.clearData(activity, "user_info", "user_info_bean");
        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_agreetment_stat", LoginConfig.STATE_AGREEMENT_SHOW);
        setmUserBean(null);
    }

    /**
     * Interactive login always starts from a cleared session. After the reset isTerms() is false,
     * so only the saved agreement state decides whether the policy dialog appears first.
     */
    public void login(final Activity activity, final LoginWorkListener loginListener) {
        clearTokenAndTerms(activity);
        if (CommonData.getInstance().isTerms() || !getAgreementStatus(activity)) {
            permissionLogin(activity, loginListener);
        } else {
            // The controller is marked logged out while the user still has to agree.
            ClubController.isLogin = false;
            if (mDialogDisposable != null && !mDialogDisposable.isDisposed()) {
                mDialogDisposable.dispose();
            }
            mDialogDisposable = RxBus.getDefault().toObservable(TermOfServiceEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<TermOfServiceEvent>() {
                        @Override
                        public void accept(TermOfServiceEvent termOfServiceEvent) {
                        if(termOfServiceEvent != null){
                            // The agreed path goes through permissionLogin, so the contacts
                            // permission is asked before samsLogin.
                            permissionLogin(activity, loginListener);
                        }

                        if (mDialogDisposable != null && !mDialogDisposable.isDisposed()) {
                            mDialogDisposable.dispose();
                            mDialogDisposable = null;
                        }
                        }
                    });

            // Source type 2, from LoginActivity, finishes that activity if the dialog is
            // cancelled; type 3 leaves the screen open.
            if (activity instanceof FragmentActivity) {
                if (activity instanceof LoginActivity) {
                    showPolicyDialogFragment((FragmentActivity) activity, 2);
                } else {
                    showPolicyDialogFragment((FragmentActivity) activity, 3);
                }
            } else {
                if (activity instanceof LoginActivity) {
                    SamsLoginManager.getInstance().showAgreementDialog(activity, 2);
                } else {
                    SamsLoginManager.getInstance().showAgreementDialog(activity, 3);
                }
            }
        }
    }

    /**
     * A cached positive result answers at once. Otherwise a loading dialog is shown and the check
     * is started through SamsLoginManager.isPhoneBinding(); its answer arrives as a
     * PhoneBindingEvent.
     */
    public void isBindingPhone(final Context context, final PhoneBindingListener listener) {
        if (mIsPhoneBinding) {
            listener.isBinding();
        } else {
            if (mPhoneBndingDisposable != null && !mPhoneBndingDisposable.isDisposed()) {
                mPhoneBndingDisposable.dispose();
            }
            // The loading dialog goes up before the request, and the handler reads its visibility
            // to tell whether the caller still waits.
            showPhoneBindingDialog(context);
            mPhoneBndingDisposable = RxBus.getDefault().toObservable(PhoneBindingEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<PhoneBindingEvent>() {
                        @Override
                        public void accept(PhoneBindingEvent phoneBindingEvent) throws Exception {
                            // If the loading dialog is gone for an Activity context, for example
                            // after the user closes it, the result is dropped: the listener is not
                            // called and the wait ends.
                            if (context instanceof Activity && !isPhoneBindingDialogShowing()) {
                                if (mPhoneBndingDisposable != null && !mPhoneBndingDisposable.isDisposed()) {
                                    mPhoneBndingDisposable.dispose();
                                    mPhoneBndingDisposable = null;
                                }
                                return;
                            }
                            if (context == null) {
                                return;
                            }
                            stopPhoneBindingDialog();
                            if (phoneBindingEvent != null) {
                                // Only a successful check (isStatus) updates the cached flag and
                                // calls the listener. A failed check toasts its non-blank error
                                // text and calls neither listener method.
                                if (phoneBindingEvent.isStatus()) {
                                    mIsPhoneBinding = phoneBindingEvent.isBinding();
                                    if (phoneBindingEvent.isBinding()) {
                                        listener.isBinding();
                                    } else {
                                        listener.noBinding();
                                    }
                                } else {
                                    if (phoneBindingEvent.getErrorString() != null && !phoneBindingEvent.getErrorString().trim().equals("")) {
                                        if(ClubController.getContext() != null){
                                            ToastUtil.toastS(ClubController.getContext(), phoneBindingEvent.getErrorString());
                                        }
                                    }
                                }
                            }

                            // One-shot: the wait ends after a handled event.
                            if (mPhoneBndingDisposable != null && !mPhoneBndingDisposable.isDisposed()) {
                                mPhoneBndingDisposable.dispose();
                                mPhoneBndingDisposable = null;
                            }
                        }
                    });
            // The request is sent only after subscribing, so a quick answer is not missed.
            SamsLoginManager.getInstance().isPhoneBinding();
        }
    }

    public void gotoBindUserPhone(Activity activity) {
        Intent loginIntent = new Intent(activity, PhoneBindingActivity.class);
        activity.startActivity(loginIntent);
    }

    private void showPhoneBindingDialog(Context context) {
        ProgressDialogUtils.showLoading(context, context.getString(R.string.club_binding_verify));
    }

    private void stopPhoneBindingDialog() {
        ProgressDialogUtils.stopLoading();
    }

    private boolean isPhoneBindingDialogShowing(){
        return ProgressDialogUtils.isShowingStatus();
    }

    /**
     * A finishing or null activity aborts at once. If permission is granted, loginNew runs with
     * isAuto false. If it is denied, only ClubController.isPermissionFailure is set and the
     * listener is never called.
     */
    private void permissionLogin(final Activity activity, final LoginWorkListener loginListener){
        if(activity == null || activity.isFinishing()){
            return;
        }
        PermissionUtil.readContacts(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                loginNew(activity, loginListener,false);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ClubController.isPermissionFailure = true;
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ClubController.isPermissionFailure = true;
                // With "never ask again" the toast tells the user to grant the contacts permission
                // in the phone settings.
                ToastUtil.toastS(ClubController.getContext(),"请进入手机设置功能添加“读取联系人”的权限");
            }
        }, new RxPermissions(activity));
    }

    /**
     * Replaces any earlier status wait, so a status event reaches only the latest listener.
     */
    private void loginNew(final Activity activity, final LoginWorkListener loginListener, boolean isAuto){
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        mDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    public void accept(String loginStatus) {
                        // The progress bar stops on every status string, including those that keep
                        // the wait open.
                        SamsLoginManager.getInstance().stopProgressBar();
                        if (loginStatus != null) {
                            if (loginStatus.equals("loginSuccess")) {
                                if (loginListener != null) {
                                    loginListener.onSuccess();
                                }
                            } else if (loginStatus.equals("loginFail")) {
                                if (loginListener != null) {
                                    loginListener.onFail();
                                }
                            } else {
                                // other states keep the subscription alive
                                return;
                            }
                        }

                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }

                    }
                });
        // Auto login uses the saved account's access token and API server URL. Without an account
        // or user id it calls onFail directly, with no status event.
        if (isAuto) {
            SamsungAccountBean accountBean = ClubController.getInstance().getAccountBean();
            if (accountBean != null && accountBean.getUserId() != null && !accountBean.getUserId().equals("")) {
                SamsLoginManager.getInstance().pengtaiLogin(activity, accountBean.getAccessToken(),accountBean.getApiServerUrl());
            } else {
                if (loginListener != null) {
                    loginListener.onFail();
                }
            }
        } else {
            SamsLoginManager.getInstance().samsLogin(activity);
        }
    }

    /**
     * Reads preferences on every call rather than the cached bean. The text "null" is rejected
     * because that is what Gson writes for a null object. A saved bean with an empty token counts
     * as logged out.
     */
    public static boolean isLogin() {
        boolean isLogin = false;
        String userLoginBean_str = SharedPreferencesUtils.getData(ClubController.getContext(),"user_info","user_info_bean");
        if(userLoginBean_str != null && !userLoginBean_str.equals("") && !userLoginBean_str.equals("null")){
            UserLoginBean userLoginBean =  new GsonBuilder().create().fromJson(userLoginBean_str, UserLoginBean.class);
            if (StringUtils.isNotEmpty(userLoginBean.getToken())){
                isLogin = true;
            }else {
                isLogin = false;
            }
        }else {
            isLogin = false;
        }

        return isLogin;
    }

    public static boolean isOSBeta(){
        return DeviceInfo.isBetaBinary();
    }

    /**
     * Reports true when no bean is stored; otherwise it gives the sign flag from the bean's
     * userinfo.
     */
    public static boolean isSign() {
        if(getmUserBean()==null){
            return true;
        }else {
            return getmUserBean().getUserinfo().isSign();
        }
    }

    /**
     * When the preference is absent, Gson parses it to null, so the cache stays null and the next
     * call tries again.
     */
    public static UserLoginBean getmUserBean() {
        if (mUserBean == null) {
            mUserBean = new GsonBuilder().create().fromJson(SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_info_bean"), UserLoginBean.class);
        }
        return mUserBean;
    }

    /**
     * A null argument logs out in memory: it clears the cache, the binding flag, the stored
     * account and the WebView cookies. Cookie errors are printed and ignored. The "user_info_bean"
     * preference is cleared separately by clearTokenAndTerms.
     */
    public static void setmUserBean(UserLoginBean userBean) {
        if (userBean == null) {
            mUserBean = null;
            mIsPhoneBinding = false;
            SamsungAccountBeanManager.getInstance().removeAccount(ClubController.getContext());
            try{
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeSessionCookie();//移除
                cookieManager.removeAllCookies(null);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            //token为空时，给新用户偏好赋值
            String token=userBean.getToken();
            // Keeps the earlier token when the new bean has a blank one. Example: the saved bean
            // has token "abc" and an update arrives with token " "; the saved JSON keeps "abc".
            // getmUserBean still returns the old bean here because the cache is replaced only
            // afterwards.
            if((token==null||"".equals(token.trim()))&&getmUserBean()!=null&&getmUserBean().getToken()!=null){
                userBean.setToken(getmUserBean().getToken());
            }
            Gson gson = new GsonBuilder().create();
            SharedPreferencesUtils.clearData(ClubController.getContext(), "user_info", "user_info_bean");
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "user_info_bean", gson.toJson(userBean));
            mUserBean = userBean;
        }
    }

    /**
     * Reads the separate "user_token" preference, not the token inside the saved bean; a blank
     * value gives "".
     */
    public static String getUserToken(Context context) {
        if (StringUtils.isBlank(SharedPreferencesUtils.getData(context, "user_info", "user_token"))) {
            return "";
        } else {

            try {
                String str = SharedPreferencesUtils.getData(context, "user_info", "user_token");
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * The context is used only for the null check. Devices that PlatformUtils reports as Samsung
     * take the token from the live account bean. Other devices read the saved "user_access_token"
     * preference. Every missing value gives "".
     */
    public static String getSamsungAccessToken(Context context) {
        if(context==null){
            return "";
        } else {
            if(PlatformUtils.isSamsungDevice()){
                if(ClubController.getInstance().getAccountBean() != null){
                    String token = ClubController.getInstance().getAccountBean().getAccessToken();
                    return  !TextUtils.isEmpty(token)?token:"";
                }
                return "";
            }else{
                String str = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_access_token");
                return  !TextUtils.isEmpty(str)?str:"";
            }
        }
    }
    /**
     * True means the agreement dialog must be shown. Only a saved STATE_AGREEMENT_HIDE gives
     * false, so a blank value or a read error keeps asking.
     */
    public static boolean getAgreementStatus(Context context){
        if (StringUtils.isBlank(SharedPreferencesUtils.getData(context, "user_info", "user_agreetment_stat"))) {
            return true;
        } else {
            try {
                String str = SharedPreferencesUtils.getData(context, "user_info", "user_agreetment_stat");
                return !LoginConfig.STATE_AGREEMENT_HIDE.equals(str);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
    }
    /**
     * Returns the saved "user_cookie" value, or "" when it is blank.
     */
    public static String getCookies() {
        if (StringUtils.isBlank(SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_cookie"))) {
            return "";
        } else {
            try {
                String str = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "user_cookie");
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Computed once and saved. The Android ID hash fills the high 64 bits, sign-extended from an
     * int. The device ID hash goes into the upper half of the low 64 bits, whose lower 32 bits
     * stay zero. Example: Android ID "" (hash 0) and device ID "a" (hash 97) give new UUID(0, 97L
     * << 32), shown as 00000000-0000-0000-0000-006100000000.
     */
    public String getClientUUID() {
        if (StringUtil.isEmpty(clientUUID)) {

            //Get androidID
            String m_szAndroidID = getAndroidId();
            String m_szDevIDShort = getDeviceId();

            //Check null exception
            if (m_szAndroidID == null) {
                m_szAndroidID = "";
            }
            // The random fallback is not saved as the device ID. Only the resulting UUID is saved,
            // and that keeps the value stable until the preferences are cleared.
            if (StringUtil.isEmpty(m_szDevIDShort)) {
                m_szDevIDShort = SystemUtil.createRandomUUIDStr();
            }

            //Combine to unique UUID
            UUID deviceUuid = new UUID(m_szAndroidID.hashCode(), ((long) m_szDevIDShort.hashCode() << 32));
            clientUUID = deviceUuid.toString();

            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "client_uuid", clientUUID);
        }
        return clientUUID;
    }

    /**
     * An empty result from SystemUtil is fetched and saved again on every call.
     */
    public String getDeviceId() {
        if (StringUtil.isEmpty(deviceId)) {
            deviceId = SystemUtil.getDeviceId();
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "device_id", deviceId);
        }

        return deviceId;
    }

    /**
     * Same caching as getDeviceId: an empty value is fetched and saved again on each call.
     */
    public String getAndroidId() {
        if (StringUtil.isEmpty(androidId)) {
            androidId = SystemUtil.getAndroidId();
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_info", "android_id", androidId);
        }
        return androidId;
    }

    /**
     * Runs in the constructor, so identifiers saved earlier are reused and not recomputed.
     */
    private void loadUserInfoFromLocal() {
        clientUUID = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "client_uuid");
        deviceId = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "device_id");
        androidId = SharedPreferencesUtils.getData(ClubController.getContext(), "user_info", "android_id");
    }


    private int sourType = 1;//1 start  2 login page  3 other

    /**
     * The agree click with no network shows the network error dialog and calls cancelAgreeClick,
     * leaving the policy dialog open. With a network it posts the TermOfServiceEvent that
     * autoLogin or login is waiting for, then dismisses. Cancelling acts on the sourceType
     * parameter: 1 closes the task and kills the process, 2 finishes the activity, 3 does nothing.
     * The waiting subscription remains.
     */
    private void showPolicyDialogFragment(final FragmentActivity activity, final int sourceType) {
        sourType = sourceType;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        CommonAnalytics.INSTANCE.onPolicyEnterAnalysis(CommonData.getInstance().getAppContext());
        mPolicyDialogFragment = new PolicyDialogFragment().show(fragmentManager)
                .setOnAgreeClickListener(new PolicyDialogFragment.OnAgreeClick() {
                    @Override
                    public void onAgreeClicked(final PolicyDialogFragment dialogFragment) {

                        if (!NetworkUtil.isNetworkAvailable()) {
                            DialogsCommon.showNetworkErrorDialog(activity);
                            dialogFragment.cancelAgreeClick();
                        } else {
                            CommonAnalytics.INSTANCE.onPolicyAgreeClick(CommonData.getInstance().getAppContext());
                            TermOfServiceEvent event = new TermOfServiceEvent();
                            RxBus.getDefault().post(event);
                            dialogFragment.dismiss();
                        }
                    }
                })
                .setResultListener(new PolicyDialogFragment.OnResult() {
                    @Override
                    public void onResult(boolean result, boolean isMarketing) {
                        if (!result) {
                            CommonAnalytics.INSTANCE.onPolicyCancelClick(CommonData.getInstance().getAppContext());
                            if(sourceType == 1){
                                ActivityCompat.finishAffinity(activity);
                                Process.killProcess(Process.myPid());
                            }else if(sourceType == 2){//login page
                                activity.finish();
                            }
                        }
                    }
                });
    }

    /**
     * False when no dialog was ever shown or when the fragment has no Dialog yet.
     */
    public boolean isPolicyDialogDisplaying() {
        if (mPolicyDialogFragment == null) {
            return false;
        }
        Dialog dialog = mPolicyDialogFragment.getDialog();
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }


    /**
     * Returns "" unless the user is logged in. A fresh account id is encrypted and also saved.
     * Without an account bean, the id saved last time is returned, decrypted once. Any exception
     * leaves "".
     */
    public String getUserId(){
        String userId = "";
        if(isLogin()&&getmUserBean()!=null){
            SamsungAccountBean accountBean = ClubController.getInstance().getAccountBean();
            try{
                if(accountBean!=null&&accountBean.getUserId()!=null){
                    userId = EncryptionUtil.encrypt("samsungShopUserId", accountBean.getUserId());
                    // The saved value encrypts the already encrypted id. One decrypt in the other
                    // branch therefore returns the same encrypted form as this branch.
                    SharedPreferencesUtils.saveString(ClubController.getContext(), "samsungShopUserId", EncryptionUtil.encrypt("samsungShopUserId", userId));

                }else {
                    if(SharedPreferencesUtils.getString(ClubController.getContext(), "samsungShopUserId", null)!=null){
                        userId = EncryptionUtil.decrypt("samsungShopUserId", SharedPreferencesUtils.getString(ClubController.getContext(), "samsungShopUserId", null));
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return userId;

    }

}
