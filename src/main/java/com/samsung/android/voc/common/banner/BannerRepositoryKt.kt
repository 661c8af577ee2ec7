/*
 * Holds the switch choosing between the Retrofit and ApiManager banner loading paths.
 */
@file:JvmName("BannerRepositoryKt")

package com.samsung.android.voc.common.banner

internal val ENABLE_RETROFIT = false
