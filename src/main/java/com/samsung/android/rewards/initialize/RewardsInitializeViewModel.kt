/*
 * Runs a staged start-up flow on an IO coroutine. It first resolves and stores a country code,
 * then takes one of three paths (reset and rejoin, already joined, or join), and each path calls
 * step methods that post their InitState into one shared Result LiveData. Any thrown error ends
 * the flow, is posted as a failure result and is exposed as an ErrorResponse through a separate
 * derived stream. The lateinit countryCode must be assigned before any step that calls
 * getCountryCode. Extra public launchers rerun only the member-check or registration stages after
 * the main flow.
 */
package com.samsung.android.rewards.initialize

import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.extension.filter
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.data.util.MembersConfig
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.AuthHelper
import unnamed.DispatcherProvider
import unnamed.GeneralDataCache
import unnamed.GeneralRepository
import unnamed.InitializeRepository
import unnamed.MembersCountryUtil
import unnamed.MembersDataCache
import unnamed.RewardsConfig
import unnamed.RewardsCountryStore
import unnamed.RewardsCountryUtil
import unnamed.RewardsLog
import unnamed.RewardsServerUtil
import unnamed.RewardsServiceUtil
import unnamed.ServiceDataCache
import unnamed.UserDataCache
import unnamed.UserRepository
import unnamed.toErrorResponse

/**
 * Holds the repositories and the dispatcher provider; every launcher runs its work on
 * dispatchers.io() inside viewModelScope.
 */
class RewardsInitializeViewModel(
    private val application: Application,
    private val generalRepository: GeneralRepository,
    private val userRepository: UserRepository,
    private val initializeRepository: InitializeRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    /**
     * Carries both progress and errors. Writes come from IO coroutines, so postValue is used, and
     * several posts made before the main thread runs can collapse into the last one.
     */
    private val stateLiveData = MutableLiveData<Result<InitState>>()
    /**
     * True when the server reports the user is not a member; the already-joined path posts false
     * without asking the server.
     */
    private val memberCheckLiveData = MutableLiveData<Boolean>()
    /**
     * Reading this before doInitCountryCode has assigned it throws
     * UninitializedPropertyAccessException, which the launchers catch and post as a failure.
     */
    private lateinit var countryCode: String

    enum class InitState {
        INIT_COUNTRY, CARTA, INITIALIZE, MEMBER_CHECK, REGISTER_INFO, SIGN_OUT, COMPLETE
    }

    /**
     * Keeps only failure results and converts each Throwable with toErrorResponse; successes never
     * reach this stream.
     */
    fun getLoadingLiveData(): LiveData<ErrorResponse?> {
        return stateLiveData.filter {
            it.isFailure
        }.map {
            it.exceptionOrNull().toErrorResponse()
        }
    }

    /**
     * The !! holds because the filter lets only success results through.
     */
    fun getInitStateLiveData(): LiveData<InitState> {
        return stateLiveData.filter {
            it.isSuccess
        }.map {
            it.getOrNull()!!
        }
    }

    fun getMemberCheckLiveData(): LiveData<Boolean> {
        return memberCheckLiveData
    }

    private fun getCountryCode(): String {
        return countryCode
    }

    /**
     * Picks a country in priority order: the given isoCode uppercased (for example "kr" becomes
     * "KR"), then the last stored country unless it is empty or "LV", then the members config
     * country. The fallback is updateRewardsCountry.
     */
    private suspend fun resolveCountryCode(isoCode: String?): String {
        val lastCountry =
            RewardsConfig.getInstance().getLastCountry()

        val initCountry = if (!isoCode.isNullOrEmpty()) {
            // Case-1 Given IsoCode
            RewardsLog.info(TAG, "getCountryCode() Given isoCode: $isoCode")
            isoCode.uppercase()
        } else if (lastCountry.isNotEmpty() && lastCountry != "LV") {
            // Case-2 Last Country
            RewardsLog.info(TAG, "getCountryCode() LastCountry: $lastCountry")
            lastCountry
        } else if (MembersConfig.hasMembersConfig() && MembersCountryUtil.getMembersCountry() != null) {
            // Case-3 Members Config
            RewardsLog.info(TAG, "getCountryCode() MembersConfigCountry: ${MembersCountryUtil.getMembersCountry()}")
            MembersCountryUtil.getMembersCountry()!!
        } else {
            null
        }

        // This runs on every call, even when initCountry is already set, so it may make a network
        // request whose result is used only when initCountry is null.
        val rewardsCountry = updateRewardsCountry()
        RewardsLog.info(TAG, "getCountryCode() initCountry: $initCountry rewardsCountry: $rewardsCountry")

        // If every source gives null, resolution fails with ErrorResponse "903601" and the whole
        // flow stops.
        return initCountry ?: rewardsCountry ?: throw ErrorResponse("903601", null)
    }

    /**
     * Reruns the member check and registration only. It skips the isInitializing guard and reuses
     * the countryCode set by an earlier launchInitializeRewards.
     */
    fun launchCheckAndRegisterMember() {
        viewModelScope.launch(dispatchers.io()) {
            val result = try {
                doCheckAndRegisterMember()
                Result.success(Unit)
            } catch (e: CancellationException) {
                // Rethrowing lets coroutine cancellation, for example when viewModelScope is
                // cleared, propagate instead of being posted as a failure.
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                stateLiveData.postValue(Result.success(InitState.COMPLETE))
            }.onFailure {
                stateLiveData.postValue(Result.failure(it))
            }
        }
    }

    /**
     * Returns early when isInitializing reports a flow already in progress, so two flows do not
     * run at once.
     */
    fun launchInitializeRewards(isoCode: String?, authHelper: AuthHelper) {
        if (isInitializing()) {
            RewardsLog.warn(TAG, "initializeRewards() <SKIP> Already start initializing")
            return
        }

        // Start InitState Flow
        stateLiveData.postValue(Result.success(InitState.INIT_COUNTRY))

        // INIT_COUNTRY was posted from the caller's thread before this coroutine starts its work.
        viewModelScope.launch(dispatchers.io()) {
            val result = try {
                /**
                 * -----------------------------------------------
                 * RewardsInitialize
                 *
                 * getCountryCode must be called first
                 * because other methods require countryCode
                 * -----------------------------------------------
                 */
                countryCode = doInitCountryCode(isoCode)

                // Decided only after countryCode is set, because isNeedResetAndRejoin compares
                // against it.
                if (isNeedResetAndRejoin()) {
                    /**
                     * -----------------------------------------------
                     * Case-1
                     * Reset & Rejoin
                     *
                     * Clear local data and join again
                     * -----------------------------------------------
                     */
                    doSignOut()
                    // Resolves and stores the country again after doSignOut cleared caches and
                    // prefs. The return value replaces the first-pass countryCode.
                    countryCode = doInitCountryCode(isoCode)
                    // After the reset, the full join sequence runs against the freshly resolved
                    // country.
                    doInitialize()
                    doRewardsCarta(authHelper)
                    doCheckAndRegisterMember()
                } else if (RewardsConfig.getInstance()
                        .isJoined()
                ) {
                    /**
                     * -----------------------------------------------
                     * Case-2 Already Joined
                     *
                     * Do not check memberCheck
                     * -----------------------------------------------
                     */
                    memberCheckLiveData.postValue(false)
                    // The joined path skips the Samsung Account login check and the token fetches;
                    // it only rechecks support, handles carta and syncs membership.
                    checkRewardsSupport()
                    doRewardsCarta(authHelper)
                    syncMembership()
                } else {
                    /**
                     * -----------------------------------------------
                     * Case-3 Join
                     * -----------------------------------------------
                     */
                    doInitialize()
                    doRewardsCarta(authHelper)
                    doCheckAndRegisterMember()
                }
                // Reached only if no step threw; each step signals failure by throwing.
                Result.success(Unit)
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                stateLiveData.postValue(Result.success(InitState.COMPLETE))
            }.onFailure {
                stateLiveData.postValue(Result.failure(it))
            }
        }
    }

    /**
     * If getMemberCheck throws, for example on the Korea CI check, registration never runs; this
     * path registers with both flags false.
     */
    private suspend fun doCheckAndRegisterMember() {
        RewardsLog.info(TAG, "doCheckAndRegisterMember()")

        stateLiveData.postValue(Result.success(InitState.MEMBER_CHECK))

        getMemberCheck()
        doRegisterInfo(fetchCI = false, isActivateIfDuplicatedCI = false)
    }

    /**
     * The login check comes first, so a signed-out user fails before any network call; the support
     * check also runs before the token fetches.
     */
    private suspend fun doInitialize() {
        RewardsLog.info(TAG, "doInitialize()")

        stateLiveData.postValue(Result.success(InitState.INITIALIZE))

        checkSaLogin()
        checkRewardsSupport()
        getSAToken()
        getWideVineId()
    }

    /**
     * Posts CARTA even when checkRewardsCarta returns early without making a request.
     */
    private suspend fun doRewardsCarta(authHelper: AuthHelper) {
        RewardsLog.info(TAG, "doRewardsCarta()")

        stateLiveData.postValue(Result.success(InitState.CARTA))

        checkRewardsCarta(authHelper)
    }

    /**
     * getRewardsToken runs only after registerInfo succeeds, because registerInfo throws on any
     * failed result.
     */
    private suspend fun doRegisterInfo(fetchCI: Boolean, isActivateIfDuplicatedCI: Boolean) {
        RewardsLog.info(TAG, "doRegisterInfo()")

        stateLiveData.postValue(Result.success(InitState.REGISTER_INFO))

        registerInfo(fetchCI = fetchCI, isActivateIfDuplicatedCI = isActivateIfDuplicatedCI)
        getRewardsToken()
    }

    /**
     * Not suspending. signOutCleanup reads the first-pass countryCode, so this must run after
     * doInitCountryCode.
     */
    private fun doSignOut() {
        RewardsLog.info(TAG, "doSignOut()")

        stateLiveData.postValue(Result.success(InitState.SIGN_OUT))

        signOutCleanup()
        RewardsServiceUtil.clearCacheAndPref()
    }

    /**
     * Stores the resolved code in RewardsCountryStore and returns it; the caller assigns it to
     * countryCode.
     */
    private suspend fun doInitCountryCode(isoCode: String?): String {
        RewardsLog.info(TAG, "doInitCountryCode()")
        val resolveCountryCode = resolveCountryCode(isoCode = isoCode)
        RewardsCountryStore.update(resolveCountryCode)
        return resolveCountryCode
    }


    /**
     * Checks the server status first (getOrThrow rethrows its failure), then three country checks,
     * each failing with its own error code.
     */
    private suspend fun checkRewardsSupport() {
        RewardsLog.info(TAG, "checkRewardsSupport()")

        generalRepository.checkServiceStatus().getOrThrow()

        // Rewards support country
        if (!RewardsCountryUtil.isSupportedCountry(getCountryCode())) {
            throw ErrorResponse("913012", null)
        }

        // Rewards support country & carrier
        if (RewardsCountryUtil.isUnsupportedCarrier(application, getCountryCode())) {
            throw ErrorResponse("913011", null)
        }

        // Rewards support Samsung Members country
        if (!MembersCountryUtil.isSupportedCountry(getCountryCode())) {
            throw ErrorResponse("903601", null)
        }
    }

    /**
     * Throws ErrorResponse "SA_NOT_LOGIN" when no account is signed in; otherwise it only logs.
     */
    private fun checkSaLogin() {
        RewardsLog.info(TAG, "checkSaLogin()")

        if (!SamsungAccountUtil.isSignIn(application)) {
            throw ErrorResponse(
                "SA_NOT_LOGIN",
                "Samsung Account is not Login"
            )
        } else {
            RewardsLog.info(TAG, "checkSaLogin() [PASS] Already signIn")
        }
    }

    /**
     * Returns silently, with no error, in three cases: the country equals the members country, no
     * account is signed in, or the access token is null or empty.
     */
    private suspend fun checkRewardsCarta(authHelper: AuthHelper) {
        RewardsLog.info(TAG, "checkRewardsCarta()")

        if (getCountryCode() == MembersCountryUtil.getMembersCountry()) {
            RewardsLog.info(TAG, "checkRewardsCarta() [PASS] Same members country")
            return
        }

        if (!SamsungAccountUtil.isSignIn(application)) {
            RewardsLog.info(TAG, "checkRewardsCarta() [PASS] Not signIn")
            return
        }

        // The token comes from the AuthHelper passed by the caller of launchInitializeRewards.
        val accessToken = initializeRepository.getAccessToken(authHelper)
        if (accessToken.isNullOrEmpty()) {
            RewardsLog.info(TAG, "checkRewardsCarta() [PASS] AccessToken is empty")
            return
        }
        initializeRepository.requestCarta(application, getCountryCode(), accessToken)
    }

    private suspend fun getSAToken() {
        RewardsLog.info(TAG, "getSAToken()")
        initializeRepository.fetchSaToken(application)
    }

    /**
     * Fetches only when the feature flag is on and no id is stored yet; the stored value makes
     * later runs skip the fetch.
     */
    private suspend fun getWideVineId() {
        RewardsLog.info(TAG, "getWideVineId()")

        if (!RewardsFeature.isEanbled(
                "FEATURE_ENABLE_WIDE_VINE_ID"
            )
        ) {
            RewardsLog.info(TAG, "getWideVineId() [PASS]")
            return
        }

        val rewardsConfig = RewardsConfig.getInstance()
        if (TextUtils.isEmpty(rewardsConfig.getWideVineId())) {
            val wideVineId = initializeRepository.fetchWideVineId()
            rewardsConfig.setWideVineId(wideVineId)
        }
    }

    private suspend fun getRewardsToken() {
        RewardsLog.info(TAG, "getRewardsToken()")
        initializeRepository.fetchRewardsToken()
    }

    /**
     * Posts !isMember before the Korea check, so observers receive the membership flag even when
     * SA_NEED_CHECK_CI is then thrown.
     */
    private suspend fun getMemberCheck(): MemberCheckResponse {
        RewardsLog.info(TAG, "getMemberCheck()")

        val response = userRepository.memberCheck(getCountryCode()).getOrThrow()

        memberCheckLiveData.postValue(!response.isMember)

        // Locale.KOREA.country is "KR". Only an explicit false counts as missing CI; a null
        // isExistCI passes.
        if (getCountryCode() == Locale.KOREA.country && response.isExistCI == false) {
            RewardsLog.warn(TAG, "getMemberCheck() Need Check CI")
            throw ErrorResponse(
                "SA_NEED_CHECK_CI",
                "Need to check CI (Only for Korea)"
            )
        }

        return response
    }

    /**
     * Sends both flags and the current country code; a failed result is rethrown.
     */
    private suspend fun registerInfo(fetchCI: Boolean, isActivateIfDuplicatedCI: Boolean) {
        RewardsLog.info(TAG, "registerInfo()")
        userRepository.registerUserInfo(fetchCI, isActivateIfDuplicatedCI, getCountryCode()).getOrThrow()
    }

    /**
     * The caller chooses fetchCI, while activation on a duplicated CI stays off.
     */
    fun launchRegisterInfo(fetchCI: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            val result = try {
                doRegisterInfo(fetchCI = fetchCI, isActivateIfDuplicatedCI = false)
                Result.success(Unit)
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                stateLiveData.postValue(Result.success(InitState.COMPLETE))
            }.onFailure {
                stateLiveData.postValue(Result.failure(it))
            }
        }
    }

    /**
     * Does nothing unless getOldCountry returns a country. When it does, the old country is
     * removed from config and server data, and all four data caches are cleared.
     */
    private fun signOutCleanup() {
        // Remove old country data
        val oldCountry = RewardsServerUtil.getOldCountry(application, getCountryCode())
        if (oldCountry != null) {
            val rewardsConfig = RewardsConfig.getInstance()
            rewardsConfig.removeCountry(oldCountry)
            RewardsServerUtil.clearCountry(oldCountry)
            GeneralDataCache.clear(application)
            MembersDataCache.clear(application)
            ServiceDataCache.clear(application)
            UserDataCache.clear(application)
        }
    }

    /**
     * Either a changed country or a changed server URL forces reset and rejoin.
     */
    private fun isNeedResetAndRejoin(): Boolean {
        // Case-1 Country changed
        if (RewardsCountryUtil.isCountryChanged(application, getCountryCode())) {
            RewardsLog.debug(TAG, "isNeedResetAndRejoin() country changed")
            return true
        }

        // Case-2 ServerUrl changed
        val cachedUrl = RewardsConfig.getInstance().getServerUrl()
        val remoteUrl = RewardsServerUtil.getRemoteServerUrl(application)
        // An empty cached URL, as on a first run, never triggers a reset. For example, a cached
        // URL of "A" with a remote URL of "B" returns true.
        if (cachedUrl.isNotEmpty() && cachedUrl != remoteUrl) {
            RewardsLog.debug(TAG, "isNeedResetAndRejoin() serverUrl changed")
            return true
        }

        return false
    }

    /**
     * A non-empty cached country is returned without a network call; otherwise a failed getCountry
     * result turns into null through getOrNull.
     */
    private suspend fun updateRewardsCountry(): String? {
        RewardsLog.info(TAG, "updateRewardsCountry()")

        // Use cached rewardsCountry
        val rewardsCountryCode = RewardsConfig.getInstance().getRewardsCountry()
        if (rewardsCountryCode.isNotEmpty()) {
            RewardsLog.info(TAG, "updateRewardsCountry() [PASS] Cached rewardsCountry")
            return rewardsCountryCode
        }

        return generalRepository.getCountry().getOrNull()?.countryCode
    }

    /**
     * A null or COMPLETE value counts as idle; any other state counts as in progress.
     */
    private fun isInitializing(): Boolean {
        return when (getInitStateLiveData().value) {
            null -> false
            InitState.COMPLETE -> false
            else -> true
        }
    }

    /**
     * Lets the repository release its own resources when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        initializeRepository.clear()
    }

    /**
     * Registers with CI fetching and activation on a duplicated CI both enabled, then fetches the
     * rewards token.
     */
    fun launchActivateAndRegisterMember() {
        viewModelScope.launch(dispatchers.io()) {
            val result = try {
                doRegisterInfo(fetchCI = true, isActivateIfDuplicatedCI = true)
                Result.success(Unit)
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result.onSuccess {
                stateLiveData.postValue(Result.success(InitState.COMPLETE))
            }.onFailure {
                stateLiveData.postValue(Result.failure(it))
            }
        }
    }

    /**
     * Rethrows a failed sync result, which fails the already-joined path.
     */
    private suspend fun syncMembership() {
        userRepository.sync().getOrThrow()
    }

    companion object {
        /**
         * Used as the log tag in every RewardsLog call.
         */
        private const val TAG = "RewardsInitializeViewModel"
    }
}
