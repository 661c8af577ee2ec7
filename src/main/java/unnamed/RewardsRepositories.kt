/*
 * Turns the rewards server's RxJava Retrofit calls into suspending calls that return a Result, and
 * builds the screens' repositories on top of them. Each request builds a new Retrofit client at
 * the base URL UrlManager holds at that moment. It sends headers naming the member, device,
 * country, language and app version. Several repositories write the server's answers into
 * PropertyUtil, PropertyPlainUtil or RewardsConfig, and the headers and later requests read those
 * values back. Others post answers and errors to LiveData or StateFlow fields from coroutines on
 * the IO dispatcher.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.model.coupon.PurchaseCouponResponse
import com.samsung.android.rewards.common.model.coupon.UpdateUserCouponBody
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse
import com.samsung.android.rewards.common.model.exchange.ExchangePointResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse
import com.samsung.android.rewards.common.model.general.AppHomeInfoResponse
import com.samsung.android.rewards.common.model.general.CountryResponse
import com.samsung.android.rewards.common.model.general.NoticeDetailResponse
import com.samsung.android.rewards.common.model.general.NoticeListResponse
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.model.general.SupportCountryResponse
import com.samsung.android.rewards.common.utils.RewardsResetUtils
import com.samsung.android.rewards.common.model.store.ContentCategoryProductList
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList
import com.samsung.android.rewards.common.controller.StoreRetrofitRequester
import com.samsung.android.rewards.common.xmlparser.ContentCategoryProduceListParser
import com.samsung.android.rewards.common.xmlparser.M1ContentListParser
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.model.user.MemberCheckResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import com.samsung.android.rewards.common.model.user.RegisterInfoResponse
import com.samsung.android.rewards.common.model.user.UpdateUserCiResponse
import com.samsung.android.rewards.common.model.tier.TierBenefitResponse
import com.samsung.android.rewards.common.model.tier.TierHistoryResponse
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.repository.RewardsPropertyRepository
import com.samsung.android.rewards.common.retrofit.general.RewardsCouponApi
import com.samsung.android.rewards.common.retrofit.general.RewardsExchangeApi
import com.samsung.android.rewards.common.retrofit.general.RewardsGeneralApi
import com.samsung.android.rewards.common.retrofit.general.RewardsServiceEnvironmentApi
import com.samsung.android.rewards.common.retrofit.general.RewardsUserApi
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountManager
import com.samsung.android.rewards.common.utils.RewardsDeviceIdUtils
import com.samsung.android.rewards.common.utils.getMembersCountry
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import com.samsung.android.voc.data.config.CommonData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** One request of the rewards server, as a result. */
private suspend fun <T : Any> request(single: () -> Single<T>): Result<T> = try {
    // The Single is subscribed on the IO scheduler. A Single delivers one value or one error, so
    // the coroutine is resumed once, with a value or with an exception.
    Result.success(suspendCancellableCoroutine { continuation ->
        val disposable = single().subscribeOn(Schedulers.io())
            .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
        // Cancelling the coroutine disposes the subscription, so a late answer is not delivered.
        continuation.invokeOnCancellation { disposable.dispose() }
    })
} catch (e: CancellationException) {
    // Cancellation is rethrown instead of being turned into a failure, so the caller's coroutine
    // still stops when it is cancelled.
    throw e
} catch (e: Throwable) {
    // Any other error becomes a failed Result, including one thrown while the Single is being
    // built inside the block.
    Result.failure(e)
}

/** The rewards server's APIs at the address UrlManager gives (a setting, see README). */
private fun <T> api(context: Context, type: Class<T>): T = Retrofit.Builder()
    .baseUrl(UrlManager.getBaseURL(context).trimEnd('/') + "/")
    .addConverterFactory(ScalarsConverterFactory.create())
    .addConverterFactory(GsonConverterFactory.create())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build()
    .create(type)

/** The member and device the rewards requests are made for. */
private fun headers(context: Context, country: String?): Map<String, String> = mapOf(
    "Content-Type" to "application/json",
    "x-smrs-uid" to (PropertyUtil.getInstance(context).getUserId(context) ?: ""),
    "x-smrs-udid" to (PropertyUtil.getInstance(context).getUserDeviceId(context) ?: ""),
    "x-smrs-did" to RewardsDeviceIdUtils.getInstance().getUniqueNumber(context),
    "x-smrs-cc2" to (country ?: RewardsConfig.getInstance().getLastCountry()),
    "x-smrs-lang" to Locale.getDefault().language,
    "x-smrs-ver" to (CommonData.readVersionName(context) ?: "")
)

/** The start-up's general requests to the rewards server. */
class GeneralRepositoryImpl(private val context: Context) : GeneralRepository {
    // This is a getter, so each use builds a new client at the current base URL. A server URL set
    // by requestCarta is used from the next request on.
    private val generalApi get() = api(context, RewardsGeneralApi::class.java)

    /** The service answers its environment while it is open. */
    override suspend fun checkServiceStatus(): Result<Unit> =
        request { api(context, RewardsServiceEnvironmentApi::class.java).getEnvInformation(headers(context, null)) }
            .map { PropertyPlainUtil.getInstance(context).setTermsAndConditionUrl(it.termsAndConditionUrl) }

    /** The members country, when the server's support list holds it. */
    override suspend fun getCountry(): Result<CountryResponse> =
        request { generalApi.getSupportCountry(headers(context, null)) }.mapCatching { resp ->
            PropertyPlainUtil.getInstance(context).setSupportCountry(
                if (resp.countries.isEmpty()) "ZZ" else TextUtils.join(",", resp.countries))
            // The support list is stored before this check, so it stays stored even when the check
            // fails. If the members country is missing or not in the server's list, mapCatching
            // turns the thrown ErrorResponse 903601 into a failed Result, and no rewards country
            // is stored.
            val country = getMembersCountry()?.takeIf { resp.countries.contains(it) }
                ?: throw ErrorResponse("903601", null)
            // Only a listed country gets here. For example, with the list KR,US and the members
            // country US, US is stored and returned.
            RewardsConfig.getInstance().setRewardsCountry(country)
            CountryResponse(country)
        }

    override val notices = MutableLiveData<NoticeListResponse>()
    // Shared by the failures of refresh, points, getSupportCountries and refreshAll, all posted
    // from IO coroutines.
    override val errors = MutableLiveData<Throwable>()
    override val noticeDetail = MutableLiveData<NoticeDetailResponse?>()
    override val detailErrors = MutableLiveData<Throwable>()

    // Private, and exposed read-only through getEarns.
    private val earns = MutableLiveData<List<RewardsInfoResponse.EarnInformation>>()

    /** The server's notice list (rewards/v1/app/notices) and earn catalogue (rewards/v1/app/info). */
    override fun refresh() {
        // Each request runs in its own new scope on the IO dispatcher. The notices and the earns
        // load independently, so one failing does not stop the other.
        CoroutineScope(Dispatchers.IO).launch {
            request { generalApi.getNoticeList(headers(context, null)) }
                .onSuccess { resp ->
                    notices.postValue(NoticeListResponse(resp.notices.orEmpty().map {
                        // Each server notice is copied field by field into the list model. A
                        // missing notices array gives an empty list.
                        NoticeListResponse.Notice(it.id, it.title, it.pin, it.timestamp, it.endDateTime)
                    }))
                }
                .onFailure { errors.postValue(it) }
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The earn catalogue is the info request with the Earns field name. Its failure is
            // posted to the same errors field as the notices' failure.
            request { generalApi.getRewardsInformation(headers(context, null), RequestId.Earns.toName()) }
                .onSuccess { resp ->
                    earns.postValue(resp.earns.orEmpty().map {
                        // Each earn entry is copied field by field. A missing earns array posts an
                        // empty list.
                        RewardsInfoResponse.EarnInformation(it.earnId, it.title, it.description, it.imageUrl, it.link,
                            it.packageName, it.statsTitle, it.isSaSso, it.endDateTime)
                    })
                }
                .onFailure { errors.postValue(it) }
        }
    }

    override fun getEarns(): LiveData<List<RewardsInfoResponse.EarnInformation>> = earns

    /** One notice (rewards/v1/app/notices/{id}). */
    override fun fetchNoticeDetail(noticeId: String) {
        // The detail and its failure go to their own fields, separate from the list's fields.
        CoroutineScope(Dispatchers.IO).launch {
            request { generalApi.getNoticeDetail(noticeId, headers(context, null)) }
                .onSuccess { noticeDetail.postValue(NoticeDetailResponse(it.title, it.language, it.contents, it.timestamp)) }
                .onFailure { detailErrors.postValue(it) }
        }
    }

    override fun clearNoticeDetail() {
        // postValue can be called from any thread, and observers then receive null.
        noticeDetail.postValue(null)
    }

    /** The member's points (rewards/v1/users/point), read each time they are first observed. */
    override fun points(): LiveData<AppHomeInfoResponse.Point> = liveData(Dispatchers.IO) {
        // liveData runs this block when the result first gains an active observer. The balance is
        // the point field of the JSON text the server answers: {"point":1200} emits 1200.
        request { api(context, RewardsUserApi::class.java).getPoint(headers(context, null)) }
            .onSuccess { emit(AppHomeInfoResponse.Point(balance = JSONObject(it).getLong("point"))) }
            .onFailure { errors.postValue(it) }
    }

    /** What the repository holds of the notices is let go. */
    override fun clear() = clearNoticeDetail()

    override val categoryNames = MutableLiveData<List<String>>()
    override val pointBalance = MutableLiveData<AppHomeInfoResponse.Point>()

    /** The home information (rewards/v1/app/home): the redeem sections' order and the member's points. */
    override fun refreshAll() {
        CoroutineScope(Dispatchers.IO).launch {
            request { generalApi.getHomeInformation(headers(context, null)) }
                .onSuccess { home ->
                    categoryNames.postValue(home.order.orEmpty())
                    // A missing point or balance counts as 0. Otherwise the balance is converted
                    // with toLong.
                    pointBalance.postValue(AppHomeInfoResponse.Point(balance = home.point?.balance?.toLong() ?: 0L))
                }
                .onFailure { errors.postValue(it) }
        }
    }

    override val couponList = MutableLiveData<List<RewardsInfoResponse.CouponInformation>>()
    override val couponErrors = MutableLiveData<Throwable>()
    override val redeemList = MutableLiveData<List<RewardsInfoResponse.RedeemInformation>>()
    override val redeemErrors = MutableLiveData<Throwable>()

    /** One section of the catalogue (rewards/v1/app/info?fields=...), read as the newer model. */
    private fun catalogue(section: RequestId, errors: MutableLiveData<Throwable>, post: (RewardsInfoResponse) -> Unit) {
        // Same pattern as refresh: one new IO scope per request, with the section's failures going
        // to the errors field given.
        CoroutineScope(Dispatchers.IO).launch {
            // The answer is written to JSON and read back as RewardsInfoResponse, so its fields
            // are carried into the newer model by their JSON names.
            request { generalApi.getRewardsInformation(headers(context, null), section.toName()) }
                .onSuccess { post(Gson().run { fromJson(toJson(it), RewardsInfoResponse::class.java) }) }
                .onFailure { errors.postValue(it) }
        }
    }

    // A missing coupon section posts an empty list instead of null. redeem below does the same
    // with the redeem section.
    override fun requestCoupons() = catalogue(RequestId.Coupons, couponErrors) { couponList.postValue(it.coupons.orEmpty()) }

    override fun redeem() = catalogue(RequestId.Redeem, redeemErrors) { redeemList.postValue(it.redeem.orEmpty()) }

    override val fontList = MutableLiveData<List<ContentCategoryProductList.AppInfo>>()
    override val fontErrors = MutableLiveData<Throwable>()
    override val gameList = MutableLiveData<List<ContentCategoryProductList.AppInfo>>()
    override val gameErrors = MutableLiveData<Throwable>()
    override val themeList = MutableLiveData<List<ContentCategoryProductList.AppInfo>>()
    override val themeErrors = MutableLiveData<Throwable>()

    /** One of the store's lists (its answer is XML: themes in the theme list's form). */
    private fun store(section: RequestId, list: MutableLiveData<List<ContentCategoryProductList.AppInfo>>, errors: MutableLiveData<Throwable>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The store's answer is XML text, and it is parsed in mapCatching. A parser exception
            // therefore becomes a failure posted to the list's errors field.
            request { StoreRetrofitRequester(context).getList(section) }
                .mapCatching { xml ->
                    val parser = if (section == RequestId.Theme) M1ContentListParser() else ContentCategoryProduceListParser()
                    // Only GetContentCategoryProductList.AppInfo items are kept and copied into
                    // the list model. A null parse result gives an empty list.
                    parser.parse(xml).orEmpty().filterIsInstance<GetContentCategoryProductList.AppInfo>().map {
                        ContentCategoryProductList.AppInfo(it.productName, it.appId, it.iconImgURL, it.price, it.discountPrice,
                            it.discountFlag, it.versionName, it.versionCode, it.categoryName, it.description)
                    }
                }
                .onSuccess { list.postValue(it) }
                .onFailure { errors.postValue(it) }
        }
    }

    override fun requestFonts() = store(RequestId.Fonts, fontList, fontErrors)
    override fun requestGames() = store(RequestId.Games, gameList, gameErrors)
    override fun requestThemes() = store(RequestId.Theme, themeList, themeErrors)

    /** The support list (the same request as [getCountry]'s), while observed. */
    override fun getSupportCountries(): LiveData<SupportCountryResponse> = liveData(Dispatchers.IO) {
        // Unlike getCountry, this stores nothing and checks no country. It emits the list as the
        // server gave it, or an empty one.
        request { generalApi.getSupportCountry(headers(context, null)) }
            .onSuccess { emit(SupportCountryResponse(it.countries.orEmpty())) }
            .onFailure { errors.postValue(it) }
    }

    // Uses the context passed in, not the repository's.
    override fun clearCountryData(context: Context) = RewardsResetUtils.resetCountryData(context)
}

/** The start-up's member requests to the rewards server. */
class UserRepositoryImpl(private val context: Context) : UserRepository {
    /**
     * A getter like generalApi, so each call uses the base URL current at that moment.
     */
    private val userApi get() = api(context, RewardsUserApi::class.java)

    /**
     * Builds the account body: the stored access token, the device's unique number as guid, and
     * the two flags. For example, registerUserInfo(true, false, country) sends checkCI true and
     * useAccountWhenDuplicatedCI false.
     */
    private fun account(checkCI: Boolean, activate: Boolean) = JSONObject().put("account", JSONObject()
        .put("token", PropertyUtil.getInstance(context).getAccessToken(context))
        .put("guid", RewardsDeviceIdUtils.getInstance().getUniqueNumber(context))
        .put("checkCI", checkCI)
        .put("useAccountWhenDuplicatedCI", activate)).toString()

    /**
     * The member check sends both flags false and puts the given country in the headers, not the
     * last country. registerDateTime comes back as 0.
     */
    override suspend fun memberCheck(country: String): Result<MemberCheckResponse> =
        request { userApi.memberCheck(headers(context, country), account(false, false)) }.map {
            MemberCheckResponse(it.isMember, it.isExistCI, registerDateTime = 0L)
        }

    override suspend fun registerUserInfo(
        fetchCI: Boolean,
        activateIfDuplicatedCI: Boolean,
        country: String
    ): Result<RegisterInfoResponse> =
        request { userApi.registerInfo(headers(context, country), account(fetchCI, activateIfDuplicatedCI)) }.map {
            // The ids the server returned are stored first, so later headers send them as
            // x-smrs-uid and x-smrs-udid.
            PropertyUtil.getInstance(context).setUserId(context, it.userId)
            PropertyUtil.getInstance(context).setUserDeviceId(context, it.userDeviceId)
            // RewardsConfig records the member as joined for this country, together with the base
            // URL in use when registering.
            RewardsConfig.getInstance().setJoined(country, UrlManager.getBaseURL(context))
            RegisterInfoResponse(it.registerDateTime, it.isExistCI)
        }

    /** The member's point balance, as the server holds it now. */
    override suspend fun sync(): Result<Unit> = request { userApi.getPoint(headers(context, null)) }.map { }

    /**
     * Reads the same point request as sync, taking the point field of the answer's JSON text as
     * the balance.
     */
    override suspend fun getPointBalance(): Result<PointBalanceResponse> =
        request { userApi.getPoint(headers(context, null)) }.map { PointBalanceResponse(JSONObject(it).getLong("point")) }

    override suspend fun updateUserCi(useAccountWhenDuplicatedCI: Boolean): Result<UpdateUserCiResponse> =
        request {
            // Only the duplicate flag goes in the body. The headers carry the last country.
            userApi.updateUserCI(headers(context, null),
                JSONObject().put("useAccountWhenDuplicatedCI", useAccountWhenDuplicatedCI).toString())
        }.map { UpdateUserCiResponse(it.isExistCI) }

    /** rewards/v1/users/logout: the server forgets this device's sign-in. */
    override suspend fun deviceLogOut(): Result<Unit> = request { userApi.deviceLogout(headers(context, null)) }.map { }

    /** The member leaves rewards: the server forgets them, and so does the app for that country. */
    suspend fun withdraw(): Result<Unit> = request { userApi.userWithdrawal(headers(context, null)) }.map {
        // On success, the joined country is read and removed in one step. On failure, the app
        // keeps it.
        RewardsConfig.getInstance().run { removeCountry(getJoinedCountry()) }
    }
}

/** The point exchange with partners (rewards/v1/exchange/...). */
class ExchangeRepositoryImpl(private val context: Context) : ExchangeRepository() {
    private val exchangeApi get() = api(context, RewardsExchangeApi::class.java)

    override suspend fun getPartnerList(direction: String): Result<PartnerListResponse> =
        request { exchangeApi.getPartnerList(headers(context, null), direction) }

    override suspend fun getPartnerDetail(partnerID: String, fields: String): Result<PartnerDetailResponse> =
        request { exchangeApi.getPartnerDetail(headers(context, null), partnerID, fields) }

    override suspend fun exchangePoint(partnerID: String, direction: String, amount: String): Result<ExchangePointResponse> =
        request {
            // amount is parsed with toInt inside request's block. A non-numeric amount throws
            // there and comes back as a failed Result, and no request is sent.
            exchangeApi.exchangePoint(headers(context, null), JSONObject().put("partnerId", partnerID)
                .put("direction", direction).put("point", amount.toInt()).toString())
        }.map { ExchangePointResponse(it.partnerApprovalPoint, it.rewardApprovalPoint) }

    /** The body holds the authorization when a code is given, the terms when a method is. */
    override suspend fun updatePartnerInformation(
        partnerID: String,
        authCode: String?,
        termsMethod: String?,
        termsAcceptance: Array<String>?
    ): Result<Unit> {
        // For example, code abc, method M and acceptance [a, b] give
        // {"auth":{"code":"abc"},"terms":{"method":"M","agree":"a,b"}}. With only a method, terms
        // holds no agree field. With neither, the body is {}.
        val body = JSONObject()
        if (authCode != null) body.put("auth", JSONObject().put("code", authCode))
        if (termsMethod != null) {
            val terms = JSONObject().put("method", termsMethod)
            if (!termsAcceptance.isNullOrEmpty()) terms.put("agree", TextUtils.join(",", termsAcceptance))
            body.put("terms", terms)
        }
        return request { exchangeApi.updatePartnerInformation(headers(context, null), partnerID, body.toString()) }.map { }
    }

    override suspend fun unlinkPartnerAccount(partnerID: String, userID: String): Result<Unit> =
        request {
            exchangeApi.unlinkPartnerAccount(headers(context, null), partnerID,
                JSONObject().put("user", JSONObject().put("id", userID)).toString())
        }.map { }
}

/** The start-up's tokens and ids: the account's, the device's and the rewards server's. */
class InitializeRepositoryImpl(private val context: Context) : InitializeRepository {
    /**
     * Resumes with the helper's auth code when authorization succeeds, and with null when it
     * fails.
     */
    override suspend fun getAccessToken(authHelper: AuthHelper): String? =
        suspendCancellableCoroutine { continuation ->
            authHelper.requestAuthorization(
                { continuation.resume(authHelper.authCode) },
                { continuation.resume(null) })
        }

    /** Asks the server which address serves the member from now on. */
    override suspend fun requestCarta(context: Context, country: String, accessToken: String) {
        // getOrThrow passes a failed request on as its exception, so nothing is stored in that
        // case.
        val resp = request { api(context, RewardsGeneralApi::class.java).getServerUrl(headers(context, country)) }.getOrThrow()
        // Joins the primary address and port with a colon, e.g. host h and port 443 give h:443.
        // The value is stored and then set on UrlManager, so the next api call is built at it.
        val url = resp.pri.address + ":" + resp.pri.port
        PropertyPlainUtil.getInstance(context).setServerUrl(url)
        UrlManager.setUrl(url)
    }

    /** A new access token of the signed-in account, kept for the rewards requests. */
    override suspend fun fetchSaToken(context: Context) {
        // Resumes once: either from the account's callback, or right away when no account is
        // registered.
        suspendCancellableCoroutine { continuation ->
            val accountManager = SamsungAccountManager(context) { resultCode, resultData ->
                val token = resultData?.getString("access_token")
                // Success needs RESULT_OK and a non-empty token. Otherwise it fails as
                // SA_NOT_LOGIN with the account's error message, and the stored token is left as
                // it was.
                if (resultCode == Activity.RESULT_OK && !token.isNullOrEmpty()) {
                    PropertyUtil.getInstance(context).setAccessToken(context, token)
                    continuation.resume(Unit)
                } else {
                    continuation.resumeWithException(ErrorResponse("SA_NOT_LOGIN", resultData?.getString("error_message")))
                }
            }
            // With no registered account, no token request is made.
            if (!accountManager.isRegisterAccount()) {
                continuation.resumeWithException(ErrorResponse("SA_NOT_LOGIN", "Samsung Account is not Login"))
            } else {
                // The stored token is passed along with the request for a new one.
                accountManager.requestNewAccessToken(PropertyUtil.getInstance(context).getAccessToken(context))
            }
        }
    }

    override suspend fun fetchWideVineId(): String? =
        try {
            // blockingGet waits on the calling thread. Any Exception is logged and returned as
            // null instead of being thrown.
            RewardsPropertyRepository().getWideVineIdApi().blockingGet()
        } catch (e: Exception) {
            RewardsLog.warn("InitializeRepository", "fetchWideVineId() $e")
            null
        }

    override suspend fun fetchRewardsToken() {
        // A failed request throws. An empty token leaves the stored token and expiry time as they
        // were.
        val resp = request { api(context, RewardsGeneralApi::class.java).getAccessToken(headers(context, null)) }.getOrThrow()
        if (!resp.accessToken.isNullOrEmpty()) {
            PropertyUtil.getInstance(context).setUserAuthAccessToken(context, resp.accessToken)
            PropertyPlainUtil.getInstance(context).setTokenExpiredTime(resp.expireTimestamp)
        }
    }

    /** The requests end with the view model's scope: nothing else is held. */
    override fun clear() {}
}

/** The home's data: the member's point balance (homeInfo), as the server holds it. */
class HomeRepository(private val context: Context) {
    /**
     * Posted each time a load succeeds.
     */
    val homeInfo = MutableLiveData<Long>()

    /**
     * The same point read as getPointBalance: the point field of the answer's JSON text.
     */
    suspend fun loadHomeInfo(): Result<Long> =
        request { api(context, RewardsUserApi::class.java).getPoint(headers(context, null)) }
            .map { JSONObject(it).getLong("point") }
            .onSuccess { homeInfo.postValue(it) }
}

/** A coupon's meta (rewards/v1/coupons/{id}) and its redeem by points (rewards/v1/user/coupons/purchase/{id}). */
class CouponDetailRepository(private val context: Context) {
    private val couponApi get() = api(context, RewardsCouponApi::class.java)

    /**
     * Private mutable state, exposed read-only as redeemCouponResult.
     */
    private val redeemResult = MutableStateFlow<Result<PurchaseCouponResponse>?>(null)

    /** The answer to the last redeem request; null before any. */
    val redeemCouponResult: StateFlow<Result<PurchaseCouponResponse>?> get() = redeemResult

    /** The server's coupon read as the newer meta model (the same fields). */
    suspend fun getCouponMeta(couponMetaId: String): Result<CouponMetaResponse> =
        request { couponApi.getCouponDetail(headers(context, null), couponMetaId) }
            .mapCatching { Gson().run { fromJson(toJsonTree(it), CouponMetaResponse::class.java) } }

    /** The body holds the terms agreed and declined when there are any, and the delivery address when given. */
    suspend fun redeemCoupon(couponMetaId: String, agree: List<String>, disagree: List<String>, address: DeliveryAddress?) {
        val body = JSONObject()
        // For example, agree [t1] and disagree [t2, t3] give
        // {"terms":{"agree":"t1","disagree":"t2,t3"}}. With both lists empty, the body has no
        // terms.
        if (agree.isNotEmpty() || disagree.isNotEmpty()) {
            val terms = JSONObject()
            if (agree.isNotEmpty()) terms.put("agree", TextUtils.join(",", agree))
            if (disagree.isNotEmpty()) terms.put("disagree", TextUtils.join(",", disagree))
            body.put("terms", terms)
        }
        if (address != null) {
            // Every address field goes under delivery, so the whole address is sent with each
            // redeem.
            body.put("delivery", JSONObject().put("name", address.name).put("phoneNumber", address.phoneNumber)
                .put("addressLine1", address.addressLine1).put("addressLine2", address.addressLine2)
                .put("city", address.city).put("state", address.state).put("postcode", address.postcode)
                .put("company", address.company))
        }
        // The result, success or failure, replaces the last one. A failure is stored, not thrown.
        redeemResult.value = request { couponApi.purchaseCoupon(headers(context, null), couponMetaId, body.toString()) }
            .map { PurchaseCouponResponse(it.couponId) }
    }
}

/** The coupons the rewards server offers (rewards/v1/app/info, fields coupon). */
class CouponsListRepository(private val context: Context) {
    private val info = MutableStateFlow<RewardsInformationResp?>(null)

    /** The coupon catalogue read last; null before it is read. */
    val couponInfo: StateFlow<RewardsInformationResp?> get() = info

    /**
     * On success, the catalogue is kept in couponInfo. A failure leaves the last catalogue in
     * place.
     */
    suspend fun loadCouponInfo(): Result<RewardsInformationResp> =
        request { api(context, RewardsGeneralApi::class.java).getRewardsInformation(headers(context, null), RequestId.Coupons.toName()) }
            .onSuccess { info.value = it }
}

/** The member's coupons (rewards/v1/user/coupons/{id}): one read, its status or delivery address updated. */
class MyCouponRepository(private val context: Context) {
    /**
     * A getter, so each call builds a client at the current base URL.
     */
    private val couponApi get() = api(context, RewardsCouponApi::class.java)

    /** The member's coupon read as the newer model (the same fields). */
    suspend fun getUserCoupon(couponId: String): Result<UserCouponResponse> =
        request { couponApi.getUserCouponDetail(headers(context, null), couponId) }
            .mapCatching { Gson().run { fromJson(toJsonTree(it), UserCouponResponse::class.java) } }

    /** The coupon's new status ("02" used, "03" deleted) or delivery address. */
    suspend fun updateUserCoupon(couponId: String, status: String?, address: DeliveryAddress?): Result<String> =
        request { couponApi.updateUserCoupon(headers(context, null), couponId, Gson().toJson(UpdateUserCouponBody(status, address))) }
}

/** The member's tier requests of the rewards server. */
interface RewardsTierApi {
    /**
     * The paths are resolved against the base URL api builds, which ends with exactly one slash.
     */
    @retrofit2.http.GET("rewards/v1/tier/benefit")
    fun getTierBenefit(@retrofit2.http.HeaderMap header: Map<String, String>): Single<TierBenefitResponse>

    @retrofit2.http.GET("rewards/v1/tier/history")
    fun getTierHistory(@retrofit2.http.HeaderMap header: Map<String, String>): Single<TierHistoryResponse>
}

/** The tiers and their benefits, and the member's tier history, that the tier screens show. */
class TierRepository(private val context: Context) {
    /**
     * Built anew on each use, like the other repositories' clients.
     */
    private val tierApi get() = api(context, RewardsTierApi::class.java)

    /**
     * Both reads return the server's model as it arrives, with no mapping or storing.
     */
    suspend fun getTierBenefit(): Result<TierBenefitResponse> = request { tierApi.getTierBenefit(headers(context, null)) }

    suspend fun getTierHistory(): Result<TierHistoryResponse> = request { tierApi.getTierHistory(headers(context, null)) }
}
