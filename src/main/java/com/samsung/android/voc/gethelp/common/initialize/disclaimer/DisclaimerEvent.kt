/*
 * Common type for every event the disclaimer screens publish.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

sealed interface DisclaimerEvent
