package com.samsung.android.rewards.exchange.login

import com.samsung.android.rewards.common.model.ErrorResponse
import unnamed.ErrorMapper

/**
 * Functor which maps the updatePartnerInformation result to the update error
 */
object UpdateErrorMapper : Function1<Result<Unit>, ErrorResponse> {

    /**
     * The exception is null for a success Result. updateError sends only failures here.
     */
    override fun invoke(result: Result<Unit>): ErrorResponse = ErrorMapper.toErrorResponse(result.exceptionOrNull())
}
