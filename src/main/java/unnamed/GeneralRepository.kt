package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import com.samsung.android.rewards.common.model.general.AppHomeInfoResponse
import com.samsung.android.rewards.common.model.general.CountryResponse
import com.samsung.android.rewards.common.model.general.NoticeDetailResponse
import com.samsung.android.rewards.common.model.general.NoticeListResponse
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.rewards.common.model.general.SupportCountryResponse
import com.samsung.android.rewards.common.model.store.ContentCategoryProductList

/** The rewards service's general requests the start-up makes. */
interface GeneralRepository {
    /** Fails while the service is closed. */
    suspend fun checkServiceStatus(): Result<Unit>

    /** The country the rewards server serves this member in. */
    suspend fun getCountry(): Result<CountryResponse>

    /** The notices the server lists, as the last [refresh] read them. */
    val notices: LiveData<NoticeListResponse>

    /** Failures of [refresh]. */
    val errors: LiveData<Throwable>

    /** Reads the notice list and the earn catalogue again. */
    fun refresh()

    /** The earn catalogue's entries, as the last [refresh] read them; failures go to [errors]. */
    fun getEarns(): LiveData<List<RewardsInfoResponse.EarnInformation>>

    /** The notice [fetchNoticeDetail] read last; null once cleared. */
    val noticeDetail: LiveData<NoticeDetailResponse?>

    /** Failures of [fetchNoticeDetail]. */
    val detailErrors: LiveData<Throwable>

    fun fetchNoticeDetail(noticeId: String)

    fun clearNoticeDetail()

    /** The member's points, read from the server while observed; failures go to [errors]. */
    fun points(): LiveData<AppHomeInfoResponse.Point>

    /** Forgets the failures [errors] holds. */
    fun clear()

    /** The redeem screen's sections as the server orders them (its category names), read by [refreshAll]. */
    val categoryNames: LiveData<List<String>>

    /** The member's points, as [refreshAll] read them with the home information. */
    val pointBalance: LiveData<AppHomeInfoResponse.Point>

    /** Reads the home information (the sections' order and the member's points) again. */
    fun refreshAll()

    /** The coupons offered (the catalogue's coupon section), read by [requestCoupons]. */
    val couponList: LiveData<List<RewardsInfoResponse.CouponInformation>>
    val couponErrors: LiveData<Throwable>
    fun requestCoupons()

    /** The catalogue's redeem entries, read by [redeem]. */
    val redeemList: LiveData<List<RewardsInfoResponse.RedeemInformation>>
    val redeemErrors: LiveData<Throwable>
    fun redeem()

    /** The store's fonts, games and themes, read by their requests. */
    val fontList: LiveData<List<ContentCategoryProductList.AppInfo>>
    val fontErrors: LiveData<Throwable>
    fun requestFonts()
    val gameList: LiveData<List<ContentCategoryProductList.AppInfo>>
    val gameErrors: LiveData<Throwable>
    fun requestGames()
    val themeList: LiveData<List<ContentCategoryProductList.AppInfo>>
    val themeErrors: LiveData<Throwable>
    fun requestThemes()

    /** The countries the rewards server serves, read from it while observed; failures go to [errors]. */
    fun getSupportCountries(): LiveData<SupportCountryResponse>

    /** Forgets what the app holds for the current country (its addresses, country and cached data). */
    fun clearCountryData(context: Context)
}
