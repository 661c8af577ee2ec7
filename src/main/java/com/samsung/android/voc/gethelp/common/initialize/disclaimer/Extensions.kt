/*
 * Reads a Boolean LiveData, treating a missing value as false.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

import androidx.lifecycle.LiveData

fun LiveData<Boolean>.valueOrDefault() = value ?: false
