package com.samsung.android.voc.data.sprinklr.config

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 카테고리 하위 라벨 정보
 */
@Keep
@Parcelize
data class SprinklrCategoryLabel(
    val id: String? = null,
    val name: String? = null
) : Parcelable
