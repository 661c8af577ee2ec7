/*
 * Empty DisclaimerEvent; the intro fragment logs it and skips clearEvent.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

object None : DisclaimerEvent
