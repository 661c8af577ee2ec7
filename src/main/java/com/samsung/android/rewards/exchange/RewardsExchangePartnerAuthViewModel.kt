/*
 * A view model that hands partner lookups, partner account updates and unlink requests to one
 * repository and exposes the repository's results as LiveData. Each request method only starts
 * work; its outcome arrives through a separate success property and a matching error property. The
 * error properties pass every repository error through handleExchangeErrorResponse before
 * observers see it. Each error property is a getter that calls map again on every access, so each
 * read returns a new LiveData; a caller should read the property once and observe that one
 * instance.
 */
package com.samsung.android.rewards.exchange

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.repository.RewardsExchangeRepository
import com.samsung.android.rewards.common.utils.handleExchangeErrorResponse

class RewardsExchangePartnerAuthViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built from the application context, which lives as long as the process, so the repository
     * does not keep an Activity alive after it is destroyed.
     */
    private val exchangeRepository: RewardsExchangeRepository =
        RewardsExchangeRepository(application.applicationContext)

    /**
     * The result is delivered through partnerDetail or partnerDetailError, not returned here.
     */
    fun getPartnerDetail(partnerID: String, field: String) {
        exchangeRepository.getPartnerDetail(partnerID, field)
    }

    val partnerDetail: LiveData<PartnerDetailResponse>
        get() = exchangeRepository.partnerDetailResp

    val partnerDetailError: LiveData<ErrorResponse>
        get() = exchangeRepository.partnerDetailError.map { value ->
            handleExchangeErrorResponse(value)
        }

    /**
     * Its outcome is published on partnerInfoUpdate or partnerInfoUpdateError.
     */
    fun updatePartnerInformation(partnerID: String, authCode: String) {
        exchangeRepository.updatePartnerInfo(partnerID, authCode, null, null)
    }

    val partnerInfoUpdate: LiveData<Boolean>
        get() = exchangeRepository.partnerInfoUpdate

    val partnerInfoUpdateError: LiveData<ErrorResponse>
        get() = exchangeRepository.partnerInfoUpdateError.map { value ->
            handleExchangeErrorResponse(value)
        }

    /**
     * Its outcome is published on the unlinkPartnerAccount property or unlinkPartnerAccountError.
     */
    fun unlinkPartnerAccount(partnerID: String, userID: String) {
        exchangeRepository.unlinkPartnerAccount(partnerID, userID)
    }

    val unlinkPartnerAccount: LiveData<Boolean>
        get() = exchangeRepository.unlinkPartnerAccount

    val unlinkPartnerAccountError: LiveData<ErrorResponse>
        get() = exchangeRepository.unlinkPartnerAccountError.map { value ->
            handleExchangeErrorResponse(value)
        }
}
