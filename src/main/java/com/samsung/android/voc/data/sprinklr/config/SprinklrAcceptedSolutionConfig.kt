package com.samsung.android.voc.data.sprinklr.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * Accepted Solution 제어
 */
@Keep
@Parcelize
data class SprinklrAcceptedSolutionConfig(
    val disabled: Boolean? = null,
    val restrictToOne: Boolean? = null
) : Parcelable
