/*
 * Failure events; ServerError exposes its code, NetworkError keeps it private.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

sealed class Error(
) : DisclaimerEvent {

    class ServerError(val code: Int) : Error()

    class NetworkError(private val code: Int = 500) : Error()
}
