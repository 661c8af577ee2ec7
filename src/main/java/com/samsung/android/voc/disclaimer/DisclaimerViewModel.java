/*
 * Runs the agreement screen as a small state machine. The constructor sets the device mode.
 * loadConfiguration fetches the device and server configuration and moves the state from LOADING
 * either to CHECK_AGREEMENT with a region-specific agreement mode or to ERROR with a UI event.
 * onAgreeClicked then initializes global data, sends the EULA agreement and runs the finish step,
 * in that order, before moving to DONE_AGREEMENT. Views observe every value through the read-only
 * Flowables from the getters and push checkbox changes back through the onXxxChecked methods. In
 * this class, failures reach views as DisclaimerEvent.VM items on a publish stream, never as
 * stream errors.
 */
package com.samsung.android.voc.disclaimer;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.smp.SmpAppFilter;
import com.samsung.android.sdk.smp.SmpException;
import com.samsung.android.voc.api.VocHttpException;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.DisclaimerLink;
import com.samsung.android.voc.common.lifecycle.DisposableAndroidViewModel;
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.initialize.datainitialize.DataInitializer;
import com.samsung.android.voc.initialize.datainitialize.common.AuthServiceException;
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.setting.permission.PermissionActivity;

import io.reactivex.Flowable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import javax.net.ssl.SSLHandshakeException;

public class DisclaimerViewModel extends DisposableAndroidViewModel {
    /**
     * Has no initial value, so getValue() returns null and checkAgreementMode returns false until
     * a mode is emitted. loadConfiguration emits one on success.
     */
    protected BehaviorProcessor<AgreementMode> agreementModeProcessor;
    /**
     * Has no default. It is set true when loadConfiguration or the agreement chain subscribes, and
     * false when loadConfiguration ends or the agreement chain fails.
     */
    protected BehaviorProcessor<Boolean> apiLoadingStateProcessor;
    protected BehaviorProcessor<Boolean> dataShareCheckedProcessor;
    protected BehaviorProcessor<Boolean> dataTransferCheckedProcessor;
    /**
     * CIの存在を未確認の場合は-1
     */
    private int recheckCIExist;
    protected BehaviorProcessor<DeviceMode> deviceModeProcessor;
    /**
     * Set true by the first agree click in KOR mode on Android P or later, which shows the
     * permission list before the agreement chain runs.
     */
    protected BehaviorProcessor<Boolean> korPermissionCheckedProcessor;
    protected BehaviorProcessor<Boolean> marketingCheckedProcessor;
    protected BehaviorProcessor<Boolean> privacyCheckedProcessor;
    private String rewardsCountry;
    /**
     * Within this class only isRewardsJoined reads this, and a null value counts as not joined.
     */
    protected DisclaimerRewardsViewModel.RewardsData rewardsData;
    private boolean activeCi;
    protected BehaviorProcessor<Boolean> termsCheckedProcessor;
    /**
     * A publish processor delivers each event only to current subscribers, so an event emitted
     * before a view subscribes is lost rather than replayed.
     */
    protected PublishProcessor<DisclaimerEvent.VM> vmEventProcessor;
    protected BehaviorProcessor<Boolean> allCheckedProcessor;
    /**
     * onAgreeClicked does nothing unless this holds CHECK_AGREEMENT.
     */
    protected BehaviorProcessor<State> viewModelStateProcessor;

    Flowable<DeviceMode> getDeviceMode() {
        // hide() returns a Flowable that cannot be cast back to the processor, so views can
        // observe but cannot emit.
        return deviceModeProcessor.hide();
    }

    Flowable<AgreementMode> getAgreementMode() {
        return agreementModeProcessor.hide();
    }

    Flowable<Boolean> getTermsChecked() {
        return termsCheckedProcessor.hide();
    }

    Flowable<Boolean> getPrivacyChecked() {
        return privacyCheckedProcessor.hide();
    }

    Flowable<Boolean> getDataShareChecked() {
        return dataShareCheckedProcessor.hide();
    }

    Flowable<Boolean> getDataTransferChecked() {
        return dataTransferCheckedProcessor.hide();
    }

    Flowable<Boolean> getMarketingChecked() {
        return marketingCheckedProcessor.hide();
    }

    Flowable<Boolean> getKorPermissionLaunched() {
        return korPermissionCheckedProcessor.hide();
    }

    Flowable<Boolean> getAllChecked() {
        return allCheckedProcessor.hide();
    }

    Flowable<State> getState() {
        return viewModelStateProcessor.hide();
    }

    Flowable<DisclaimerEvent.VM> getUiEvent() {
        return vmEventProcessor.hide();
    }

    Flowable<Boolean> getApiLoadingState() {
        return apiLoadingStateProcessor.hide();
    }

    public DisclaimerViewModel(Application app) {
        super(app);
        this.recheckCIExist = -1;
        this.activeCi = false;
        this.deviceModeProcessor = BehaviorProcessor.create();
        this.agreementModeProcessor = BehaviorProcessor.create();
        // The checkbox processors start at false, so their getValue() is never null and
        // onAgreeClicked can unbox the marketing and Korean-permission values directly.
        this.termsCheckedProcessor = BehaviorProcessor.createDefault(false);
        this.privacyCheckedProcessor = BehaviorProcessor.createDefault(false);
        this.dataShareCheckedProcessor = BehaviorProcessor.createDefault(false);
        this.dataTransferCheckedProcessor = BehaviorProcessor.createDefault(false);
        this.marketingCheckedProcessor = BehaviorProcessor.createDefault(false);
        this.allCheckedProcessor = BehaviorProcessor.createDefault(false);
        this.korPermissionCheckedProcessor = BehaviorProcessor.createDefault(false);
        // The LOADING default lets a view that subscribes before loadConfiguration runs still see
        // the loading state.
        this.viewModelStateProcessor = BehaviorProcessor.createDefault(State.LOADING);
        this.vmEventProcessor = PublishProcessor.create();
        this.apiLoadingStateProcessor = BehaviorProcessor.create();
        // GALAXY on a JP device, SAMSUNG otherwise. setRewardsMode can replace this later, and
        // late subscribers get only the latest value.
        this.deviceModeProcessor.onNext(SecUtilityWrapper.isJPDevice() ? DeviceMode.GALAXY : DeviceMode.SAMSUNG);
    }

    void setRewardsMode() {
        this.deviceModeProcessor.onNext(DeviceMode.REWARDS);
    }

    void setRewardsCountry(String rewardsCountry) {
        this.rewardsCountry = rewardsCountry;
    }

    String getRewardsCountry() {
        return this.rewardsCountry;
    }

    void setRecheckCiExist(int recheckCiExist) {
        this.recheckCIExist = recheckCiExist;
    }

    int getRecheckCiExist() {
        return this.recheckCIExist;
    }

    void setActiveCi(boolean activeCi) {
        this.activeCi = activeCi;
    }

    boolean getActiveCi() {
        return this.activeCi;
    }

    void onTermsChecked(boolean checked) {
        this.termsCheckedProcessor.onNext(checked);
    }

    void onPrivacyChecked(boolean checked) {
        this.privacyCheckedProcessor.onNext(checked);
    }

    void onDataShareChecked(boolean checked) {
        this.dataShareCheckedProcessor.onNext(checked);
    }

    void onDataTransferChecked(boolean checked) {
        this.dataTransferCheckedProcessor.onNext(checked);
    }

    void onMarketingChecked(boolean checked) {
        this.marketingCheckedProcessor.onNext(checked);
    }

    void onAllChecked(boolean checked) {
        this.allCheckedProcessor.onNext(checked);
    }

    boolean checkAgreementMode(AgreementMode agreementMode) {
        // A null argument is false. Before any mode is emitted the comparison is with null, so it
        // is also false.
        if (agreementMode == null) {
            return false;
        }
        return agreementMode.equals(this.agreementModeProcessor.getValue());
    }

    boolean isRewardsJoined() {
        // Joined only when both the rewards data and its member check result exist and the result
        // says isMember.
        if (this.rewardsData == null || this.rewardsData.getMemberCheckResult() == null) {
            return false;
        }
        return this.rewardsData.getMemberCheckResult().isMember;
    }

    void onAgreeClicked() {
        // Clicks in LOADING, ERROR or DONE_AGREEMENT are ignored, so a second chain cannot start
        // after success.
        if (State.CHECK_AGREEMENT.equals(this.viewModelStateProcessor.getValue())) {
            // On P and above, Korean agreement first shows the permission list once
            if (AgreementMode.KOR.equals(this.agreementModeProcessor.getValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The first qualifying click only flips the flag to true and returns. The next
                // click finds it true and falls through to the agreement chain.
                if (!this.korPermissionCheckedProcessor.getValue().booleanValue()) {
                    this.korPermissionCheckedProcessor.onNext(true);
                    return;
                }
            }
            // andThen runs the steps strictly in sequence, and a failure in any step skips the
            // rest and goes to onError. The marketing value is read when the chain is built, so a
            // toggle made while the request is running is not sent.
            bind(ConfigurationCompletables.createInitializeGlobalDataCompletable(getApplication()).andThen(ConfigurationCompletables.createEULACompletable(this.marketingCheckedProcessor.getValue().booleanValue())).andThen(ConfigurationCompletables.createFinishCompletable(getApplication())).doOnSubscribe(disposable -> {
                this.apiLoadingStateProcessor.onNext(true);
            }).subscribeOn(Schedulers.io()).subscribeWith(new DisposableCompletableObserver() {
                public void onComplete() {
                    // Analytics agreement and DONE_AGREEMENT are emitted before the agreement time
                    // is stored. apiLoadingStateProcessor is not set to false on this path.
                    SamsungAnalyticsModule.setUserAgreement(true);
                    DisclaimerViewModel.this.viewModelStateProcessor.onNext(State.DONE_AGREEMENT);
                    // Stored as the decimal text of epoch milliseconds, so 12345 becomes "12345".
                    Long agreementTime = Long.valueOf(System.currentTimeMillis());
                    try {
                        SmpAppFilter.set(CommonData.getInstance().getAppContext(), "p_AgreementTime", agreementTime.toString());
                    } catch (SmpException.NullArgumentException e) {
                        Log.e("Disclaimer", e.getMessage(), e);
                    }
                }

                public void onError(Throwable e) {
                    int errorCode;
                    Log.d("Disclaimer", "agreeClicked", e);
                    // Loading is cleared before the error event. The state stays CHECK_AGREEMENT,
                    // so the user can press agree again.
                    DisclaimerViewModel.this.apiLoadingStateProcessor.onNext(false);
                    // AuthServiceException maps to -11 and SSLHandshakeException to -12. Anything
                    // else maps to -10 when DataInitializer reports FAIL, and to 0 otherwise.
                    if (e instanceof AuthServiceException) {
                        DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.ServerError.create(-11));
                    } else if (e instanceof SSLHandshakeException) {
                        DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.ServerError.create(-12));
                    } else {
                        if (DataInitializer.getInitializeState() == InitializeState.FAIL) {
                            errorCode = -10;
                        } else {
                            errorCode = 0;
                        }
                        DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.ServerError.create(errorCode));
                    }
                }
            }));
        }
    }

    void onTermsClicked(DisclaimerLink link) {
        // Reads the configuration cached in the global data manager at click time, not the value
        // delivered to loadConfiguration.
        ConfigurationDataManager cdm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        ConfigurationData configurationData = cdm.getData();
        // Emits no event when the configuration or its terms are missing.
        if (configurationData == null || configurationData.getTerms() == null) {
            Log.d("Disclaimer", "config terms null");
            return;
        }
        // There is no default branch, so any link value not listed here emits nothing.
        switch (link) {
            case PERMISSIONS: // fall through
            case MEMBERS_PERMISSION: {
                // Sends an in-app action URI, the PERMISSION_ACTIVITY URI followed by
                // ?buttonType=NONE, as the URL for the view to open.
                String permissionPath = ActionUri.PERMISSION_ACTIVITY.toString() + "?buttonType=" + PermissionActivity.ButtonType.NONE.name();
                this.vmEventProcessor.onNext(DisclaimerEvent.VM.ShowURL.create(permissionPath));
                break;
            }
            case TERMS_CONDITIONS:
            case DATA_TRANSFER: // fall through
            case THIRD_PARTY_DATA_SHARING: {
                this.vmEventProcessor.onNext(DisclaimerEvent.VM.ShowURL.create(configurationData.getTerms().eulaURL()));
                break;
            }
            case PP: // fall through
            case MEMBERS_PP: {
                // For privacy links, Korea gets the agreement URL and every other country gets the
                // privacy policy URL.
                if (cdm.sameCountry("KR")) {
                    this.vmEventProcessor.onNext(DisclaimerEvent.VM.ShowURL.create(configurationData.getTerms().agreementURL()));
                    return;
                } else {
                    this.vmEventProcessor.onNext(DisclaimerEvent.VM.ShowURL.create(configurationData.getTerms().ppURL()));
                    return;
                }
            }
        }
    }

    public void loadConfiguration() {
        // The CSC device configuration runs first, then the configuration request whose result
        // reaches onSuccess. Subscribing sets LOADING and shows the loading indicator, and
        // doFinally hides it on success, error or disposal.
        bind(ConfigurationCompletables.createUnifiedCscDeviceConfiguration().andThen(ConfigurationCompletables.createConfigurationSingle()).doOnSubscribe(disposable -> {
            this.viewModelStateProcessor.onNext(State.LOADING);
            this.apiLoadingStateProcessor.onNext(true);
        }).doFinally(() -> {
            this.apiLoadingStateProcessor.onNext(false);
        }).subscribeOn(Schedulers.io()).subscribeWith(new DisposableSingleObserver<ConfigurationData>() {
            public void onSuccess(ConfigurationData configurationData) {
                // The state is emitted before the agreement mode, so on a first load a subscriber
                // reacting to CHECK_AGREEMENT may not yet see a mode.
                DisclaimerViewModel.this.viewModelStateProcessor.onNext(State.CHECK_AGREEMENT);
                // Check order sets the priority: GDPR is tested before country codes, so a GDPR
                // configuration for TR still yields GDPR. Only a non-GDPR KR or TR configuration
                // gets KOR or TUR, and everything else gets NON_GDPR.
                if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).isGDPR()) {
                    DisclaimerViewModel.this.agreementModeProcessor.onNext(AgreementMode.GDPR);
                } else if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).sameCountry("KR")) {
                    DisclaimerViewModel.this.agreementModeProcessor.onNext(AgreementMode.KOR);
                } else if (((ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).sameCountry("TR")) {
                    DisclaimerViewModel.this.agreementModeProcessor.onNext(AgreementMode.TUR);
                } else {
                    DisclaimerViewModel.this.agreementModeProcessor.onNext(AgreementMode.NON_GDPR);
                }
            }

            public void onError(Throwable e) {
                Log.d("Disclaimer", "loadConfig", e);
                // ERROR is set for every failure, but only the cases below also emit an event. Any
                // other throwable leaves the view with the ERROR state alone.
                DisclaimerViewModel.this.viewModelStateProcessor.onNext(State.ERROR);
                if (e instanceof ConfigurationCompletables.InvalidInfoException) {
                    DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.NoTermsConditions.INSTANCE);
                } else if (VocHttpException.isNoNetwork(e)) {
                    DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.NoNetwork.INSTANCE);
                } else if (e instanceof VocHttpException) {
                    VocHttpException vocHttpException = (VocHttpException) e;
                    // 4034 is compared against getErrorCode, while the ServerError event carries
                    // getCode, a separate accessor.
                    if (vocHttpException.getErrorCode() == 4034) {
                        DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.DstFailed.INSTANCE);
                    } else {
                        DisclaimerViewModel.this.vmEventProcessor.onNext(DisclaimerEvent.VM.ServerError.create(vocHttpException.getCode()));
                    }
                }
            }
        }));
    }

    /**
     * Within this class only NON_GDPR, GDPR, KOR and TUR are emitted, all by loadConfiguration.
     */
    enum AgreementMode {
        NON_GDPR,
        GDPR,
        KOR,
        TUR,
        REWARDS_NON_GDPR,
        REWARDS_GDPR,
        REWARDS_KOR,
        REWARDS_TUR,
        REWARDS_LOGOUT,
        REWARDS_TOKEN,
        REWARDS_CI
    }

    enum DeviceMode {
        SAMSUNG,
        GALAXY,
        REWARDS
    }

    /**
     * Goes from LOADING to CHECK_AGREEMENT or ERROR via loadConfiguration, then to DONE_AGREEMENT
     * after a completed agreement chain.
     */
    enum State {
        LOADING,
        ERROR,
        CHECK_AGREEMENT,
        DONE_AGREEMENT
    }
}
