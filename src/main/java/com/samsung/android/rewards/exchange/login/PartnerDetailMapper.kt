package com.samsung.android.rewards.exchange.login

import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse

/**
 * Functor which maps the fetchPartnerDetail result to the partner detail response
 */
object PartnerDetailMapper : Function1<Result<PartnerDetailResponse>, PartnerDetailResponse> {

    /**
     * Throws NullPointerException for a failure Result. It is safe to call only after
     * PartnerDetailSuccessMapper has passed the result.
     */
    override fun invoke(result: Result<PartnerDetailResponse>): PartnerDetailResponse =
        result.getOrNull()!!
}
