package com.samsung.android.rewards.exchange.login

import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse

/**
 * Functor which maps the fetchPartnerDetail result to the partner detail failure
 */
object PartnerDetailFailureMapper :
    Function1<Result<PartnerDetailResponse>, Boolean> {

    /**
     * Lets only failures reach PartnerDetailErrorMapper, so it always sees an exception.
     */
    override fun invoke(result: Result<PartnerDetailResponse>): Boolean = result.isFailure
}
