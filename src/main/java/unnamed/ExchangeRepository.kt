package unnamed

import com.samsung.android.rewards.common.model.exchange.ExchangePointResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse

/**
 * The rewards server's point exchange with partners, in the forms the exchange screens' view
 * models call. A partner's information update (its authorization, its terms' acceptance, the
 * member's withdrawal from it) is one request: the partner, an auth code and the terms' method
 * with the titles agreed. (An abstract class: as an interface, its suspending members with a body
 * compiled to a continuation that their callers could not construct.)
 */
abstract class ExchangeRepository {
    abstract suspend fun getPartnerList(direction: String): Result<PartnerListResponse>

    abstract suspend fun getPartnerDetail(partnerID: String, fields: String): Result<PartnerDetailResponse>

    suspend fun fetchPartnerDetail(partnerID: String, field: String): Result<PartnerDetailResponse> =
        getPartnerDetail(partnerID, field)

    abstract suspend fun exchangePoint(partnerID: String, direction: String, amount: String): Result<ExchangePointResponse>

    abstract suspend fun updatePartnerInformation(
        partnerID: String,
        authCode: String?,
        termsMethod: String? = null,
        termsAcceptance: Array<String>? = null
    ): Result<Unit>

    suspend fun updatePartnerTNCAgreement(
        partnerId: String,
        authCode: String?,
        method: String,
        titles: Array<String>
    ): Result<Unit> = updatePartnerInformation(partnerId, authCode, method, titles)

    suspend fun withdraw(partnerID: String, authCode: String? = null, status: String): Result<Unit> =
        updatePartnerInformation(partnerID, authCode, status)

    suspend fun partnerWithdrawal(partnerID: String, reason: String): Result<Unit> =
        updatePartnerInformation(partnerID, null, reason)

    abstract suspend fun unlinkPartnerAccount(partnerID: String, userID: String): Result<Unit>
}
