/*
 * Drives the sign-in and enrollment screen, sitting between the fragment view and the account
 * helper and request manager. Launch starts in handleAutoSignIn, and account activity results
 * return through handleSAResult. That path goes from access token to member check, then the terms
 * UI, then clickContinue, and ends in signup, which sends a join broadcast and finishes the view.
 * The calls share state: the member-check response, the chosen agree and disagree term strings,
 * two CI flags, and an optional launch country in mFromIso. A progress dialog is shown before each
 * remote call, and callbacks touch the view only while it is attached.
 */
package com.samsung.android.rewards.ui.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.android.rewards.common.constants.Constants;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.model.user.MemberCheckResp.Terms.TermsDetail;
import com.samsung.android.rewards.common.model.user.RegisterInfoResp;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.util.CommonNetworkUtil;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

class SignInPresenter extends BaseRewardsPresenter<SignInFragmentView> {
    private static final String TAG = SignInPresenter.class.getSimpleName();
    /**
     * Set by checkMember and read by signup and clickContinue; signup dereferences it, so a member
     * check must have succeeded before signup runs.
     */
    private MemberCheckResp mMemberCheckResp;
    /**
     * Start empty and are replaced only when clickContinue runs while online; signup sends
     * whatever is held at that point.
     */
    private String mAgreeTerms = "";
    private String mDisAgreeTerms = "";
    /**
     * Both CI flags start false and are only ever set to true in this class, so once set they stay
     * set for every later signup.
     */
    private boolean mRecheckCIExist = false;
    private boolean mCIConfirmByAccount = false;
    /**
     * Upper-cased country from the launch URI when it differs from the current country; null means
     * no country switch, and signup then leaves the stored country alone.
     */
    private String mFromIso = null;
    private Context mApplicationContext;
    private Activity mActivity;

    /**
     * The application context is used for requests and preferences, and the activity for its
     * launch intent and device properties.
     */
    SignInPresenter(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity");
        }
        this.mApplicationContext = activity.getApplicationContext();
        this.mActivity = activity;
    }

    void handleAutoSignIn(Intent intent, Fragment fragment) {
        String queryParameter;
        if (!(intent == null || intent.getData() == null)) {
            queryParameter = intent.getData().getQueryParameter("iso");
            // A case-insensitive match such as "kr" against a current country "KR" is treated as
            // no switch. An empty parameter is also skipped.
            if (!(TextUtils.isEmpty(queryParameter) || TextUtils.equals(queryParameter.toUpperCase(Locale.ROOT), CountryUtilsKt.getCurrentCountry(this.mApplicationContext)))) {
                LogUtil.d(TAG, "handleAutoSignIn :  " + queryParameter);
                this.mFromIso = queryParameter.toUpperCase(Locale.ROOT);
                // If a country-list fetch actually started, its callback continues to the token
                // request, so returning here avoids asking for the token twice.
                if (requestLaunchCountry(true, fragment)) {
                    return;
                }
            }
        }
        // Reached when there is no override or no fetch started. The callback is built without
        // retry, so its result only refreshes data and never drives the view.
        requestLaunchCountry(false, fragment);
        if (isSASignCompleted()) {
            requestSAAccessToken(fragment, false);
        }
    }

    void getWideVineId() {
        final PropertyPlainUtil instance = PropertyPlainUtil.getInstance(this.mActivity);
        // Runs only once per stored device id; a non-empty value skips all DRM work.
        if (TextUtils.isEmpty(instance.getDeviceId())) {
            // The disposable joins mCompositeDisposable, so disposing the presenter's disposables
            // drops a pending lookup.
            this.mCompositeDisposable.add(Single.<String>create(emitter -> {
                try {
                    MediaDrm mediaDrm = new MediaDrm(Constants.WIDEVINE_UUID);
                    byte[] propertyByteArray;
                    try {
                        propertyByteArray = mediaDrm.getPropertyByteArray("deviceUniqueId");
                    } finally {
                        // The DRM session is released in finally before encoding, so it is freed
                        // even when reading the property throws.
                        mediaDrm.release();
                    }
                    // Standard Base64 without line breaks, then '+' becomes '-' and '/' becomes
                    // '_', which gives the URL-safe alphabet; '=' padding is kept.
                    String replace = Base64.encodeToString(propertyByteArray, 0, propertyByteArray.length, Base64.NO_WRAP).replace("+", "-").replace("/", "_");
                    emitter.onSuccess(replace);
                } catch (UnsupportedSchemeException e) {
                    LogUtil.w(TAG, "getWideVineId " + e, e);
                    emitter.onError(e);
                }
            }).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                public void accept(String wideVineId) {
                    LogUtil.d(SignInPresenter.TAG, "WideVine ID : " + wideVineId);
                    instance.setDeviceId(wideVineId);
                }
            }, new Consumer<Throwable>() {
                public void accept(Throwable e) {
                    LogUtil.w(SignInPresenter.TAG, "Cannot get WideVine id");
                }
            }));
        }
    }

    private boolean requestLaunchCountry(boolean withRetry, final Fragment fragment) {
        // The return value is getSupportCountry's: true only when a network request was started.
        return getSupportCountry(this.mApplicationContext, new AbstractRewardsRequestManager.RetroResponseCallback() {
            public void onSuccess(Object object) {
                // Only the retry path acts. If the launch country is supported on this device the
                // token request follows; otherwise the progress dialog is closed and a fixed error
                // response is shown with the extra true flag.
                if (withRetry && SignInPresenter.this.isViewAttached() && SignInPresenter.this.isSASignCompleted()) {
                    if (CountryUtilsKt.isSupportCountryOnThisDevice(SignInPresenter.this.mApplicationContext, SignInPresenter.this.mFromIso)) {
                        SignInPresenter.this.requestSAAccessToken(fragment, false);
                        return;
                    }
                    SignInPresenter.this.getView().hideProgressDialog();
                    SignInPresenter.this.getView().handleApiError(new ErrorResponse("RWD0N3601", "RWD0N3601"), true);
                }
            }

            // On the retry path a failure is shown as an error; it is not retried here.
            public void onFail(ErrorResponse errorResponse) {
                if (withRetry && SignInPresenter.this.isViewAttached()) {
                    SignInPresenter.this.getView().hideProgressDialog();
                    SignInPresenter.this.getView().handleApiError(errorResponse);
                }
            }
        });
    }

    // Refreshes the supported country list at most once a day
    private boolean getSupportCountry(Context context, final AbstractRewardsRequestManager.RetroResponseCallback retroResponseCallback) {
        // Example: with a stored timestamp T, any time up to T + 86,400,000 ms returns false
        // without a request. After that the fetch starts and the method returns true.
        if ((PropertyPlainUtil.getInstance(context).getSupportCountryTimestamp() + TimeUnit.DAYS.toMillis(1)) >= System.currentTimeMillis()) {
            return false;
        }
        RewardsRequestManager.getInstance(context).getSupportCountry(context, retroResponseCallback);
        return true;
    }

    void requestSALogin(Fragment fragment) {
        SamsungAccountHelper.getInstance(this.mApplicationContext).requestLogin(fragment);
    }

    void requestSAAccessToken(Fragment fragment, boolean gettingCI) {
        // The dialog stays up until handleSAResult hides it when the account activity returns.
        getView().showProgressDialog();
        String accessToken = PropertyUtil.getInstance().getAccessToken(this.mApplicationContext);
        // Only whether a cached token exists is logged, never the token itself.
        LogUtil.v(TAG, "accessToken exists : " + !TextUtils.isEmpty(accessToken));
        SamsungAccountHelper.getInstance(this.mApplicationContext).requestAccessTokenUsingFragment(fragment, accessToken, gettingCI);
    }

    boolean isSASignCompleted() {
        return SamsungAccountHelper.getInstance(this.mApplicationContext).isRegisteredAccount();
    }

    void handleSAResult(int requestCode, int resultCode, @Nullable Intent resultIntent, Fragment fragment) {
        // Hidden first because every account request shows the dialog before launching.
        getView().hideProgressDialog();
        LogUtil.d(TAG, " requestCode : " + requestCode + "resultCode :" + resultCode);
        switch (requestCode) {
            // A result code of -1 is Activity.RESULT_OK. For this request a success leads straight
            // to a token request, and any other result ends the flow here.
            case 101:
                if (resultCode == -1) {
                    requestSAAccessToken(fragment, false);
                    return;
                }
                return;
            case 102:
                if (resultCode == -1) {
                    if (this.mApplicationContext == null) {
                        return;
                    }
                    // Result data is stored before the member check so the request can use it.
                    RewardsUtils.handleSAResultData(this.mApplicationContext, resultIntent);
                    checkMember();
                    return;
                }
                return;
            case 103:
                if (this.mApplicationContext == null) {
                    return;
                }
                if (resultCode == -1) {
                    RewardsUtils.handleSAResultData(this.mApplicationContext, resultIntent);
                }
                // signup runs whether or not the result was OK; data is stored only on OK.
                signup(false);
                return;
            case 104:
                boolean isRetryNameVerification;
                // A code of 1 is Activity.RESULT_FIRST_USER. Here the extra decides whether a name
                // re-check is needed, and the intent is read without a null check.
                if (resultCode == 1) {
                    isRetryNameVerification = resultIntent.getBooleanExtra("name_verification_required", false);
                    if (isRetryNameVerification) {
                        // With CI verification supported the token is requested again with
                        // gettingCI true. Otherwise signup proceeds without setting either flag.
                        if (RewardsUtils.isSupportCIVerification(this.mApplicationContext)) {
                            this.mRecheckCIExist = true;
                            requestSAAccessToken(fragment, true);
                            return;
                        }
                        signup(false);
                        return;
                    }
                    // No re-check needed, so both flags are set. A later signup then asks for CI
                    // confirmation when the member check reported no CI.
                    this.mCIConfirmByAccount = true;
                    this.mRecheckCIExist = true;
                    signup(false);
                    return;
                } else if (resultCode == -1) {
                    this.mCIConfirmByAccount = true;
                    this.mRecheckCIExist = true;
                    signup(false);
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Fetches membership terms for the current or launch country, keeps the response, reorders the
     * first terms group and hands all groups to the view.
     */
    private void checkMember() {
        getView().showProgressDialog();
        RewardsRequestManager.getInstance().memberCheck(this.mApplicationContext, new AbstractRewardsRequestManager.RetroResponseCallback() {
            public void onSuccess(Object object) {
                if (SignInPresenter.this.isViewAttached()) {
                    SignInPresenter.this.getView().hideProgressDialog();
                    SignInPresenter.this.mMemberCheckResp = (MemberCheckResp) object;
                    if (!(SignInPresenter.this.mMemberCheckResp.terms == null || SignInPresenter.this.mMemberCheckResp.terms.size() <= 0)) {
                        // Only the first terms group is reordered; any later groups reach the view
                        // unchanged.
                        SignInPresenter.this.mMemberCheckResp.terms.get(0).detail = SignInPresenter.this.rearrangeTerms(SignInPresenter.this.mMemberCheckResp.terms.get(0).detail, SignInPresenter.this.mMemberCheckResp.isGdprCountry);
                    }
                    ((SignInFragmentView) SignInPresenter.this.getView()).updateTermsUI(SignInPresenter.this.mMemberCheckResp.terms, SignInPresenter.this.mMemberCheckResp.isGdprCountry);
                }
            }

            public void onFail(ErrorResponse errorResponse) {
                if (SignInPresenter.this.isViewAttached()) {
                    SignInPresenter.this.getView().hideProgressDialog();
                    SignInPresenter.this.getView().handleApiError(errorResponse);
                }
            }
        }, this.mFromIso);
    }

    /**
     * Builds a new list rather than sorting. It holds the first term tagged with the primary key,
     * then the first tagged with the second key, then every untagged term. Any other tags and any
     * later duplicates are dropped. Example for a GDPR country: [P1, A, T1, X(empty), P2] becomes
     * [P1, T1, X]. Outside GDPR, "T" leads. Null input returns null.
     */
    ArrayList<TermsDetail> rearrangeTerms(ArrayList<TermsDetail> terms, boolean isGDPRCountry) {
        if (terms == null) {
            return terms;
        }
        ArrayList<TermsDetail> rearrangedTerms = new ArrayList();
        CharSequence selfCollect = "P";
        CharSequence toBePrimary = "T";
        if (!isGDPRCountry) {
            selfCollect = "T";
            toBePrimary = "P";
        }
        Iterator it = terms.iterator();
        while (it.hasNext()) {
            TermsDetail term = (TermsDetail) it.next();
            if (TextUtils.equals(selfCollect, term.subattribute)) {
                rearrangedTerms.add(term);
                break;
            }
        }
        it = terms.iterator();
        while (it.hasNext()) {
            TermsDetail term = (TermsDetail) it.next();
            if (TextUtils.equals(toBePrimary, term.subattribute)) {
                rearrangedTerms.add(term);
                break;
            }
        }
        for (TermsDetail term : terms) {
            if (TextUtils.isEmpty(term.subattribute)) {
                rearrangedTerms.add(term);
            }
        }
        LogUtil.d(TAG, rearrangedTerms.size() + "rearrangeTerms :" + terms.size());
        return rearrangedTerms;
    }

    public void signup(boolean onlyLocalSignUp) {
        getView().showProgressDialog();
        // Example: member check says no CI exists and a re-check was flagged, giving true. If CI
        // exists, or no re-check was flagged, it is false.
        boolean isSendCIConfirm = !this.mMemberCheckResp.isExistCI && this.mRecheckCIExist;
        RewardsRequestManager.getInstance().registerInfo(this.mApplicationContext, this.mAgreeTerms, this.mDisAgreeTerms, new AbstractRewardsRequestManager.RetroResponseCallback() {
            public void onSuccess(Object object) {
                if (SignInPresenter.this.isViewAttached()) {
                    // A launch country switch takes effect only after registration succeeds.
                    // Cached URLs and the current country are cleared before the new one is
                    // stored.
                    if (!TextUtils.isEmpty(SignInPresenter.this.mFromIso)) {
                        UrlManager.clearURL();
                        CountryUtilsKt.clearCurrentCountry();
                        PropertyPlainUtil.getInstance(SignInPresenter.this.mApplicationContext).setCurrentCountry(SignInPresenter.this.mFromIso);
                    }
                    // Marks the account as CI-unavailable only when confirmation came from the
                    // account and the server still reports no CI.
                    if (SignInPresenter.this.mCIConfirmByAccount && !((RegisterInfoResp) object).isExistCI) {
                        PropertyPlainUtil.getInstance(SignInPresenter.this.mApplicationContext).setCIUnavailableAcc(true);
                    }
                    SignInPresenter.this.sendEnrollBroadcastIfneed(SignInPresenter.this.mActivity);
                    SignInPresenter.this.getView().hideProgressDialog();
                    SignInPresenter.this.getView().finishSignIn();
                }
            }

            public void onFail(ErrorResponse errorResponse) {
                if (SignInPresenter.this.isViewAttached()) {
                    SignInPresenter.this.getView().hideProgressDialog();
                    SignInPresenter.this.getView().handleApiError(errorResponse);
                }
            }
        }, isSendCIConfirm, onlyLocalSignUp, this.mFromIso);
    }

    /**
     * When offline nothing is stored and no request is made; only a log line is written.
     */
    void clickContinue(String agreeTerms, String disAgreeTerms, Fragment fragment) {
        if (CommonNetworkUtil.isOnline(this.mApplicationContext, null)) {
            this.mAgreeTerms = agreeTerms;
            this.mDisAgreeTerms = disAgreeTerms;
            LogUtil.d(TAG, "clickContinue");
            if (isSASignCompleted()) {
                // Without a member-check response the flow restarts at the token request instead
                // of signing up.
                if (this.mMemberCheckResp == null) {
                    requestSAAccessToken(fragment, false);
                } else if (CountryUtilsKt.isContainsCurrentCountry(this.mApplicationContext, Locale.KOREA)) {
                    if (!this.mMemberCheckResp.isExistCI) {
                        requestCheckCIExistToSA(fragment);
                    } else {
                        signup(false);
                    }
                } else {
                    signup(false);
                }
            } else {
                requestSALogin(fragment);
            }
        } else {
            LogUtil.d(TAG, "is not online");
        }
    }

    /**
     * The broadcast is always sent, through the application context. Only the extra is
     * conditional: a launch URI with action=join and joindoneextra=abc adds "abc".
     */
    void sendEnrollBroadcastIfneed(Activity activity) {
        String joinDoneExtra = "";
        if (!(activity == null || activity.getIntent() == null || activity.getIntent().getData() == null)) {
            Uri uri = activity.getIntent().getData();
            if ("join".equals(uri.getQueryParameter("action"))) {
                joinDoneExtra = uri.getQueryParameter("joindoneextra");
            }
        }
        Intent intent = new Intent("com.samsung.android.rewards.JOIN_COMPLETED");
        if (!TextUtils.isEmpty(joinDoneExtra)) {
            intent.putExtra("joindoneextra", joinDoneExtra);
        }
        this.mApplicationContext.sendBroadcast(intent);
    }

    private void requestCheckCIExistToSA(Fragment fragment) {
        SamsungAccountHelper.getInstance(this.mApplicationContext).requestCheckListValidationUsingFragment(fragment);
    }
}
