/*
 * Failure events: the view toasts NetworkError and passes ServerError's code to an error dialog.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

sealed class Error: DisclaimerEvent {
    class NetworkError: Error()
    class ServerError(val code: Int): Error()
}
