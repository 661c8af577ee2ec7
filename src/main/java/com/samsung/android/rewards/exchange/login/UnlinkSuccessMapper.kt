package com.samsung.android.rewards.exchange.login

/**
 * Functor which maps the unlinkPartnerAccount result to the unlink success
 */
object UnlinkSuccessMapper : Function1<Result<Unit>, Boolean> {

    /**
     * Its value is emitted directly as unlinkSuccess, so false marks a failed unlink.
     */
    override fun invoke(result: Result<Unit>): Boolean = result.isSuccess
}
