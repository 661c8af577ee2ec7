package com.samsung.android.rewards.exchange.login

import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse

/**
 * Functor which maps the fetchPartnerDetail result to the partner detail success
 */
object PartnerDetailSuccessMapper :
    Function1<Result<PartnerDetailResponse>, Boolean> {

    /**
     * True only for a success; this is what keeps failures away from PartnerDetailMapper.
     */
    override fun invoke(result: Result<PartnerDetailResponse>): Boolean = result.isSuccess
}
