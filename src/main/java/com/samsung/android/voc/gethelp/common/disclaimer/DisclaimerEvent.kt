/*
 * Sealed marker type shared by the disclaimer view's error, UI and empty events.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

sealed interface DisclaimerEvent
