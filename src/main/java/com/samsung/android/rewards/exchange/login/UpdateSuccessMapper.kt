package com.samsung.android.rewards.exchange.login

/**
 * Functor which maps the updatePartnerInformation result to the update success
 */
object UpdateSuccessMapper : Function1<Result<Unit>, Boolean> {

    /**
     * Its value is emitted directly as updateSuccess, so false marks a failed update.
     */
    override fun invoke(result: Result<Unit>): Boolean = result.isSuccess
}
