package com.samsung.android.rewards.exchange.login

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import unnamed.ErrorMapper

/**
 * Functor which maps the fetchPartnerDetail result to the partner detail error response
 */
object PartnerDetailErrorMapper : Function1<Result<PartnerDetailResponse>, ErrorResponse> {

    /**
     * exceptionOrNull returns null for a success. The failure check upstream keeps nulls from
     * reaching here.
     */
    override fun invoke(result: Result<PartnerDetailResponse>): ErrorResponse =
        ErrorMapper.toErrorResponse(result.exceptionOrNull())
}
