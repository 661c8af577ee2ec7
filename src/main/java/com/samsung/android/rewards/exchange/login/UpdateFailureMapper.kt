package com.samsung.android.rewards.exchange.login

/**
 * Functor which maps the updatePartnerInformation result to the update failure
 */
object UpdateFailureMapper : Function1<Result<Unit>, Boolean> {

    /**
     * Passes only failures on to UpdateErrorMapper.
     */
    override fun invoke(result: Result<Unit>): Boolean = result.isFailure
}
