package com.samsung.android.rewards.exchange.login

/**
 * Functor which maps the unlinkPartnerAccount result to the unlink failure
 */
object UnlinkFailureMapper : Function1<Result<Unit>, Boolean> {

    /**
     * Passes only failures on to UnlinkErrorMapper.
     */
    override fun invoke(result: Result<Unit>): Boolean = result.isFailure
}
