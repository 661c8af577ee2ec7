/*
 * Holds the state of the disclaimer and agreement screens in Rx processors, which the UI reads
 * through hidden Flowables and feeds through the set and on methods. Checkbox choices for
 * marketing, data sharing and the secondary policy are cached in BehaviorProcessors and read back
 * with value!! when a save or agree method builds its server request. The two agree handlers run
 * only while the state is CHECK_AGREEMENT. Each chains completables on the io scheduler and sets
 * the loading flag. On success it moves the state to DONE_AGREEMENT; on failure it emits a
 * ServerError event with a numeric code. The agree subscriptions go to bind from
 * DisposableAndroidViewModel, while the save methods subscribe without binding.
 */
package com.samsung.android.voc.app.disclaimer

import android.annotation.SuppressLint
import android.app.Application
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.sdk.smp.SmpAppFilter
import com.samsung.android.sdk.smp.SmpException.DBException
import com.samsung.android.sdk.smp.SmpException.IllegalStateException
import com.samsung.android.sdk.smp.SmpException.NullArgumentException
import com.samsung.android.voc.app.VocApplication
import com.samsung.android.voc.app.disclaimer.DisclaimerEvent.VM
import com.samsung.android.voc.app.initialize.InitializeUtils.initIfIntroUnchecked
import com.samsung.android.voc.app.permission.PermissionActivity
import com.samsung.android.voc.club.init.ClubInitializer
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.lifecycle.DisposableAndroidViewModel
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.sa.SamsungAnalyticsModule
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.gethelp.common.GethelpModuleController
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager.getInstance
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables.createFinishCompletable
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables.createGetHelpEULACompletable
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables.createInitializeGlobalDataCompletable
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables.createMarketingCompletable
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.ConfigurationCompletables.createUnifiedCscDeviceConfiguration
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.DataInitializer.getInitializeState
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AuthServiceException
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState
import com.samsung.android.voc.gethelp.common.network.InitManager
import com.samsung.android.voc.gethelp.common.push.VocNotification
import com.samsung.android.voc.gethelp.common.util.AnalyticUtils
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import io.reactivex.Flowable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

/**
 * Lint's check on ignored subscribe() results is suppressed because both save methods drop the
 * Disposable they get back.
 */
@SuppressLint("CheckResult")
class DisclaimerViewModel(application: Application) :
    DisposableAndroidViewModel(application) {
    enum class AgreementMode {
        NON_GDPR, GDPR, KOR, TUR
    }

    enum class DeviceMode {
        SAMSUNG, GALAXY
    }

    /**
     * The state processor starts at CHECK_AGREEMENT, and the agree handlers move it to
     * DONE_AGREEMENT, after which both handlers return early.
     */
    enum class State {
        LOADING, ERROR, CHECK_AGREEMENT, DONE_AGREEMENT
    }

    /**
     * The ordinal is what viewPageCurrentIndexProcessor stores, so MANDATORY is 0, SECONDARY is 1
     * and PERMISSION is 2; reordering the constants changes the page indices.
     */
    enum class Page {
        MANDATORY, SECONDARY, PERMISSION
    }

    /**
     * Each action is emitted paired with a Boolean, and ACTION_NONE paired with false is the seed
     * value a new subscriber receives first.
     */
    enum class UserAction {
        CLICK_CANCEL, CLICK_SKIP,
        CLICK_EULA, CHECK_EULA, CLICK_PRIVACY_AGREEMENT, CHECK_PRIVACY_AGREEMENT,
        CLICK_PERSONAL_DATA, CHECK_PERSONAL_DATA, CLICK_PERSONAL_DATA_COLLECTION, CHECK_PERSONAL_DATA_COLLECTION,
        CHECK_AGE, CHECK_AGREE_ABOVE,
        CHECK_MARKING, CHECK_DATA_SHARE, CLICK_DATA_SHARE,
        CHECK_ALL, ACTION_NONE
    }

    /**
     * This processor has no default value, but init always pushes one, so deviceMode subscribers
     * get a value at once.
     */
    private val deviceModeProcessor = BehaviorProcessor.create<DeviceMode>()
    /**
     * This processor has no initial value, so agreementMode emits nothing until a value is pushed.
     */
    private val agreementModeProcessor = BehaviorProcessor.create<AgreementMode>()
    /**
     * The false default means the value!! reads in the save and agree methods cannot throw, even
     * if the user never touched the checkbox.
     */
    private val marketingCheckedProcessor = BehaviorProcessor.createDefault(false)
    private val dataShareCheckedProcessor = BehaviorProcessor.createDefault(false)
    /**
     * This value is passed to createFinishCompletable by onAgreeClicked and
     * saveMandatoryCheckedState; onSecondaryAgreeClicked passes a literal true instead.
     */
    private val secondaryPolicyAgreeProcessor = BehaviorProcessor.createDefault(false)
    private val viewModelStateProcessor =
        BehaviorProcessor.createDefault(State.CHECK_AGREEMENT)
    private val userActionProcessor =
        BehaviorProcessor.createDefault(Pair.create(UserAction.ACTION_NONE, false))
    private val secondaryUserActionProcessor =
        BehaviorProcessor.createDefault(Pair.create(UserAction.ACTION_NONE, false))
    /**
     * A PublishProcessor carries one-shot events, so a subscriber attached later misses events
     * already sent.
     */
    private val vmEventProcessor = PublishProcessor.create<DisclaimerEvent.VM>()
    /**
     * This processor has no default; it is set true when a request subscribes and set false on
     * completion, on error or through resetApiLoadingStateProcessor.
     */
    private val apiLoadingStateProcessor = BehaviorProcessor.create<Boolean>()

    /**
     * Starting at MANDATORY's ordinal (0) keeps the !! in getCurrentPageIndex from throwing.
     */
    private val viewPageCurrentIndexProcessor =
        BehaviorProcessor.createDefault(Page.MANDATORY.ordinal)

    val deviceMode: Flowable<DeviceMode> = deviceModeProcessor.hide()

    /**
     * This flag is held in LiveData, unlike the Rx state, so setSecondaryChecked assigns value and
     * must be called on the main thread.
     */
    private val secondaryCheckedLiveData = MutableLiveData(false)

    val secondaryChecked: LiveData<Boolean>
        get() = secondaryCheckedLiveData

    /**
     * The mode is chosen once per ViewModel instance: a JP device gives GALAXY, and any other
     * device gives SAMSUNG.
     */
    init {
        if (SecUtilityWrapper.isJPDevice()) {
            deviceModeProcessor
                .onNext(DeviceMode.GALAXY)
        } else {
            deviceModeProcessor
                .onNext(DeviceMode.SAMSUNG)
        }
    }

    val agreementMode: Flowable<AgreementMode>
        get() = agreementModeProcessor.hide()
    val state: Flowable<State>
        get() = viewModelStateProcessor.hide()
    val userAction: Flowable<Pair<UserAction, Boolean>>
        get() = userActionProcessor.hide()

    val secondaryUserAction: Flowable<Pair<UserAction, Boolean>>
        get() = secondaryUserActionProcessor.hide()
    val apiLoadingState: Flowable<Boolean>
        get() = apiLoadingStateProcessor.hide()

    val viewPageCurrentIndex: Flowable<Int>
        get() = viewPageCurrentIndexProcessor.hide()

    /**
     * This returns the last index emitted, or 0 if none has been set.
     */
    fun getCurrentPageIndex(): Int {
        return viewPageCurrentIndexProcessor.value!!
    }

    internal val uiEvent: Flowable<DisclaimerEvent.VM>
        get() = vmEventProcessor.hide()

    fun setSecondaryChecked(checked: Boolean) {
        secondaryCheckedLiveData.value = checked
    }

    /**
     * The index is stored without a range check against Page.
     */
    fun setViewPageCurrentIndex(index: Int) {
        viewPageCurrentIndexProcessor.onNext(index)
    }

    fun onMarketingChecked(checked: Boolean) {
        marketingCheckedProcessor.onNext(checked)
    }

    fun onDataShareChecked(checked: Boolean) {
        dataShareCheckedProcessor.onNext(checked)
    }

    fun onSecondaryPolicyAgree(agree: Boolean) {
        secondaryPolicyAgreeProcessor.onNext(agree)
    }

    /**
     * This only raises the flag; clearing it is left to the agree handlers or
     * resetApiLoadingStateProcessor.
     */
    fun showProgressBar() {
        apiLoadingStateProcessor.onNext(true)
    }

    fun onUserAction(action: UserAction, checked: Boolean) {
        userActionProcessor.onNext(Pair.create(action, checked))
    }

    fun onSecondaryUserAction(action: UserAction, value: Boolean) {
        secondaryUserActionProcessor.onNext(Pair.create(action, value))
    }

    /**
     * The marketing request runs on the io scheduler without being bound, so its outcome is not
     * seen here; the analytics switch is saved at once on the calling thread.
     */
    fun saveOptionalCheckedState() {
        createMarketingCompletable(marketingCheckedProcessor.value!!)
            .subscribeOn(Schedulers.io()).subscribe()
        AnalyticUtils.saveAnalyticsSwitchState(
            dataShareCheckedProcessor.value!!
        )
    }

    /**
     * The finish request runs on io with the current secondary-policy choice, and its result is
     * not observed.
     */
    fun saveMandatoryCheckedState() {
        val context = ContextProvider.getApplication()
        createFinishCompletable(context, secondaryPolicyAgreeProcessor.value!!)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * The guard stops a repeat request once agreement is done.
     */
    fun onAgreeClicked() {
        if (viewModelStateProcessor.value != State.CHECK_AGREEMENT) {
            return
        }
        // This runs before the request chain is built.
        initIfIntroUnchecked(ContextProvider.getApplication())
        // andThen runs the steps in order (finish, global data, then CSC device configuration);
        // each starts only after the one before completes, and an error skips the rest and goes to
        // onError.
        var requestCompletable = createFinishCompletable(
            ContextProvider.getApplication(),
            secondaryPolicyAgreeProcessor.value!!
        )
            .andThen(createInitializeGlobalDataCompletable(ContextProvider.getApplication()))
            .andThen(createUnifiedCscDeviceConfiguration(ContextProvider.getApplication()))
        // The marketing choice is read now, at click time, so later checkbox changes do not affect
        // this request.
        val marketingCompletable =
            createMarketingCompletable(marketingCheckedProcessor.value!!)
        requestCompletable = requestCompletable
            .andThen(marketingCompletable)
            .doOnSubscribe {
                apiLoadingStateProcessor.onNext(true)
            }
            .subscribeOn(Schedulers.io())
        bind(requestCompletable.subscribeWith(object : DisposableCompletableObserver() {
            // There is no observeOn, so this callback runs on an io thread; loading is cleared
            // before the state changes to DONE_AGREEMENT.
            override fun onComplete() {
                apiLoadingStateProcessor.onNext(false)
                // Once this is emitted, both agree handlers return at their guard.
                viewModelStateProcessor.onNext(State.DONE_AGREEMENT)
                SamsungAnalyticsModule.setUserAgreement(true)
                AnalyticUtils.saveAnalyticsSwitchState(
                    dataShareCheckedProcessor.value!!
                )
                // Follow-up initialisation runs only after the whole chain has succeeded.
                InitManager.instance.setInitFinishedState()
                initGetHelpStatService()
                initMarketStatService()
                // The agreement time is saved as a millisecond string. SMP failures are only
                // logged, because the state is already DONE_AGREEMENT and cannot fall back.
                val agreementTime = System.currentTimeMillis().toString()
                try {
                    SmpAppFilter.set(
                        VocApplication.getVocApplication(),
                        "p_AgreementTime",
                        agreementTime
                    )
                } catch (e: NullArgumentException) {
                    SCareLog.e(
                        "Disclaimer",
                        e.message,
                        e
                    )
                } catch (e: IllegalStateException) {
                    SCareLog.e(
                        "Disclaimer",
                        e.message,
                        e
                    )
                } catch (e: DBException) {
                    SCareLog.e(
                        "Disclaimer",
                        e.message,
                        e
                    )
                }
            }

            // The state stays CHECK_AGREEMENT, so the user can tap again and retry.
            override fun onError(e: Throwable) {
                SCareLog.d("Disclaimer", "agreeClicked", e)
                apiLoadingStateProcessor.onNext(false)
                // The code is chosen as follows: an AuthServiceException gives -11; any other
                // error gives -10 if getInitializeState() is FAIL, and 0 if it is not.
                if (e is AuthServiceException) {
                    vmEventProcessor.onNext(VM.ServerError.create(-11))
                } else {
                    val errorCode =
                        if (getInitializeState() === InitializeState.FAIL) -10 else 0
                    vmEventProcessor.onNext(VM.ServerError.create(errorCode))
                }
            }
        }))
    }

    /**
     * Unlike onAgreeClicked, this path skips initIfIntroUnchecked, the CSC and marketing steps,
     * and the analytics and service setup on success.
     */
    fun onSecondaryAgreeClicked() {
        if (viewModelStateProcessor.value != State.CHECK_AGREEMENT) {
            return
        }
        // The finish step always gets true here, whatever the secondary-policy checkbox holds.
        var requestCompletable = createFinishCompletable(ContextProvider.getApplication(), true)
            .andThen(createInitializeGlobalDataCompletable(ContextProvider.getApplication()))
        requestCompletable = requestCompletable.andThen(
            createGetHelpEULACompletable(
                "2"
            )
        )
        requestCompletable = requestCompletable
            .doOnSubscribe {
                apiLoadingStateProcessor.onNext(true)
            }
            .subscribeOn(Schedulers.io())
        bind(requestCompletable.subscribeWith(object : DisposableCompletableObserver() {
            // On success this only clears loading, sets DONE_AGREEMENT and saves the agreement
            // time.
            override fun onComplete() {
                apiLoadingStateProcessor.onNext(false)
                viewModelStateProcessor.onNext(State.DONE_AGREEMENT)
                val agreementTime = System.currentTimeMillis().toString()
                try {
                    SmpAppFilter.set(
                        VocApplication.getVocApplication(),
                        "p_AgreementTime",
                        agreementTime
                    )
                } catch (e: NullArgumentException) {
                    SCareLog.e(
                        "Disclaimer",
                        e.message,
                        e
                    )
                } catch (e: IllegalStateException) {
                    SCareLog.e(
                        "Disclaimer",
                        e.message,
                        e
                    )
                } catch (e: DBException) {
                    SCareLog.e(
                        "Disclaimer",
                        e.message,
                        e
                    )
                }
            }

            // Errors map to the same codes as in onAgreeClicked.
            override fun onError(e: Throwable) {
                SCareLog.d("Disclaimer", "secondaryAgreeClicked", e)
                apiLoadingStateProcessor.onNext(false)
                if (e is AuthServiceException) {
                    vmEventProcessor.onNext(VM.ServerError.create(-11))
                } else {
                    val errorCode =
                        if (getInitializeState() === InitializeState.FAIL) -10 else 0
                    vmEventProcessor.onNext(VM.ServerError.create(errorCode))
                }
            }
        }))
    }

    /**
     * This initialises Adobe analytics, then the SMP wrapper; onAgreeClicked calls it after a
     * successful agreement.
     */
    fun initMarketStatService() {
        AdobeAnalyticUtils.initialize(CommonData.getInstance().appContext)
        GethelpModuleController.initSmpWrapper(ContextProvider.getApplication(), true)
    }

    /**
     * Both calls happen only when ConfigUtils reports GetHelp as supported.
     */
    fun initGetHelpStatService() {
        if (ConfigUtils.isSupportGetHelp()) {
            VocNotification.sendToServer(null)
            ClubInitializer.initStatEvent(ContextProvider.getApplicationContext())
        }
    }

    /**
     * This returns early, with only a log line, when the configuration data or its terms are null,
     * and that includes PERMISSIONS, whose link does not use the configuration.
     */
    fun onTermsClicked(event: DisclaimerEvent.TERM) {
        val dataManager = getInstance()
        val data = dataManager.data
        if (data == null || data.terms == null) {
            SCareLog.d("Disclaimer", "config terms null")
            return
        }
        when (event) {
            // A null URL emits nothing, so the tap has no visible effect.
            DisclaimerEvent.TERM.PP -> if (data.terms.ppURL() != null) {
                vmEventProcessor.onNext(VM.ShowURL.create(data.terms.ppURL()!!))
            }

            DisclaimerEvent.TERM.PERMISSIONS -> vmEventProcessor.onNext(
                VM.ShowURL.create(PermissionActivity.createActionLink(PermissionActivity.ButtonType.NONE))
            )

            // These three terms all open the same EULA URL.
            DisclaimerEvent.TERM.TERMS_CONDITIONS, DisclaimerEvent.TERM.DATA_TRANSFER, DisclaimerEvent.TERM.THIRD_PARTY_DATA_SHARING -> if (data.terms.eulaURL() != null) {
                vmEventProcessor.onNext(VM.ShowURL.create(data.terms.eulaURL()!!))
            }

            else -> {}
        }
    }

    /**
     * Unlike onNext, BehaviorProcessor.offer emits only if every subscriber has outstanding
     * demand, and its Boolean result is ignored here.
     */
    fun resetApiLoadingStateProcessor() {
        apiLoadingStateProcessor.offer(false)
    }

    /**
     * By default the application comes from ContextProvider, so the factory can be built without
     * an argument.
     */
    class DisclaimerViewModelFactory(
        private val mApplication: Application = ContextProvider.getApplication()
    ) : ViewModelProvider.AndroidViewModelFactory(mApplication) {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // DisclaimerViewModel and its supertypes get a DisclaimerViewModel; any other class
            // falls back to AndroidViewModelFactory.
            if (modelClass.isAssignableFrom(DisclaimerViewModel::class.java)) {
                return DisclaimerViewModel(mApplication) as T
            }
            return super.create(modelClass)
        }
    }

    companion object
}
