/*
 * Drives the rewards variant of the disclaimer agreement screen through processors inherited from
 * DisclaimerViewModel. loadConfiguration picks an agreement mode from the sign-in state and access
 * token. When it goes on to load data, it chains the device configuration, the general
 * configuration and two zipped rewards requests, then stores the result in rewardsData.
 * onAgreeClicked, createRewardsCompletable and onTermsClicked all read rewardsData, so they rely
 * on a load that succeeded before them. Agreeing runs a strictly ordered chain: global data init,
 * EULA, finish, then rewards registration. Both success and every failure are reported as states
 * or VM events rather than returned.
 */
package com.samsung.android.voc.disclaimer;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.loyalty.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.model.user.RegisterInfoResp;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.sdk.smp.SmpAppFilter;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.constant.DisclaimerLink;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.disclaimer.DisclaimerEvent.VM;
import com.samsung.android.voc.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.initialize.datainitialize.common.AuthServiceException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

public class DisclaimerRewardsViewModel extends DisclaimerViewModel {
    private static final String TAG = "Disclaimer";

    /**
     * Holds the zipped results of the support-country and member-check requests.
     * createRewardsSingle builds one on each load, and loadConfiguration stores it in rewardsData.
     */
    public static class RewardsData {

        private boolean isSupportCountry;
        private MemberCheckResp memberCheckResult;

        public void setSupportCountry(boolean supportCountry) {
            this.isSupportCountry = supportCountry;
        }

        public MemberCheckResp getMemberCheckResult() {
            return memberCheckResult;
        }

        public void setMemberCheckResult(MemberCheckResp memberCheckResult) {
            this.memberCheckResult = memberCheckResult;
        }

    }

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public DisclaimerRewardsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadConfiguration() {
        // When signed out, no request is made: loading is switched off and the screen goes
        // straight to agreement in logout mode.
        if (!SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
            apiLoadingStateProcessor.onNext(false);
            agreementModeProcessor.onNext(AgreementMode.REWARDS_LOGOUT);
            viewModelStateProcessor.onNext(State.CHECK_AGREEMENT);
        } else if (PropertyUtil.getInstance().getAccessToken(CommonData.getInstance().getAppContext()).isEmpty()) {
            // When signed in without an access token, the screen is left in LOADING with the
            // spinner on. Nothing in this method starts a request or moves it out of that state.
            apiLoadingStateProcessor.onNext(true);
            agreementModeProcessor.onNext(AgreementMode.REWARDS_TOKEN);
            viewModelStateProcessor.onNext(State.LOADING);
        } else {
            // The device configuration must complete before the configuration and rewards single
            // is subscribed. Work runs on the io scheduler. doFinally clears the loading flag
            // after both success and error.
            bind(ConfigurationCompletables.createUnifiedCscDeviceConfiguration()
                    .andThen(createConfigurationWithRewardsSingle())
                    .doOnSubscribe(disposable -> {
                        viewModelStateProcessor.onNext(State.LOADING);
                        apiLoadingStateProcessor.onNext(true);
                    })
                    .doFinally(() -> apiLoadingStateProcessor.onNext(false))
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableSingleObserver<Pair<ConfigurationData, RewardsData>>() {
                        @Override
                        public void onSuccess(Pair<ConfigurationData, RewardsData> pair) {
                            // rewardsData is assigned before CHECK_AGREEMENT is emitted, so
                            // anything reacting to that state can already read it.
                            rewardsData = pair.second;
                            viewModelStateProcessor.onNext(State.CHECK_AGREEMENT);
                            final ConfigurationDataManager manager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
                            // GDPR takes precedence over country. For example, a GDPR
                            // configuration for KR still gets REWARDS_GDPR. Only non-GDPR KR or TR
                            // get their own modes, and every other case gets REWARDS_NON_GDPR.
                            if (manager.isGDPR()) {
                                agreementModeProcessor.onNext(AgreementMode.REWARDS_GDPR);
                            } else if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).sameCountry("KR")) {
                                agreementModeProcessor.onNext(AgreementMode.REWARDS_KOR);
                            } else if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).sameCountry("TR")) {
                                agreementModeProcessor.onNext(AgreementMode.REWARDS_TUR);
                            } else {
                                agreementModeProcessor.onNext(AgreementMode.REWARDS_NON_GDPR);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            Log.d(TAG, "loadConfig", error);
                            viewModelStateProcessor.onNext(State.ERROR);
                            // Order matters here. Any error that VocHttpException.isNoNetwork
                            // accepts is reported as NoNetwork before the generic VocHttpException
                            // branch is reached.
                            if (error instanceof ConfigurationCompletables.InvalidInfoException) {
                                vmEventProcessor.onNext(VM.NoTermsConditions.INSTANCE);
                            } else if (VocHttpException.isNoNetwork(error)) {
                                vmEventProcessor.onNext(VM.NoNetwork.INSTANCE);
                            } else if (error instanceof VocHttpException) {
                                VocHttpException vocHttpException = (VocHttpException) error;
                                // Only error code 4034 maps to DstFailed. Every other
                                // VocHttpException becomes a ServerError carrying getCode(), which
                                // is a different accessor from the getErrorCode() tested here.
                                if (vocHttpException.getErrorCode() == 4034) {
                                    vmEventProcessor.onNext(VM.DstFailed.INSTANCE);
                                } else {
                                    vmEventProcessor.onNext(VM.ServerError.create(vocHttpException.getCode()));
                                }
                            } else if (error instanceof ErrorResponse) {
                                vmEventProcessor.onNext(VM.RewardsError.create(((ErrorResponse) error).errorCode));
                            } else {
                                // Any other error is only logged. No event is emitted, so the
                                // screen stays in ERROR with no specific message.
                                error.printStackTrace();
                            }
                        }
                    })
            );
        }
    }

    /**
     * Configuration is fetched first, and only after it succeeds are the rewards requests
     * subscribed. Single.just re-wraps the configuration so zip can pair it with the rewards
     * result.
     */
    Single<Pair<ConfigurationData, RewardsData>> createConfigurationWithRewardsSingle() {
        return ConfigurationCompletables.createConfigurationSingle()
                .flatMap(configurationData -> Single.zip(
                        Single.just(configurationData),
                        createRewardsSingle(),
                        Pair::create));
    }

    /**
     * zip emits only after both sources succeed. If either one fails, the whole single fails with
     * that error. A failed member check arrives in loadConfiguration as an ErrorResponse and is
     * turned into a RewardsError event.
     */
    Single<RewardsData> createRewardsSingle() {
        return Single.zip(
                getRewardsSupportCountry(CommonData.getInstance().getAppContext(), getRewardsCountry()),
                getRewardsMemberCheck(CommonData.getInstance().getAppContext(), getRewardsCountry()),
                (b, memberCheckResp) -> {
                    RewardsData data = new RewardsData();
                    data.setSupportCountry(b);
                    data.setMemberCheckResult(memberCheckResp);
                    Log.d(TAG, "isSupportCountry: " + b + " memberCheckResp Terms: " + memberCheckResp.terms);
                    return data;
                });
    }


    /**
     * Once sign-in is done, this emits true without any lookup. Otherwise it waits on the
     * SupportCountry subject for a non-empty value and emits whether the country occurs in it. The
     * test is a substring match on the String: for a value "US,KR", country "KR" gives true, while
     * a null or empty country gives false.
     */
    Single<Boolean> getRewardsSupportCountry(Context context, String country) {
        return Single.create(emitter -> {
            if (!PropertyPlainUtil.getInstance(context).getIsSignInDone()) {
                PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
                // Refresh the cached support country list when it is older than ten minutes
                if (property.getSupportCountryTimestamp() < System.currentTimeMillis() - 600000L) {
                    property.setSupportCountry("");
                    RewardsDataPublisher.getInstance().requestUpdate(RequestId.SupportCountry);
                }

                // This subscription is held by the returned Single and is disposed with it.
                // Emissions after the first result are ignored by the already-terminated emitter.
                emitter.setDisposable(RewardsDataPublisher.getInstance().getSubject(RequestId.SupportCountry)
                        .subscribeOn(Schedulers.io())
                        .filter(rewardsSupportCountries -> !TextUtils.isEmpty(rewardsSupportCountries))
                        .subscribe(rewardsSupportCountries -> {
                            if (rewardsSupportCountries.isEmpty()) {
                                emitter.onError(new ErrorResponse("RWD0N3601", "RWD0N3601"));
                                return;
                            }

                            emitter.onSuccess(!TextUtils.isEmpty(country) && rewardsSupportCountries.contains(country));
                        }));
            } else {
                emitter.onSuccess(true);
            }
        });
    }

    /**
     * Adapts the callback-based memberCheck call to a Single by mapping onSuccess and onFail onto
     * the emitter. No cancellation is registered with the emitter.
     */
    Single<MemberCheckResp> getRewardsMemberCheck(Context context, String country) {
        return Single.create(emitter -> RewardsRequestManager.getInstance(context).memberCheck(
                context,
                new AbstractRewardsRequestManager.RetroResponseCallback<MemberCheckResp>() {
                    @Override
                    public void onSuccess(MemberCheckResp result) {
                        emitter.onSuccess(result);
                    }

                    @Override
                    public void onFail(ErrorResponse errorResponse) {
                        emitter.onError(errorResponse);
                    }
                }, country));
    }

    /**
     * Registers the user with rewards, using the member-check result from the last successful
     * load. Because rewardsData is read inside create, this must only be subscribed after
     * loadConfiguration has succeeded. necessaryCi is unboxed when the response arrives.
     */
    Completable createRewardsCompletable(Context context, Boolean necessaryCi) {
        return Single.<Boolean>create(emitter -> {
            final String currentCountry = getRewardsCountry();
            MemberCheckResp memberCheckResult = rewardsData.getMemberCheckResult();
            // Worked example: isExistCI=false with getRecheckCiExist()=1 gives true. A recheck
            // value of 0 or -1, or any value when CI exists, gives false.
            boolean isGettingCiFailed = !memberCheckResult.isExistCI && getRecheckCiExist() > 0;
            String mandatoryId = null;
            String optionalId = null;

            // Existing members send null terms ids. Only non-members send the mandatory and
            // optional ids taken from the member-check response.
            if (!memberCheckResult.isMember) {
                Pair<String, String> termsIds = rewardsData.getMemberCheckResult().getMandatoryOptionalTermsIds();
                mandatoryId = termsIds.first;
                optionalId= termsIds.second;
            }

            RewardsRequestManager.getInstance(context).registerInfo(
                    context,
                    mandatoryId,
                    optionalId,
                    new AbstractRewardsRequestManager.RetroResponseCallback<RegisterInfoResp>() {
                        @Override
                        public void onSuccess(final RegisterInfoResp result) {
                            // With a non-empty country, the cached URLs and current country are
                            // cleared before the new country is persisted.
                            if (!TextUtils.isEmpty(currentCountry)) {
                                UrlManager.clearURL();
                                CountryUtilsKt.clearCurrentCountry();
                                PropertyPlainUtil.getInstance(context).setCurrentCountry(currentCountry);
                            }

                            // The account is flagged as CI-unavailable only when CI was required
                            // and the registration response reports none.
                            if (necessaryCi && !result.isExistCI) {
                                PropertyPlainUtil.getInstance(context).setCIUnavailableAcc(true);
                            }

                            emitter.onSuccess(true);
                        }

                        @Override
                        public void onFail(final ErrorResponse errorResponse) {
                            emitter.onError(errorResponse);
                        }
                    },
                    isGettingCiFailed,
                    getActiveCi(),
                    currentCountry);
        }).flatMapCompletable(result -> Completable.complete());
    }

    @Override
    @SuppressLint("CheckResult")
    void onAgreeClicked() {
        // This check runs before the state check. For a KR country (matched case-insensitively
        // against Locale.KOREA), loaded data with no CI and a negative recheck value, the click
        // only switches to REWARDS_CI mode and nothing is submitted.
        if (getRewardsCountry() != null && getRewardsCountry().equalsIgnoreCase(Locale.KOREA.getCountry()) && rewardsData != null && !rewardsData.getMemberCheckResult().isExistCI && getRecheckCiExist() < 0) {
            Log.d(TAG, "Check Rewards CI validation");
            agreementModeProcessor.onNext(AgreementMode.REWARDS_CI);
            return;
        }

        // Clicks in any state other than CHECK_AGREEMENT are ignored, for example during LOADING
        // or after DONE_AGREEMENT.
        if (!(State.CHECK_AGREEMENT.equals(viewModelStateProcessor.getValue()))) return;

        // On Android P and later in Korean mode, the first click only sets the permission flag to
        // true. A later click with the flag already set goes on to submit.
        if (AgreementMode.REWARDS_KOR.equals(agreementModeProcessor.getValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            boolean allowed = korPermissionCheckedProcessor.getValue();
            if (!allowed) {
                korPermissionCheckedProcessor.onNext(true);
                return;
            }
        }

        // The steps run in order on the io scheduler: global data init, the EULA with the current
        // marketing checkbox value, finish, then rewards registration requiring CI. A failure in
        // any step skips the rest and goes to onError. Loading is switched on at subscribe, but
        // this method switches it off only in onError.
        bind(ConfigurationCompletables.createInitializeGlobalDataCompletable(getApplication())
                        .andThen(ConfigurationCompletables.createEULACompletable(marketingCheckedProcessor.getValue()))
                        .andThen(ConfigurationCompletables.createFinishCompletable(getApplication()))
                        .andThen(createRewardsCompletable(CommonData.getInstance().getAppContext(), true))
                        .doOnSubscribe(disposable -> apiLoadingStateProcessor.onNext(true))
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                // On completion, agreement is recorded for analytics, the state
                                // moves to DONE_AGREEMENT and the agreement time is stored as
                                // epoch milliseconds under p_AgreementTime. A
                                // NullArgumentException from that call is only logged.
                                SamsungAnalyticsModule.setUserAgreement(true);
                                viewModelStateProcessor.onNext(State.DONE_AGREEMENT);
                                final String agreementTime = Long.toString(System.currentTimeMillis());
                                try {
                                    SmpAppFilter.set(CommonData.getInstance().getAppContext(), "p_AgreementTime", agreementTime);
                                } catch (SmpException.NullArgumentException e) {
                                    Log.e(TAG, e.getMessage(), e);
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                Log.d(TAG, "agreeClicked", error);
                                apiLoadingStateProcessor.onNext(false);
                                // An ErrorResponse becomes a RewardsError with its code.
                                // AuthServiceException gives ServerError -11 and
                                // SSLHandshakeException gives -12. Any other error gives -10 when
                                // DataInitializer is in FAIL, otherwise 0.
                                int type = 0;
                                if (error instanceof ErrorResponse) {
                                    vmEventProcessor.onNext(VM.RewardsError.create(((ErrorResponse) error).errorCode));
                                } else if (error instanceof AuthServiceException) {
                                    vmEventProcessor.onNext(VM.ServerError.create(-11));
                                } else if (error instanceof SSLHandshakeException) {
                                    vmEventProcessor.onNext(VM.ServerError.create(-12));
                                } else {
                                    if (DataInitializer.getInitializeState() == InitializeState.FAIL) {
                                        type = -10;
                                    }
                                    vmEventProcessor.onNext(VM.ServerError.create(type));
                                }
                            }
                        })
        );
    }

    /**
     * After the base handling, rewards terms are looked up in the member-check response under
     * "01". Only REWARDS_TERMS_CONDITIONS (sub-attribute "T") and REWARDS_PP ("P") can produce an
     * event. Other links fall through the switch with termsDetail still null, so nothing is
     * emitted.
     */
    @Override
    void onTermsClicked(DisclaimerLink link) {
        super.onTermsClicked(link);

        // Before a load has succeeded, there is no member-check data, and only the base handling
        // runs.
        if (rewardsData == null) return;

        MemberCheckResp memberCheckResp = rewardsData.getMemberCheckResult();

        if (memberCheckResp == null || memberCheckResp.terms == null) return;

        Context context = CommonData.getInstance().getAppContext();

        MemberCheckResp.Terms terms = memberCheckResp.getTerms("01");
        MemberCheckResp.Terms.TermsDetail termsDetail = null;
        String title = "";

        if (terms != null) {
            switch (link) {
                case REWARDS_TERMS_CONDITIONS:
                    termsDetail = memberCheckResp.getRewardsTermSubAttrDetail("T", terms);
                    title = context.getString(R.string.srs_tnc);
                    break;
                case REWARDS_PP:
                    termsDetail = memberCheckResp.getRewardsTermSubAttrDetail("P", terms);
                    title = context.getString(R.string.srs_privacy_notice);
                    break;
            }

            // A missing "T" or "P" detail in the response also ends the click without an event.
            if (termsDetail != null) {
                vmEventProcessor.onNext(VM.ShowRewardsTerms.create(title, termsDetail.id));
            }
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any subscriptions still held here.
        mDisposable.dispose();
    }
}
