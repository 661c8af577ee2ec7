package com.samsung.android.rewards.exchange.login

import com.samsung.android.rewards.common.model.ErrorResponse
import unnamed.ErrorMapper

/**
 * Functor which maps the unlinkPartnerAccount result to the unlink error
 */
object UnlinkErrorMapper : Function1<Result<Unit>, ErrorResponse> {

    /**
     * The exception is null for a success Result. unlinkError sends only failures here.
     */
    override fun invoke(result: Result<Unit>): ErrorResponse = ErrorMapper.toErrorResponse(result.exceptionOrNull())
}
