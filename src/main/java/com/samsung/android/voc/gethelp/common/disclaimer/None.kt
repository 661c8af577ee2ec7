/*
 * Empty event that the view skips, and restores after handling any other.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

object None: DisclaimerEvent
